/*
 * Starts MainActivity for one followed city, waits for its forecast, and reads that city's cached
 * days through WeatherPresenter to build the expected detail text. Clicking tomorrow's item must
 * switch the pager to page 1 and show the second cached day with the city's name. The day list
 * must hold one row per cached day, and clicking row 3 must show the fourth day. With no banner
 * fill, the ad container stays gone.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J10: tomorrow on the city page opens the 15-day tab on that city's tomorrow; a row shows its day; no banner fill, no banner. */
@RunWith(RobolectricTestRunner.class)
public class Weather15DetailTest extends ScreenTestSupport {

    @Test
    public void cityPageDayOpensTheFifteenDayTabOnThatDay() {
        // Cleared so the followed city is the only one, and its page is the one built.
        unfollowAllCities();
        WeatherDriver.followCity("101020100", "黄浦区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);
        // Read after the forecast shows, so the cache holds the same days the page is built from.
        List<Days16Bean.DaysEntity> days = WeatherPresenter.readCachedDays("101020100");

        // Tomorrow is index 1 in the cached days, which is the entry the detail text must match.
        root.findViewById(R.id.home_item_tomcommview).performClick();
        TextView day = root.findViewById(R.id.weather_detail_day);
        WeatherDriver.runUntil(() -> main.viewPager.getCurrentItem() == 1 && day.isShown());
        assertEquals(detail(days.get(1)), day.getText().toString());
        assertEquals("黄浦区", ((TextView) root.findViewById(R.id.weather_detail_city)).getText().toString());

        RecyclerView rows = root.findViewById(R.id.weather_detail_days);
        assertEquals(days.size(), rows.getAdapter().getItemCount());
        // Row 3 may not have a holder at once, so the wait runs until it exists.
        WeatherDriver.runUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(detail(days.get(3)), day.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.weather_detail_ad_container).getVisibility());
    }

    /**
     * Builds the expected detail in three lines: date and date info; day description and
     * temperature range; then wind direction, wind level with 级, and air quality with its value
     * and description.
     */
    private static String detail(Days16Bean.DaysEntity day) {
        return day.date + " " + day.dateInfo + "\n" + day.getDayDesc() + " " + day.getTemperRang() + "\n"
                + day.windDirection + " " + day.windLevel + "级\n空气质量 " + day.aqi + " " + day.getAqiDesc();
    }
}
