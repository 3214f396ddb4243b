/*
 * Extends the player library's BaseVideoController with a layout that holds a cover, a title and a
 * start button, and reacts to the play states pushed into setPlayState. bindVideo and
 * setProgressManager supply the video and a progress store, and the video's address is the key for
 * its playback position. That position is saved on pause, reset on completion and sought to once
 * the player is prepared. Each PLAYING state hides the overlay, and the first one after each
 * showStartCover posts a single PlayEvent with the video number on EventBus.
 */
package com.quatatec.zuilaidian.ui.main.shortvedio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.progress.VideoProgressManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The layer over a feed video: its cover, title and start button until it plays. A video that
 * starts playing is announced (PlayEvent) and goes on from where it was left.
 */
public class ShortVideoController extends BaseVideoController {

    private ShortVideoThumbView thumb;
    private TextView titleView;
    private View startButton;
    private VideoListBean.DataBean.RowsBean video;
    private VideoProgressManager progressManager;
    /**
     * Set on the first PLAYING state and cleared by showStartCover, so a video reports its play
     * once per start from the cover, not on every resume after a pause.
     */
    private boolean announced;

    public ShortVideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_short_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.thumb);
        titleView = mControllerView.findViewById(R.id.title);
        startButton = mControllerView.findViewById(R.id.start_play);
        // Starts the attached player directly; if no player is attached, the tap does nothing.
        startButton.setOnClickListener(v -> {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        });
    }

    public ShortVideoThumbView getThumb() {
        return thumb;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void bindVideo(VideoListBean.DataBean.RowsBean video) {
        this.video = video;
    }

    public void setProgressManager(VideoProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    public void showStartCover() {
        thumb.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        announced = false;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Without a bound video the key is null, and that null is still passed to the progress
        // manager.
        String url = video == null ? null : video.getVideoAddress();
        switch (playState) {
            case IjkVideoView.STATE_PREPARED:
                // Only a positive saved position is sought to, so a video that was saved at 0 on
                // completion, or never saved, starts from the beginning.
                if (progressManager != null && progressManager.getSavedProgress(url) > 0) {
                    mMediaPlayer.seekTo(progressManager.getSavedProgress(url));
                }
                break;
            case IjkVideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                titleView.setVisibility(GONE);
                startButton.setVisibility(GONE);
                if (!announced && video != null) {
                    announced = true;
                    EventBus.getDefault().post(new PlayEvent(video.getVideoNumber()));
                }
                break;
            case IjkVideoView.STATE_PAUSED:
                startButton.setVisibility(VISIBLE);
                if (progressManager != null) {
                    progressManager.saveProgress(url, mMediaPlayer.getCurrentPosition());
                }
                break;
            // Completion stores 0 so the next start does not resume at the very end, and then
            // brings the cover back.
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
                if (progressManager != null) {
                    progressManager.saveProgress(url, 0);
                }
                showStartCover();
                break;
            case IjkVideoView.STATE_IDLE:
            case IjkVideoView.STATE_ERROR:
                showStartCover();
                break;
            default:
                break;
        }
    }
}
