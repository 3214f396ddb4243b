package unnamed;

import android.media.MediaPlayer;

/** The one player of the app's voice broadcasts, shared by the cards that start and stop it. */
public class AudioPlayerHelper {
    public static MediaPlayer player;
    public static boolean isPlaying;
    private static LottieHelper bgHelper;

    /** A broadcast may start when none is playing. */
    public static boolean isPlaybackAllowed() {
        return !isPlaying;
    }

    public static void setBgHelper(LottieHelper helper) {
        bgHelper = helper;
    }

    public static void stopAll() {
        if (player != null) {
            player.release();
            player = null;
        }
        isPlaying = false;
        if (bgHelper != null) {
            bgHelper.stop();
        }
    }
}
