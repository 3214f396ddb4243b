package com.quatatec.zuilaidian.utils.setting;

import com.quatatec.zuilaidian.utils.prefs.CallSettings;

/**
 * The show set for every call (the default show), read from the app's settings. Its ringtone is
 * cut from the same video file and named after the video.
 */
public class CallShowSetting extends CallSettings {

    public String getDefaultVideoName() {
        return getVideoName();
    }

    public String getDefaultRingToneName() {
        return getVideoName();
    }

    public String getDefaultVideoCover() {
        return getVideoCover();
    }

    public String getDefaultVideoPath() {
        return getVideoPath();
    }

    public String getDefaultRingUrl() {
        return getVideoPath();
    }

    public String getDefaultContentType() {
        return getContentType();
    }

    public String getDefaultContentId() {
        return getContentId();
    }

    public String getDefaultContentTitle() {
        return getContentTitle();
    }

    public String getDefaultCateId() {
        return getContentCateId();
    }

    public String getDefaultCateName() {
        return getContentCateName();
    }
}
