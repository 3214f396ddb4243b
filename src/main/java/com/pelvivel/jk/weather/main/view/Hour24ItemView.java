/*
 * Builds the 24-hour card entirely in code: a vertical layout holds a title and a horizontal
 * scroller, and initView fills the scroller's row with one text cell per entry. The optional
 * StatisticTracker callback gets a slide event on sideways scroll, a click event with the cell's
 * index, and a show event after each non-null fill. getTimeDesc and getLastVisibleItemPosition
 * read back the kept list and the scroll state.
 */
package com.pelvivel.jk.weather.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.Hours72Bean;

import java.util.List;

import unnamed.StatisticTracker;
import unnamed.WeatherUtils;

/** The 24-hour card: one column per hour (time, sky, temperature) in a row that scrolls sideways. */
public class Hour24ItemView extends LinearLayout {
    private final LinearLayout hours;
    private final HorizontalScrollView scroller;
    private StatisticTracker callback;
    private List<Hours72Bean.HoursEntity> data;

    public Hour24ItemView(Context context) {
        this(context, null);
    }

    public Hour24ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.hour24_title);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(16);
        addView(title);
        scroller = new HorizontalScrollView(context);
        hours = new LinearLayout(context);
        hours.setOrientation(HORIZONTAL);
        scroller.addView(hours);
        addView(scroller);
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // Scroll changes that leave x equal to oldX are not reported.
            if (callback != null && x != oldX) {
                callback.slidStatistic();
            }
        });
    }

    public void setHour24Callback(StatisticTracker callback) {
        this.callback = callback;
    }

    public void initView(List<Hours72Bean.HoursEntity> list) {
        data = list;
        hours.removeAllViews();
        // A null list clears the row and the kept data, and skips the show statistic.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Hours72Bean.HoursEntity hour = list.get(i);
            TextView cell = new TextView(getContext());
            // Keeps characters 11 to 15, the HH:mm part of a time laid out as yyyy-MM-dd HH:mm...;
            // strings shorter than 16 characters are shown whole.
            String time = hour.time != null && hour.time.length() >= 16 ? hour.time.substring(11, 16) : hour.time;
            cell.setText(time + "\n" + WeatherUtils.getSkyconDesc(hour.skycon) + "\n" + hour.temperature + "°");
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFFFFFFFF);
            cell.setPadding(20, 12, 20, 12);
            // Final copy of the index, so each click reports its own cell's position in the list.
            final int position = i;
            cell.setOnClickListener(v -> {
                if (callback != null) {
                    callback.clickStatistic(position);
                }
            });
            hours.addView(cell);
        }
        if (callback != null) {
            callback.showStatistic();
        }
    }

    /** The text-chain ad under the hours: this card places none. */
    public void showTextChainView() {
    }

    /** The first hour's time, as the slide statistic reports it. */
    public String getTimeDesc() {
        return data == null || data.isEmpty() ? "" : data.get(0).time;
    }

    /** The last hour column fully in view. */
    public int getLastVisibleItemPosition() {
        // Right edge of the visible window in row coordinates, e.g. scrollX 300 and width 1000
        // give 1300; the loop returns the highest-index cell whose right edge is at most that, or
        // -1 when there are no cells or none ends within it.
        int right = scroller.getScrollX() + scroller.getWidth();
        for (int i = hours.getChildCount() - 1; i >= 0; i--) {
            if (hours.getChildAt(i).getRight() <= right) {
                return i;
            }
        }
        return -1;
    }
}
