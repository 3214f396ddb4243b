package com.pelvivel.jk.weather.statistics;

/**
 * The page the user is on, as the screens set it on resume; events read it for their page id.
 */
public class PageIdInstance {
    private static final PageIdInstance INSTANCE = new PageIdInstance();
    private volatile String pageId = "home_page";

    public static PageIdInstance getInstance() {
        return INSTANCE;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
