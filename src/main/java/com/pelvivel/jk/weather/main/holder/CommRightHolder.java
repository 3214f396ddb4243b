/*
 * Shows one weather-warning entry from a list inside a CommTipsView, as the icon, the text and a
 * click target. initData chooses the entry, sets the icon and text, and installs a click listener.
 * The listener reports the click to the optional HomeItemCallback, opens the warning detail screen
 * with the whole list and records a statistic. Call setHomeItemCallback before the user can click,
 * because the listener reads mItemCallback at click time.
 */
package com.pelvivel.jk.weather.main.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.jk.weather.comm.CommTipsView;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.holder.item.HomeItemHolder;
import com.pelvivel.jk.weather.modules.alertDetail.mvp.ui.activity.AlertWarnDetailActivity;
import com.quatatec.statistic.HomePageStatisticUtil;

import java.util.ArrayList;

import unnamed.ClickUtil;
import unnamed.WeatherUtils;

/**
 * 首页Item 的天气预警Item
 */
public class CommRightHolder {

    /**
     * The constructor casts the view passed to it into this field, so that view must be a
     * CommTipsView.
     */
    public CommTipsView commRightView =null;
    
    public HomeItemHolder.HomeItemCallback mItemCallback;
    public String areaCode;


    public CommRightHolder(@NonNull View view) {
        commRightView = (CommTipsView) view;
    }

    public TextView getTextView() {
        return commRightView.getTextView();
    }

    /**
     * Returns without changes when the list is null or empty, or when the chosen entry is null. In
     * those cases areaCode also keeps its old value.
     */
    public void initData(final ArrayList<WarnWeatherPushEntity> list, int position, String areaCode) {
        if (null == list || list.isEmpty()) {
            return;
        }
        this.areaCode = areaCode;
        // The position wraps around the list, so any position is valid. For example, with 3
        // entries position 4 gives index 1.
        final int index = position % list.size();

        final WarnWeatherPushEntity entity = list.get(index);
        if (null == entity) {
            return;
        }
        int weatherWarnIcon = WeatherUtils.getWarnIconRes(entity.getLevel());
        // A value of -1 means the level has no warning icon. The icon is then made INVISIBLE, not
        // GONE, so the layout keeps its space.
        if (-1 != weatherWarnIcon) {
            commRightView.setIcon(weatherWarnIcon);
        } else {
            commRightView.setIconVisible(View.INVISIBLE);
        }

        commRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated clicks are dropped before the callback or the detail screen is
                // reached. The listener uses the index and list captured when initData ran.
                if (ClickUtil.isFastClick()) return;
                if (mItemCallback != null) {
                    mItemCallback.onItemClick(index);
                }
                //打开预警详情页面
                AlertWarnDetailActivity.launch(commRightView.getContext(), index, list,areaCode);
                HomePageStatisticUtil.home1Click("warning");

            }
        });
        String typeDesc = entity.getType();
        if (!TextUtils.isEmpty(typeDesc)) {
            // A type of three or more characters is shown as it is. A shorter one gets the suffix
            // appended. An empty or null type leaves the previous text in place.
            if (typeDesc.length() >= 3) {
                commRightView.setDesc(typeDesc);
            } else {
                commRightView.setDesc(typeDesc + "预警");
            }
        }

    }

    public void setHomeItemCallback(HomeItemHolder.HomeItemCallback mItemCallback) {
        this.mItemCallback = mItemCallback;
    }
}
