package com.pelvivel.jk.weather.news.bean;

/** One entry of the news stream: an article, or an ad when ctype is "advertisement". */
public class ResultBean {
    private String ctype;
    private String title;
    private String url;
    private String source;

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
}
