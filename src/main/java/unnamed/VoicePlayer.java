package unnamed;

/** Whether the voice files are being downloaded (the broadcast waits for them). */
public class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private volatile boolean downloading;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }
}
