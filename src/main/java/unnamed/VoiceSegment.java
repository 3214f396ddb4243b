package unnamed;

/** A voice segment: the name of its file (without ".mp3") in its kind's folder (VoiceCodeKeys.Code). */
public class VoiceSegment {
    private final String fileName;

    protected VoiceSegment(String fileName) {
        this.fileName = fileName;
    }

    /** The file name paired with the value in names, or the value itself (the bucket has no such segment). */
    protected static String nameOf(String[][] names, String value) {
        for (String[] name : names) {
            if (name[0].equals(value)) {
                return name[1];
            }
        }
        return value;
    }

    public String getFileName() {
        return fileName;
    }
}
