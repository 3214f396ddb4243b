package com.pelvivel.jk.weather.main.bean.item;

import android.view.View;
import com.pelvivel.jk.weather.main.bean.LivingEntity;

import java.util.ArrayList;
import java.util.List;

/** The life-index card of a city, with the operate entries shown under it. */
public class LivingItemBean extends CommItemBean {
    public static final int VIEW_TYPE = 5;

    public ArrayList<LivingEntity> livingList;
    public List<View> operateList;
    public boolean isNeedBottomRadius;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
