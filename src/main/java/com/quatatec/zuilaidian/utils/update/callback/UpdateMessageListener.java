/*
 * Receives either a text message or an UpdateError; VersionCheckCallback.checkUpdate is handed
 * one.
 */
package com.quatatec.zuilaidian.utils.update.callback;

import com.quatatec.zuilaidian.utils.update.UpdateError;

public interface UpdateMessageListener {

    void onMessage(String message);

    void onError(UpdateError error);
}
