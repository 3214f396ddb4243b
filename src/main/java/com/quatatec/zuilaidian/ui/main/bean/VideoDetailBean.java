/*
 * Wraps one video row, reusing VideoListBean's nested RowsBean type, in data.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class VideoDetailBean extends BaseEntity {
    public VideoListBean.DataBean.RowsBean data;
}
