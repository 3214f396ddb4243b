package com.quatatec.zuilaidian.common.listener;

/**
 * The confirm/cancel answer of the app's yes-no dialogs, as DialerDialogUtils names it: the same
 * listener as CleanCacheListener.
 */
public interface WallpaperCallback extends CleanCacheListener {
}
