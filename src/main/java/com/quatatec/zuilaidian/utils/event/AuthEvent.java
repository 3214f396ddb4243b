package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.List;

/**
 * The permission check before setting a show or ringtone is done, for the screen named by from:
 * the video (or the ringtone's title and address), the contacts, whether to set it directly or
 * ask first, and whether it is set for others than the default.
 */
public class AuthEvent {

    public String from;
    public boolean confirmed;
    public boolean isDirect;
    public boolean setOther;
    public List<ConstactsBean> contacts;
    public VideoListBean.DataBean.RowsBean videoBean;
    public String title;
    public String audioAddress;
    public String[] extra;
}
