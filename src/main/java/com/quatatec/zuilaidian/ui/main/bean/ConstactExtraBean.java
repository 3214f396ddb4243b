/*
 * Groups a from value, a contacts list and one video row.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import java.util.List;

public class ConstactExtraBean {

    public String from;
    public List<ConstactsBean> contactsList;
    public VideoListBean.DataBean.RowsBean videoBean;
}
