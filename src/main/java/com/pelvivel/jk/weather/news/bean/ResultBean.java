package com.pelvivel.jk.weather.news.bean;

import java.util.List;

/**
 * One entry of the news stream: an article, a video (ctype "video"), or an ad when ctype is
 * "advertisement" (its app, deep link and the tracking URLs of its clicks and downloads).
 */
public class ResultBean {
    private String ctype;
    private String title;
    private String url;
    private String source;
    private String date;
    private String image;
    private int duration;
    private String summary;
    private String template;
    private String pn;
    private String actionUrl;
    private String deepLinkUrl;
    private List<String> image_urls;
    private List<String> clickMonitorUrls;
    private List<String> alMonitorUrls;
    private List<String> alfMonitorUrls;
    private List<String> cdMonitorUrls;
    private List<String> stdMonitorUrls;
    private List<String> fidMonitorUrls;

    public String getCtype() {
        return ctype;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    /** A video's length in seconds. */
    public int getDuration() {
        return duration;
    }

    public String getSummary() {
        return summary;
    }

    public String getTemplate() {
        return template;
    }

    /** The package name of an ad's app. */
    public String getPn() {
        return pn;
    }

    /** An ad's APK download. */
    public String getActionUrl() {
        return actionUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public List<String> getAlMonitorUrls() {
        return alMonitorUrls;
    }

    public List<String> getAlfMonitorUrls() {
        return alfMonitorUrls;
    }

    public List<String> getCdMonitorUrls() {
        return cdMonitorUrls;
    }

    public List<String> getStdMonitorUrls() {
        return stdMonitorUrls;
    }

    public List<String> getFidMonitorUrls() {
        return fidMonitorUrls;
    }
}
