package com.quatatec.zuilaidian.common.listener;

/**
 * The answer to a yes/no dialog.
 */
public interface CleanCacheListener {
    void onConfirm();

    void onCancel();

    /** The clean-cache menu's choice; a confirm dialog's listener hears it as onConfirm. */
    default void onCleanCache() {
        onConfirm();
    }
}
