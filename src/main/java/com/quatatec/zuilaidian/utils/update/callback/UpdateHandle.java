/*
 * Handle to a running update task, used to cancel it or fetch its CancelListener.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public interface UpdateHandle {

    void cancel();

    CancelListener getCancelListener();

}
