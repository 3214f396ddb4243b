package com.quatatec.zuilaidian.utils.callhelper;

/**
 * Told when a video or ringtone has been set: isOther is true when it was set for chosen
 * contacts, false when it became the default for every number.
 */
public interface CallPermissionListener {
    void success(boolean isOther);
}
