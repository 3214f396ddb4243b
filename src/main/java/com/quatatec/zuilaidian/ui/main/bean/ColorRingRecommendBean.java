/*
 * Holds a page of recommended ringtone rows inside a ColorRingBean; each row has the same fields
 * as a ColorRingCatBean row.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of recommended ringtones.
 */
public class ColorRingRecommendBean extends ColorRingBean {

    public DataBean data;

    public static class DataBean implements Serializable {
        public List<RowsBean> rows;

        public static class RowsBean extends ColorRingCatBean.RowsBean {
        }
    }
}
