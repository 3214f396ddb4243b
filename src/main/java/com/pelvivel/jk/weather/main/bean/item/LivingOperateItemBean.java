package com.pelvivel.jk.weather.main.bean.item;

import android.view.View;

import java.util.List;

/** The operate grid card (entries from the server's operate positions). */
public class LivingOperateItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 6;

    public List<View> adlivingViewList;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
