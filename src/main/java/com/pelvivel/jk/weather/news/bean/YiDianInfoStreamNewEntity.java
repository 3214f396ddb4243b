package com.pelvivel.jk.weather.news.bean;

import java.util.List;

/** The news server's reply to a stream request. Code 24 means the request's time was off. */
public class YiDianInfoStreamNewEntity {
    private int code;
    private String yd_userid;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getYd_userid() {
        return yd_userid;
    }

    public List<ResultBean> getResult() {
        return result;
    }
}
