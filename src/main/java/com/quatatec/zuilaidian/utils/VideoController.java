package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;

/**
 * The layer over a feed video: the cover picture until the video plays, and the first start of
 * each play reported to the start callback. Hidden, it pauses the video; shown again, it goes on.
 */
public class VideoController extends BaseVideoController {

    private ImageView thumb;
    private StartPlayCallback startPlayCallback;
    private boolean startReported;

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.thumb);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setStartPlayCallback(StartPlayCallback callback) {
        startPlayCallback = callback;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playState == IjkVideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
            if (!startReported && startPlayCallback != null) {
                startReported = true;
                startPlayCallback.onStartPlay();
            }
        }
    }

    /** Ready for the next video: its start is reported again. */
    public void reset() {
        startReported = false;
    }

    public void setHidden(boolean hidden) {
        if (mMediaPlayer == null) {
            return;
        }
        if (hidden && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else if (!hidden && mCurrentPlayState == IjkVideoView.STATE_PAUSED) {
            mMediaPlayer.start();
        }
    }

    public interface StartPlayCallback {
        void onStartPlay();
    }
}
