// Stand-in for the DKPlayer video player (com.dueeeke.videoplayer), which no registry serves and
// whose IjkVideoView needs ijkplayer native code: the video view plays through the platform
// MediaPlayer onto a TextureView and reports its states to a BaseVideoController. Only the
// members the apps call.
package com.dueeeke.videoplayer.widget;

import android.view.View;

/** Works out a video surface's size from the video's size, its rotation and the scale type. */
public class MeasureHelper {
    /** Fit inside, keeping the aspect ratio. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    /** Fill, keeping the aspect ratio and cropping what overflows. */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private int screenScale = SCREEN_SCALE_DEFAULT;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setVideoRotation(int videoRotationDegree) {
        rotation = videoRotationDegree;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    /** Returns { width, height } for the given measure specs. */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 90 || rotation == 270) {
            int swap = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = swap;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            return new int[]{width, height};
        }
        switch (screenScale) {
            case SCREEN_SCALE_16_9:
                return fitInside(width, height, 16, 9);
            case SCREEN_SCALE_4_3:
                return fitInside(width, height, 4, 3);
            case SCREEN_SCALE_MATCH_PARENT:
                return new int[]{width, height};
            case SCREEN_SCALE_ORIGINAL:
                return new int[]{videoWidth, videoHeight};
            case SCREEN_SCALE_CENTER_CROP:
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    return new int[]{(int) ((long) height * videoWidth / videoHeight), height};
                }
                return new int[]{width, (int) ((long) width * videoHeight / videoWidth)};
            default:
                return fitInside(width, height, videoWidth, videoHeight);
        }
    }

    private static int[] fitInside(int width, int height, int ratioWidth, int ratioHeight) {
        if ((long) ratioWidth * height < (long) width * ratioHeight) {
            return new int[]{(int) ((long) height * ratioWidth / ratioHeight), height};
        }
        return new int[]{width, (int) ((long) width * ratioHeight / ratioWidth)};
    }
}
