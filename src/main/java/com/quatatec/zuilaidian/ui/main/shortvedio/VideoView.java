package com.quatatec.zuilaidian.ui.main.shortvedio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.utils.progress.VideoProgressManager;

/**
 * The short-video feed's player: registered with VideoViewManager2 while it plays (so the feed
 * can pause or stop all), and leaving its place in the progress manager when released. It has no
 * full-screen mode.
 */
public class VideoView extends IjkVideoView {

    /** The view behind the picture, which the feed paints with the blurred cover. */
    public final FrameLayout playerContainer = this;
    private VideoProgressManager progressManager;
    private String url;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        super.setUrl(url);
    }

    public void setProgressManager(VideoProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void start() {
        VideoViewManager2 manager = VideoViewManager2.getInstance();
        if (!manager.getViews().contains(this)) {
            manager.register(this);
        }
        super.start();
    }

    @Override
    public void release() {
        if (progressManager != null && isPlaying()) {
            progressManager.saveProgress(url, getCurrentPosition());
        }
        VideoViewManager2.getInstance().unregister(this);
        super.release();
    }
}
