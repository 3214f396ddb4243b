package com.quatatec.zuilaidian.utils.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * The ringtone lists' one audio player (over MediaPlayer): playing one ringtone stops the other.
 */
public final class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private MediaPlayer player;
    private String url;
    private boolean playing;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Plays the address from the start; onStarted runs once it sounds. */
    public void play(String url, Runnable onStarted) {
        stop();
        this.url = url;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            playing = true;
            onStarted.run();
        });
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The address playing (or being prepared), null when stopped. */
    public String getUrl() {
        return url;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        url = null;
        playing = false;
    }
}
