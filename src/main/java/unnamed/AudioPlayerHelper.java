package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The one player of the app's voice broadcasts (home cards and widgets): plays a sound, or a
 * broadcast's voice files one after another over a background sound (player, looped), keeps
 * isPlaying, and tells the listeners added with addListener when playing starts and stops.
 */
public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";
    public static MediaPlayer player;
    private static MediaPlayer speechPlayer;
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
        play(new SpeechAudioEntity(), null, sound);
    }

    /**
     * Plays the entity's voice files in order over the background; the broadcast ends with the last
     * one (with the background when there are none). The voice animation (the one given, else the
     * last set) shows meanwhile.
     */
    public static void play(SpeechAudioEntity entity, LottieHelper voiceHelper, AssetFileDescriptor background) {
        stop(null);
        List<String> speech = entity.getSpeechContentUrls() != null ? entity.getSpeechContentUrls() : new ArrayList<>();
        try {
            player = new MediaPlayer();
            player.setDataSource(background.getFileDescriptor(), background.getStartOffset(), background.getLength());
            player.setLooping(!speech.isEmpty());
            player.setOnCompletionListener(mp -> stop(null));
            player.prepare();
            player.start();
            if (!speech.isEmpty()) {
                speechPlayer = new MediaPlayer();
                playSpeech(speech, 0);
            }
        } catch (Exception e) {
            LogUtils2.e(TAG, "cannot play: " + e);
            stop(null);
            return;
        }
        isPlaying = true;
        if (voiceHelper != null) {
            bgHelper = voiceHelper;
        }
        if (bgHelper != null) {
            bgHelper.setVisibility(View.VISIBLE);
            bgHelper.play(MainApp.getContext(), LottieResUtils.getVoiceFolder(), LottieResUtils.getVoiceFile());
        }
        for (AudioPlayListener listener : new ArrayList<>(LISTENERS)) {
            listener.onStart();
        }
    }

    private static void playSpeech(List<String> speech, int index) throws IOException {
        speechPlayer.reset();
        speechPlayer.setDataSource(speech.get(index));
        speechPlayer.setOnCompletionListener(mp -> {
            try {
                if (index + 1 < speech.size()) {
                    playSpeech(speech, index + 1);
                    return;
                }
            } catch (IOException e) {
                LogUtils2.e(TAG, "cannot play " + speech.get(index + 1) + ": " + e);
            }
            stop(null);
        });
        speechPlayer.prepare();
        speechPlayer.start();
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
        if (speechPlayer != null) {
            speechPlayer.release();
            speechPlayer = null;
        }
        isPlaying = false;
        if (bgHelper != null) {
            bgHelper.stop();
            bgHelper.setVisibility(View.GONE);
        }
    }
}
