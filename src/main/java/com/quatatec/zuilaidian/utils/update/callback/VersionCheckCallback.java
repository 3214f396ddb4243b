/*
 * Hook that checks the given URL for an update and reports through the listener.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public interface VersionCheckCallback {

    void checkUpdate(UpdateMessageListener listener, String url);
}
