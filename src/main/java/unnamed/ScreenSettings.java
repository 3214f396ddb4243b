package unnamed;

/** The window mode the next screen asks for: immersive and translucent status bar. */
public class ScreenSettings {
    private static final ScreenSettings INSTANCE = new ScreenSettings();

    private boolean immersive;
    private boolean translucentStatus;

    public static ScreenSettings getInstance() {
        return INSTANCE;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setTranslucentStatus(boolean translucentStatus) {
        this.translucentStatus = translucentStatus;
    }

    public boolean isTranslucentStatus() {
        return translucentStatus;
    }
}
