package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The fix screen is done: set the video as the show of the screen named by from, for the contacts
 * (or every call), as video or as ringtone. confirmed: every permission was granted, so no
 * confirm dialog is needed.
 */
public class CallRequestEvent {

    public final boolean confirmed;
    /** How the show is set, as CallHelper2 reads it when it sets the show: isVideo. */
    public final BooleanSupplier setMode = () -> this.isVideo;
    public String from;
    public VideoListBean.DataBean.RowsBean videoBean;
    public List<ConstactsBean> contactsList;
    /** true: the original ringtone stays; false: the video's sound becomes the ringtone too. */
    public boolean isVideo;

    public CallRequestEvent(boolean confirmed, boolean isVideo) {
        this.confirmed = confirmed;
        this.isVideo = isVideo;
    }
}
