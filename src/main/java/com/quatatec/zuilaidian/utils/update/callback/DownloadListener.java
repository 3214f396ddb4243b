/*
 * Progress listener for downloads that can also receive an UpdateError.
 */
package com.quatatec.zuilaidian.utils.update.callback;

import com.quatatec.zuilaidian.utils.update.UpdateError;

public interface DownloadListener extends UpdateProgressListener {

    void onError(UpdateError error);
}
