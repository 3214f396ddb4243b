/*
 * Keeps one process-wide list of player views and a lazily built player configuration, so callers
 * can pause, resume, release or poll every registered player at once. Players join through
 * register and leave through unregister, and the bulk methods walk that same list by index,
 * skipping null entries. getConfig falls back to a default-built configuration when initConfig has
 * not stored one, and whichever call stores a configuration first keeps it.
 */
package com.quatatec.zuilaidian.ui.main.shortvedio;

import com.dueeeke.videoplayer.player.VideoViewConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoViewManager2 {
    private static VideoViewManager2 instance;

    private List<VideoView> views = new ArrayList<>();
    private boolean enabled = true;

    private static VideoViewConfig config;

    /**
     * Only the first call that finds no configuration stores one; later calls leave it untouched,
     * even when they pass a non-null argument. A null argument stores the builder's default
     * configuration instead.
     */
    public static void initConfig(VideoViewConfig config) {
        //避免重复设置
        if (VideoViewManager2.config == null) {
            synchronized (VideoViewConfig.class) {
                if (VideoViewManager2.config == null) {
                    if (config == null)
                        VideoViewManager2.config = VideoViewConfig.newBuilder().build();
                    else
                        VideoViewManager2.config = config;
                }
            }
        }
    }

    public static VideoViewConfig getConfig() {
        //当还没有设置配置文件时，自动设置为默认配置
        initConfig(null);
        return config;
    }


    private VideoViewManager2() {
        enabled = true;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The manager is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static VideoViewManager2 getInstance() {
        if (instance == null) {
            synchronized (VideoViewManager2.class) {
                if (instance == null) {
                    instance = new VideoViewManager2();
                }
            }
        }
        return instance;
    }

    public void register(VideoView videoView) {
        try {
            views.add(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(VideoView videoView) {
        try {
            views.remove(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands back the live list itself, so changes made through it change what the bulk methods act
     * on.
     */
    public List<VideoView> getViews() {
        return views;
    }

    /**
     * 释放所有播放器
     */
    @Deprecated
    public void releaseAll() {
        stopAll();
    }

    public void pauseAll() {
        for (int i = 0; i < views.size(); i++) {
            VideoView videoView = views.get(i);
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    public void resumeAll() {
        for (int i = 0; i < views.size(); i++) {
            VideoView videoView = views.get(i);
            if (videoView != null) {
                videoView.resume();
            }
        }
    }

    public void stopAll() {
        // After each release the index steps back, so the same slot is read again. The loop moves
        // on only when that slot holds null or the list has become shorter than the index.
        for (int i = 0; i < views.size(); i++) {
            VideoView videoView = views.get(i);
            if (videoView != null) {
                videoView.release();
                i--;
            }
        }
    }

    /**
     * 是否有播放器在播放
     *
     * @return 有则返回true
     */
    public boolean isAnyPlaying() {
        // Returns on the first non-null view that reports it is playing; an empty list gives
        // false.
        for (int i = 0; i < views.size(); i++) {
            VideoView videoView = views.get(i);
            if (videoView != null && videoView.isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
