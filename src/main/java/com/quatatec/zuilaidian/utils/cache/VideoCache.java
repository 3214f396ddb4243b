package com.quatatec.zuilaidian.utils.cache;

import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.ui.main.bean.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos already downloaded to the app's video cache folder (AppConfig.cacheDir).
 */
public final class VideoCache {

    private VideoCache() {
    }

    public static List<VideoBean> getCachedVideos() {
        List<VideoBean> videos = new ArrayList<>();
        File[] files = AppConfig.cacheDir == null ? null : new File(AppConfig.cacheDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    videos.add(new VideoBean(file.getName(), file.getAbsolutePath()));
                }
            }
        }
        return videos;
    }
}
