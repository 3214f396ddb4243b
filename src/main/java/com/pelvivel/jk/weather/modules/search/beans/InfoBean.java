package com.pelvivel.jk.weather.modules.search.beans;

/** A recommended search of the search page: its title, label icon and page. */
public class InfoBean {
    public String xnTitle;
    public String labelIcon;
    public String url;

    public String getXnTitle() {
        return xnTitle;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public String getUrl() {
        return url;
    }
}
