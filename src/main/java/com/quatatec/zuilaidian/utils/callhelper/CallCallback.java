package com.quatatec.zuilaidian.utils.callhelper;

/**
 * The end of setting a caller show; setOther: it was set for chosen contacts, not for every call.
 */
public interface CallCallback {
    void success(boolean setOther);
}
