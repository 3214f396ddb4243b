package unnamed;

import android.graphics.Bitmap;

/**
 * Playback control contract. seekTo takes a position in milliseconds, as its own doc states.
 * Position, duration and TCP speed are longs, the buffered amount is an int percentage, and the
 * video size is an int array.
 */
public interface VideoPlayer {
    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 重新开始播放
     */
    void resume();

    /**
     * 停止播放
     */
    void stopPlayback();

    /**
     * 播放器复位
     */
    void resetPlayer();

    /**
     * 释放播放器
     */
    void release();

    /**
     * 跳到指定位置
     *
     * @param second 毫秒位置
     */
    void seekTo(long second);

    /**
     * 设置循环播放
     */
    void setLooping(boolean looping);

    /**
     * 设置缩放比例
     *
     * @param scaleType
     */
    void setScreenScaleType(int scaleType);

    /**
     * 设置静音
     *
     * @param isMute
     */
    void setMute(boolean isMute);

    /**
     * 是否静音
     */
    boolean isMute();

    /**
     * 设置播放速度
     *
     * @param speed
     */
    void setSpeed(float speed);

    /**
     * 获取当前播放速度
     */
    float getSpeed();

    /**
     * 设置旋转角度
     *
     * @param degree
     */
    void setRotation(float degree);

    /**
     * 设置镜像
     *
     * @param isMirror 是否镜像
     */
    void setMirrorRotation(boolean isMirror);

    /**
     * 获取当前播放位置
     *
     * @return
     */
    long getCurrentPosition();

    /**
     * 获取总时长
     *
     * @return
     */
    long getDuration();

    /**
     * 获取当前缓冲区加载进度
     *
     * @return
     */
    int getBufferedPercentage();

    /**
     * 获取视频尺寸
     */
    int[] getVideoSize();

    /**
     * 是否在播放
     */
    boolean isPlaying();

    /**
     * 是否正在缓冲
     */
    boolean isBuffering();

    /**
     * 获取当前截屏
     */
    Bitmap getScreenshot();

    /**
     * 获取TCP网速
     */
    long getTcpSpeed();

    /** 是否全屏 */
    boolean isFullScreen();
}
