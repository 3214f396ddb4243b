/*
 * No-op UpdateProgressListener for callers that need a listener but ignore start, progress and
 * finish events.
 */
package com.quatatec.zuilaidian.utils.update.callback;

public class EmptyProgressListener implements UpdateProgressListener {

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

}
