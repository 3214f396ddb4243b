/*
 * Serializable holder for a push message's fields, filled either by JsonUtils from a JSON string
 * or key by key in MsgReceiver.extractBean; a field never set reads as null. Receivers use
 * videoNumber and videoTypeTags as launch extras and pushTitle and categoryNumber in the click
 * report.
 */
package com.quatatec.zuilaidian.push;

import java.io.Serializable;

public class PushBean implements Serializable{
    private String pushTitle;
    private String pushContent;
    private String videoCover;
    private String videoNumber;
    /**
     * Comma-separated tag list; receivers turn it into a target page id, where a single "2" means
     * the wallpaper page.
     */
    private String videoTypeTags;
    private String uriActivity;
    private String from;
    /**
     * Set only through JSON parsing; the key-value path in MsgReceiver never fills it.
     */
    private String categoryNumber;

    public String getCategoryNumber() {
        return categoryNumber;
    }

    public void setCategoryNumber(String categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoNumber() {
        return videoNumber;
    }

    public String getUriActivity() {
        return uriActivity;
    }

    public void setUriActivity(String uriActivity) {
        this.uriActivity = uriActivity;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setVideoNumber(String videoNumber) {
        this.videoNumber = videoNumber;
    }

    public String getVideoTypeTags() {
        return videoTypeTags;
    }

    public void setVideoTypeTags(String videoTypeTags) {
        this.videoTypeTags = videoTypeTags;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
