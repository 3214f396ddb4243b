/*
 * Receives start, integer progress and finish events for a long-running update step.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public interface UpdateProgressListener {

    void onStart();

    void onProgress(int progress);

    void onFinish();
}
