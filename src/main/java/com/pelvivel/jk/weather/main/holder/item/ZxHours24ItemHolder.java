/*
 * Binds the home page's 24-hour forecast strip and reports its show, click and slide events.
 * bindData hands the hourly data to Hour24ItemView and registers this holder as the view's
 * StatisticTracker, so the view calls back into the three statistic methods. The strip's size
 * depends on whether hourly data exists. The text-link ad inside the view is shown on the first
 * bind and whenever the bean asks for a refresh.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.Hours72Bean;
import com.pelvivel.jk.weather.main.bean.item.Hours72ItemBean;
import com.pelvivel.jk.weather.main.view.Hour24ItemView;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils2;
import unnamed.StatisticTracker;

/**
 * 首页-24小时天气预报 item-View holder
 */
public class ZxHours24ItemHolder extends CommItemHolder<Hours72ItemBean> implements StatisticTracker {

    @BindView(R.id.item_home_hour24view)
    public Hour24ItemView mHour24ItemView;

    //记录是否是首次加载
    public boolean isFastLoad;

    public ZxHours24ItemHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        isFastLoad = true;
    }

    @Override
    public void bindData(Hours72ItemBean hours72Bean, List<Object> list) {
        super.bindData(hours72Bean, list);
        if (hours72Bean == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            // Times the full bind between monitorStart and monitorEnd under the same key.
            NPStatistic.monitorStart("home_24_hour");
            // The view reports show, click and slide events back through this holder's
            // StatisticTracker methods.
            mHour24ItemView.setHour24Callback(this);
            mHour24ItemView.initView(hours72Bean.hour24Data);
            ArrayList<Hours72Bean.HoursEntity> hours24 = hours72Bean.hour24Data;
            if (hours24 != null && !hours24.isEmpty()) {
                // With data the strip wraps its content; without data its height is zeroed, so the
                // list row collapses.
                setViewMargin(mHour24ItemView);
            } else {
                setViewGone(mHour24ItemView);
            }
            //加载或者更新
            if (isFastLoad || hours72Bean.refresh) {
                loadTextChainAd();
                isFastLoad = false;
                hours72Bean.refresh = false;
            }
            NPStatistic.monitorEnd("home_24_hour", null);
        }
    }
    /**
     * 加载文字链广告
     */
    public void loadTextChainAd() {
        if (mHour24ItemView != null) {
            mHour24ItemView.showTextChainView();
        }
    }

    /**
     * 设置24小时天气view为空
     *
     * @param view
     * @return
     */
    public ViewGroup.LayoutParams setViewGone(ViewGroup view) {

        // Edits the view's current RecyclerView params in place. A height of 0 hides the row while
        // it keeps its side margins.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.width = -1;
        params.height = 0;

        float margin = mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        int realMargin = (int) margin;
        params.setMargins(realMargin, 0, realMargin, 0);

        return params;
    }

    /**
     * 设置24小时天气view
     *
     * @param view
     * @return
     */
    public ViewGroup.LayoutParams setViewMargin(ViewGroup view) {

        // The same in-place edit, but with WRAP_CONTENT height and the 8 dp resource used for both
        // sides and the bottom.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.width = -1;
        params.height = -2;

        float margin = mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        int realMargin = (int) margin;
        params.setMargins(realMargin, 0, realMargin, realMargin);
        return params;
    }

    @Override
    public void clickStatistic(int pos) {
        // The tapped position is reported as a string; for example, 3 becomes "3".
        HomePageStatisticUtil.hourClick(pos + "");
    }

    @Override
    public void showStatistic() {
        LogUtils2.e("dkk", "首页24小时天气展示");
        HomePageStatisticUtil.hourShow();
    }

    @Override
    public void slidStatistic() {
        LogUtils2.e("dkk", "首页24小时天气滑动");
        HomePageStatisticUtil.hourSlide();
        if(mHour24ItemView != null){
            // Besides the plain slide counter, reports the view's time label and its last visible
            // position as text.
            NPStatisticHelper.hour24Slide("home_page",mHour24ItemView.getTimeDesc(), String.valueOf(mHour24ItemView.getLastVisibleItemPosition()));
        }
    }
}
