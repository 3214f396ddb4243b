package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.List;

/**
 * The fix screen is done: set the video as the show of the screen named by from, for the contacts
 * (or every call), as video or as ringtone. confirmed: every permission was granted, so no
 * confirm dialog is needed.
 */
public class CallRequestEvent {

    public final boolean confirmed;
    public final boolean setMode;
    public String from;
    public VideoListBean.DataBean.RowsBean videoBean;
    public List<ConstactsBean> contactsList;
    public boolean isVideo;

    public CallRequestEvent(boolean confirmed, boolean setMode) {
        this.confirmed = confirmed;
        this.setMode = setMode;
    }
}
