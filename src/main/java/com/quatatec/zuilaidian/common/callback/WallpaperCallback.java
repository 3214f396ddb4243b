package com.quatatec.zuilaidian.common.callback;

/**
 * Told by VideoWallpaper whether the app's live wallpaper became the active one.
 */
public interface WallpaperCallback {

    void onWallpaperSet();

    void onWallpaperFailed();
}
