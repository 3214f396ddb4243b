/*
 * Carries one local video's thumbnail path, file path, duration, id and title between the media
 * loader, the list adapter and the click listener.
 */
package com.quatatec.zuilaidian.diyshow.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole bean can be written with Java serialization; VideoMediaLoader fills
 * only thumbPath, videoPath and duration, and leaves videoId and title null.
 */
public class DIYVideoBean implements Serializable {

    /**
     * 缩略图路径
     */
    private String thumbPath;

    /**
     * 视频路径
     */
    private String videoPath;

    /**
     * 时长
     */
    private int duration;

    /**
     * id
     * */
    private String videoId;



    /**
     * 视频的标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Milliseconds, as read from the MediaStore duration column; DIYVideoViewHolder divides by
     * 1000 before formatting.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "LocalVideoBean{" +
                "thumbPath='" + thumbPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", duration=" + duration +
                ", videoId='" + videoId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
