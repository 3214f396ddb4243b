package com.quatatec.zuilaidian.common.listener;

/**
 * The answer to a yes/no dialog.
 */
public interface CleanCacheListener {
    void onConfirm();

    void onCancel();
}
