package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: the 15-day tab shows the default city's days after its weather arrived; no banner fill, no banner. */
@RunWith(RobolectricTestRunner.class)
public class Weather15DetailTest extends ScreenTestSupport {

    @Test
    public void fifteenDayTabListsTheDays() {
        unfollowAllCities();
        WeatherDriver.followCity("101020100", "黄浦区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);

        main.viewPager.setCurrentItem(1, false);
        WeatherDriver.runUntil(() -> {
            TextView days = root.findViewById(R.id.tab_text_content);
            return days != null && days.getText().toString().split("\n").length == 17;
        });
        TextView days = root.findViewById(R.id.tab_text_content);
        assertEquals("黄浦区", days.getText().toString().split("\n")[0]);
        assertEquals(View.GONE, root.findViewById(R.id.weather_detail_ad_container).getVisibility());
    }
}
