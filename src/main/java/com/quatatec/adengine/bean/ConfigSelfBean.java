package com.quatatec.adengine.bean;

import java.util.List;

/**
 * The content of one of the app's own operation positions ("ziyunying"), as the server's
 * operation data gives it: texts, images, the link and what a tap does (contentType 1 download,
 * 2 or 3 web page).
 */
public class ConfigSelfBean {
    public String id;
    public String name;
    public String title;
    public String contentDesc;
    public String url;
    public int contentType;
    public int adsenseType;
    public List<String> imgUrls;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getUrl() {
        return url;
    }

    public int getContentType() {
        return contentType;
    }

    public int getAdsenseType() {
        return adsenseType;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }
}
