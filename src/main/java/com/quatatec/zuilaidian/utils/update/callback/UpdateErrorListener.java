/*
 * Single-method callback that receives an UpdateError when an update step fails.
 */
package com.quatatec.zuilaidian.utils.update.callback;

import com.quatatec.zuilaidian.utils.update.UpdateError;

public interface UpdateErrorListener {

    void onError(UpdateError error);

}
