/*
 * Walks the debug screens as a user would. From DebugActivity it opens the API setting screen to
 * switch to the dev environment, then the ad list, where a search narrows the positions. Tapping
 * the first result opens the detail screen. The next helper checks each started intent's target
 * and builds that activity from it. resetEnvironment clears the "weather.env" property after each
 * test.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.test.activity.ADCollectTestActivity;
import com.pelvivel.jk.weather.ad.test.activity.ADDetailTestActivity;
import com.pelvivel.jk.weather.ad.test.activity.DebugActivity;
import com.pelvivel.jk.weather.ad.test.activity.DebugApiSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.EnvConfig;

/** The debug screen switches the server environment and tries an ad position. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @After
    public void resetEnvironment() {
        System.clearProperty("weather.env");
    }

    /**
     * Fails if the next started activity is a different class; otherwise runs it through setup
     * with that same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void switchesTheEnvironmentAndTriesAnAdPosition() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.change_api_tv).performClick();
        DebugApiSetActivity api = next(debug, DebugApiSetActivity.class);
        api.findViewById(R.id.btn_dev).performClick();
        assertEquals(EnvConfig.EnvType.Dev, EnvConfig.getEnv());
        // Choosing an environment closes the setting screen.
        assertTrue(api.isFinishing());

        // Advances the main looper by one second so work posted with a delay after the switch runs
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        debug.findViewById(R.id.ad_test_all_tv).performClick();
        ADCollectTestActivity list = next(debug, ADCollectTestActivity.class);
        list.searchEt.setText("zuidian_start_cold");
        list.searchTv.performClick();
        // A RecyclerView creates its child rows only once it has been measured and laid out, so
        // this is needed before getChildAt(0) can return a row.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        // After the search, two entries remain for the searched position.
        assertEquals(2, list.adapter.getItemCount());
        list.recyclerView.getChildAt(0).performClick();

        ADDetailTestActivity detail = next(list, ADDetailTestActivity.class);
        // Lets the ad request's result post back before the info text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in config names no such position: the request fails and the screen says so
        assertTrue(detail.adInfoTv.getText().toString().startsWith("广告请求结果：请求失败"));
    }
}
