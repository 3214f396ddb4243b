package com.quatatec.zuilaidian.hotfix;

/**
 * App-wide state the application keeps: whether the videos play with sound (the mute button of
 * the feeds).
 */
public class ApplicationDelegate {

    private static final ApplicationDelegate INSTANCE = new ApplicationDelegate();
    private boolean videoVolTag = true;

    public static ApplicationDelegate getInstance() {
        return INSTANCE;
    }

    public boolean getVideoVolTag() {
        return videoVolTag;
    }

    public void setVideoVolTag(boolean videoVolTag) {
        this.videoVolTag = videoVolTag;
    }
}
