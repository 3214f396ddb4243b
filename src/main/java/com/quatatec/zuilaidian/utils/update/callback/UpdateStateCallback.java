/*
 * Told when an update starts, then handed the UpdateHandle once its task exists.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public interface UpdateStateCallback {

    void onStart();

    void onTaskCreated(UpdateHandle handle);

}
