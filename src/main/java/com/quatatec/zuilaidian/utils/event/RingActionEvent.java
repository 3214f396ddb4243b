package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;

/**
 * An action on a ringtone of the list from: 1 set as ringtone, 2 pick contacts first, 10 started
 * playing.
 */
public class RingActionEvent {

    public final String from;
    public final int action;
    public final boolean playing;
    public final ColorRingRecommendBean.DataBean.RowsBean bean;

    public RingActionEvent(String from, int action, boolean playing,
                           ColorRingRecommendBean.DataBean.RowsBean bean) {
        this.from = from;
        this.action = action;
        this.playing = playing;
        this.bean = bean;
    }
}
