package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

/**
 * A share of a video: to one platform (SHARE_QQ, SHARE_QZONE, SHARE_WECHAT,
 * SHARE_WECHAT_CIRCLE), or SHARE_TYPE to choose one, where displayMode 1 opens the share sheet
 * and any other mode counts a finished share.
 */
public class ShareVideoEvent {

    public static final String SHARE_TYPE = "share";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_QZONE = "qzone";
    public static final String SHARE_WECHAT = "wechat";
    public static final String SHARE_WECHAT_CIRCLE = "wechat_circle";

    private final VideoListBean.DataBean.RowsBean video;
    public final String shareType;
    public final int position;
    public final int displayMode;

    public ShareVideoEvent(VideoListBean.DataBean.RowsBean video, String shareType, int position, int displayMode) {
        this.video = video;
        this.shareType = shareType;
        this.position = position;
        this.displayMode = displayMode;
    }

    public VideoListBean.DataBean.RowsBean getVideo() {
        return video;
    }
}
