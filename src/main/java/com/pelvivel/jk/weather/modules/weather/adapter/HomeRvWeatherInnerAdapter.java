/*
 * Fills each zx_item_days16_list row from one day entry in convert; the weekday and the date text
 * both come from the entry's current date through the two date helpers.
 */
package com.pelvivel.jk.weather.modules.weather.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.Days16Bean;

import java.util.List;

import unnamed.DateUtils;
import unnamed.WeekUtils;

/** The 15-day card's list: a row a day (weekday, date, sky, range); a tap on the row goes to the card. */
public class HomeRvWeatherInnerAdapter extends BaseQuickAdapter<Days16Bean.DaysEntity, BaseViewHolder> {

    public HomeRvWeatherInnerAdapter(List<Days16Bean.DaysEntity> data, Context context) {
        super(R.layout.zx_item_days16_list, data);
        // mContext is the base adapter's field, set here from the caller.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Days16Bean.DaysEntity day) {
        // Registering ll_item as a child click target is what makes the owner's item-child click
        // listener fire when the row is tapped, with the row's list position.
        helper.setText(R.id.tv_day_week, WeekUtils.getWeekText(day.getCurDate()))
                .setText(R.id.tv_day_date, DateUtils.formatDate(day.getCurDate()))
                .setImageResource(R.id.iv_day_icon, day.getDayWeatherIcon())
                .setText(R.id.tv_day_desc, day.getDayDesc())
                .setText(R.id.tv_day_temper, day.getTemperRang())
                .addOnClickListener(R.id.ll_item);
    }
}
