/*
 * Callback with no arguments, invoked to report that an update was cancelled.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public interface CancelListener {
    void onCancel();
}
