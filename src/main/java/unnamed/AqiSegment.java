package unnamed;

/** The voice segment of an air quality grade: "良" is good. */
public class AqiSegment extends VoiceSegment {
    private static final String[][] NAMES = {{"优", "excellent"}, {"良", "good"}, {"轻度污染", "light"},
            {"中度污染", "moderate"}, {"重度污染", "heavy"}, {"严重污染", "severe"}};

    private AqiSegment(String fileName) {
        super(fileName);
    }

    public static AqiSegment from(String aqi) {
        return new AqiSegment(nameOf(NAMES, aqi));
    }
}
