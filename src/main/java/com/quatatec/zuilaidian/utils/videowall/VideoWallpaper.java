/*
 * Live wallpaper service that loops a video file on the wallpaper surface, plus static helpers
 * that hand the video path to the service and ask the system to make it the active wallpaper. The
 * path and mute state live in static fields shared by the helpers, the service and each
 * VideoEngine. They are also written to CallSettings so that an engine with an empty path can read
 * them back. applyVideoWallpaper sends the path to onStartCommand, which sets pendingRefresh so
 * the next visible engine reloads. Unless this package's wallpaper is already active and a
 * callback is registered, it opens the system picker, whose result reaches the WallpaperCallback
 * only through onWallpaperResult.
 */
package com.quatatec.zuilaidian.utils.videowall;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.quatatec.zuilaidian.common.callback.WallpaperCallback;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import java.io.IOException;

public class VideoWallpaper  extends WallpaperService {
    /**
     * Shared by all engines and read on every visibility change and every playVideo, so a new
     * value takes effect the next time the wallpaper is shown or reloaded.
     */
    private static boolean muted;
    /**
     * Created lazily by whichever method needs it first.
     */
    private static CallSettings settings;

    /**
     * set the muted.
     *
     * @param muted the muted.
     */
    public static void setMuted(boolean muted) {
        VideoWallpaper.muted = muted;
    }

    private static final String EXTRA_VIDEO_PATH = "videoPath";
    /**
     * Extra carrying the mute flag; onStartCommand reads it with a default of false.
     */
    private static final String EXTRA_VOICE = "voice";
    /**
     * Empty means no path is known yet; playVideo then falls back to the path saved in settings.
     */
    private static String currentVideoPath = "";

    /**
     * Set by every onStartCommand and by a failed playVideo; the next visibility change with a
     * player present reloads the video and clears it.
     */
    private static boolean pendingRefresh;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or empty path leaves the path and mute flag unchanged, but pendingRefresh
        // is still set below.
        if (intent != null) {
            String videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
            if (!TextUtils.isEmpty(videoPath)) {
                currentVideoPath = videoPath;
                muted = intent.getBooleanExtra(EXTRA_VOICE, false);
                try {
                    if (!TextUtils.isEmpty(currentVideoPath)) {
                        if (settings == null) {
                            settings = new CallSettings();
                        }
                        settings.setWallpaperVideoPath(currentVideoPath);
                        settings.setWallpaperMuted(muted);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        pendingRefresh = true;
        return super.onStartCommand(intent, flags, startId);
    }

    private static WallpaperCallback wallpaperCallback;

    public static void setWallpaperCallback(WallpaperCallback callback) {
        wallpaperCallback = callback;
    }

    /**
     * Request code 0x101 (257) for the picker activity; onWallpaperResult ignores any other code.
     */
    public final static int WALLPAPER_REQUEST_CODE = 0x101;

    /**
     * set the image as wallpaper.
     * @param filePath the image file path
     */
    public void setImageWallpaper(String filePath) {
        try {
            setWallpaper(BitmapFactory.decodeFile(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * create the wallpaper engine.
     * @return the engine's instance.
     */
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * apply the video wallpaper.
     * @param activity the activity.
     * @param filePath the video file path.
     *
     */
    public static void applyVideoWallpaper(Activity activity, String filePath) {
        // Set before the service starts so engines in this process see the new path even before
        // onStartCommand runs.
        currentVideoPath = filePath;
        Intent intent = new Intent(activity, VideoWallpaper.class);
        intent.putExtra(EXTRA_VIDEO_PATH, filePath);
        // Sends the current static mute flag, so setMuted must come first for a new value to
        // apply.
        intent.putExtra(EXTRA_VOICE, muted);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startService(intent);

        if (settings == null) {
            settings = new CallSettings();
        }
        settings.setWallpaperVideoPath(currentVideoPath);
        settings.setWallpaperMuted(muted);
        // When this package's wallpaper is already active and a callback is registered, the
        // running engine picks up the new path, so the picker is skipped; with no callback it
        // still opens.
        if (isLiveWallpaperActive(activity)) {
            //设置为当前动态壁纸
            if (wallpaperCallback != null) {
                wallpaperCallback.onWallpaperSet();
                return;
            }
        }
        try {
            activity.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent wallpaperIntent = new Intent();
        try {
            // API 16 and above open the preview for this exact component; older versions get the
            // general chooser.
            if (Build.VERSION.SDK_INT > 15) {
                wallpaperIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                wallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity.getApplicationContext().getPackageName(), VideoWallpaper.class.getCanonicalName()));
            } else {
                wallpaperIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            // The callback hears the outcome only when the activity forwards its result to
            // onWallpaperResult.
            activity.startActivityForResult(wallpaperIntent, WALLPAPER_REQUEST_CODE);
        } catch (Exception e) {
            Log.e("hsc", "没有动态壁纸");
        }
    }

    /**
     * Compares only the package name; getWallpaperInfo returns null for a static wallpaper, giving
     * false.
     */
    private static boolean isLiveWallpaperActive(Context context){
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (info != null && info.getPackageName().equals(context.getPackageName())){
            return true;
        }
        return false;
    }

    /**
     * The result code from the picker is not examined; success is judged by querying the active
     * wallpaper, so a cancelled picker reports failure unless this package's wallpaper was already
     * active.
     */
    public static void onWallpaperResult(Context context, int requestCode) {
        if (requestCode == WALLPAPER_REQUEST_CODE) {

            if (wallpaperCallback == null){
                return;
            }
            if (isLiveWallpaperActive(context)) {
                //设置为当前动态壁纸
                wallpaperCallback.onWallpaperSet();
            } else {
                wallpaperCallback.onWallpaperFailed();
            }
        }
    }

    /**
     * Inner class reading the service's static state; each surface gets its own engine and player.
     */
    class VideoEngine extends Engine {

        private MediaPlayer player;
        private SurfaceHolder surfaceHolder;
        /**
         * True only between onPrepared and releasePlayer; guards start and stop, which MediaPlayer
         * rejects before preparation.
         */
        private boolean prepared;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // No player exists before the first surface is created or after it is destroyed.
            if (player == null) {
                return;
            }
            if (visible) {
                if (muted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
                // An unprepared player starts itself in onPrepared instead.
                if (prepared) {
                    player.start();
                }
                // Reloads when a new path arrived through onStartCommand or no path is known;
                // playVideo replaces the player just started above.
                if (pendingRefresh || TextUtils.isEmpty(VideoWallpaper.currentVideoPath)) {
                    playVideo();
                    pendingRefresh = false;
                }
            } else {
                if (muted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(0, 0);
                }
                // Paused rather than released, so playback resumes at the same point when shown
                // again.
                player.pause();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.d("hsc", "onSurfaceCreated==");
            // The surface now exists, so a player can render to it.
            playVideo();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Log.d("hsc", "onSurfaceChanged==");
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            Log.d("hsc", "onSurfaceDestroyed==");
            // Releases the player before the surface it renders to goes away.
            releasePlayer();
        }

        public void playVideo() {
            Log.d("hsc", "changeBg==");
            try {
                // Releasing first means repeated calls never leave an old player running.
                releasePlayer();
                player = new MediaPlayer();
                player.setSurface(surfaceHolder.getSurface());
                if (settings == null) {
                    settings = new CallSettings();
                }
                // With no path in memory, the saved path and mute flag are loaded from settings
                // together.
                if (TextUtils.isEmpty(VideoWallpaper.currentVideoPath)) {
                    VideoWallpaper.currentVideoPath = settings.getWallpaperVideoPath();
                    muted = settings.isWallpaperMuted();
                }
                String videoPath = VideoWallpaper.currentVideoPath;
                // With no path the data source stays unset, prepareAsync throws
                // IllegalStateException, and the catch sets pendingRefresh so the next visibility
                // change retries.
                if (!TextUtils.isEmpty(videoPath)) {
                    player.setDataSource(videoPath);
                }
                player.setOnPreparedListener(this::onPrepared);
                player.setLooping(true);
                if (muted) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
                // Fills the surface while keeping the aspect ratio, cropping whatever overflows.
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Does not block the engine's thread; playback begins in onPrepared.
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                pendingRefresh = true;
            }
        }

        /**
         * Called by MediaPlayer when prepareAsync completes.
         */
        private void onPrepared(MediaPlayer mp) {
            prepared = true;
            player.start();
        }

        /**
         * Stop (once prepared) and release come before a new player is created; nulling makes
         * repeated calls harmless.
         */
        private void releasePlayer() {
            if (player != null) {
                if (prepared) {
                    player.stop();
                }
                player.release();
                player = null;
                prepared = false;
            }
        }

    }
}
