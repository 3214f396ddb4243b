package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one player of the app's voice broadcasts (home cards and widgets): plays a sound, keeps
 * isPlaying, and tells the listeners added with addListener when playing starts and stops.
 */
public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";
    public static MediaPlayer player;
    public static boolean isPlaying;
    private static LottieHelper bgHelper;
    private static final List<AudioPlayListener> LISTENERS = new ArrayList<>();

    /** A broadcast may start when none is playing. */
    public static boolean isPlaybackAllowed() {
        return !isPlaying;
    }

    public static void setBgHelper(LottieHelper helper) {
        bgHelper = helper;
    }

    public static void addListener(AudioPlayListener listener) {
        LISTENERS.add(listener);
    }

    public static void play(AssetFileDescriptor sound) {
        stop(null);
        try {
            player = new MediaPlayer();
            player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            player.setOnCompletionListener(mp -> stop(null));
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils2.e(TAG, "cannot play: " + e);
            stop(null);
            return;
        }
        isPlaying = true;
        for (AudioPlayListener listener : new ArrayList<>(LISTENERS)) {
            listener.onStart();
        }
    }

    /** Stops playing; the listeners are told and dropped, and then listener (if any) is told. */
    public static void stop(AudioPlayListener listener) {
        boolean wasPlaying = isPlaying;
        stopAll();
        if (wasPlaying) {
            List<AudioPlayListener> listeners = new ArrayList<>(LISTENERS);
            LISTENERS.clear();
            for (AudioPlayListener each : listeners) {
                each.onStop();
            }
        }
        if (listener != null) {
            listener.onStop();
        }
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
