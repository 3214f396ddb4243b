// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.util;

import android.util.Log;

/** The player's log, off unless switched on. */
public final class L {
    private static final String TAG = "DKPlayer";
    private static boolean debug = true;

    private L() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
