/*
 * Applies a video as the live wallpaper by trying three sources in turn. First it uses videoUrl
 * when it is already a local file. Next it uses the cached copy whose name is
 * EncryptUtils.encrypt(videoUrl), so one address always maps to one cache file. Otherwise it
 * downloads to that cache name on a new thread and applies or reports the outcome back on the
 * activity's UI thread.
 */
package com.quatatec.zuilaidian.utils.wallpaper;

import android.app.Activity;

import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.utils.DownloadManager;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import java.io.File;

/**
 * Sets a video as the live wallpaper (VideoWallpaper): a file on the phone as it is, else the
 * video from the video cache, downloaded there first under EncryptUtils.encrypt of its address.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    public static void setWallpaper(Activity activity, String videoNumber, String videoUrl) {
        // videoUrl is first treated as a path. A remote address is not a file here, so it moves on
        // to the cache check.
        if (new File(videoUrl).isFile()) {
            VideoWallpaper.applyVideoWallpaper(activity, videoUrl);
            return;
        }
        // A file downloaded earlier under this name is reused without going to the network.
        File cached = new File(AppConfig.cacheDir, EncryptUtils.encrypt(videoUrl));
        if (cached.isFile()) {
            VideoWallpaper.applyVideoWallpaper(activity, cached.getPath());
            return;
        }
        // The download runs off the calling thread. Its success and error callbacks post back
        // through runOnUiThread before applying the wallpaper or showing a toast.
        new Thread(() -> DownloadManager.getInstance().download(videoUrl, AppConfig.cacheDir, cached.getName(),
                new DownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        activity.runOnUiThread(() -> VideoWallpaper.applyVideoWallpaper(activity, file.getPath()));
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.runOnUiThread(() -> ToastUtils.show("设置失败"));
                    }
                })).start();
    }
}
