// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.widget.MeasureHelper;

import java.io.IOException;

/** Plays one URL through MediaPlayer onto a TextureView, under its controller. */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    private final FrameLayout playerContainer;
    private final MeasureHelper measureHelper = new MeasureHelper();
    private BaseVideoController videoController;
    private MediaPlayer mediaPlayer;
    private RenderView renderView;
    private Surface surface;
    private String url;
    private boolean looping;
    private boolean playOnMobileNetwork;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int currentPlayState = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(Color.BLACK);
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    public void setScreenScale(int screenScale) {
        measureHelper.setScreenScale(screenScale);
        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setVideoController(BaseVideoController controller) {
        playerContainer.removeView(videoController);
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            playerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts playing the URL, or continues after a pause. */
    @Override
    public void start() {
        if (mediaPlayer != null && (currentPlayState == STATE_PAUSED || currentPlayState == STATE_PREPARED
                || currentPlayState == STATE_PLAYBACK_COMPLETED)) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mediaPlayer != null && currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE) {
            return;
        }
        if (isMobileNetwork() && !playOnMobileNetwork && !VideoViewManager.instance().playOnMobileNetwork()) {
            L.e("not playing on a mobile network: " + url);
            setPlayState(STATE_ERROR);
            return;
        }
        openVideo();
    }

    private void openVideo() {
        releasePlayer();
        if (url == null) {
            setPlayState(STATE_ERROR);
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(leftVolume, rightVolume);
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            measureHelper.setVideoSize(width, height);
            if (renderView != null) {
                renderView.requestLayout();
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
            }
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            L.e("play error " + what + "/" + extra + ": " + url);
            setPlayState(STATE_ERROR);
            return true;
        });
        addRenderView();
        try {
            mediaPlayer.setDataSource(url);
            setPlayState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            L.e("cannot open " + url + ": " + e);
            setPlayState(STATE_ERROR);
        }
    }

    private void addRenderView() {
        renderView = new RenderView(getContext());
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        playerContainer.addView(renderView, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && currentPlayState == STATE_PLAYING) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mediaPlayer != null && currentPlayState == STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && currentPlayState == STATE_PLAYING;
    }

    @Override
    public void replay(boolean resetPosition) {
        if (mediaPlayer != null && !resetPosition && currentPlayState != STATE_ERROR) {
            start();
            return;
        }
        openVideo();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && currentPlayState != STATE_ERROR && currentPlayState != STATE_PREPARING
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null && currentPlayState != STATE_ERROR && currentPlayState != STATE_PREPARING) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /** Stops playback and frees the player; start() opens the URL again. */
    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (renderView != null) {
            playerContainer.removeView(renderView);
            renderView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** A TextureView sized by the view's MeasureHelper; not opaque, so the black behind it shows until a frame arrives. */
    private final class RenderView extends TextureView {
        RenderView(Context context) {
            super(context);
            setOpaque(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] size = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
