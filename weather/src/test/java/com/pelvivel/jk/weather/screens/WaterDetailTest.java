/*
 * Covers the minute-rain page reached two ways. One test stores a position in LocationPrefs and
 * opens the page through NavUtil. It waits until the rain text and the image entity have arrived
 * and the map holds a ground overlay with a bitmap. The other test follows a city, starts
 * MainActivity and drains its start intents, then taps the city on LockActivity. It hands that
 * intent to the running main screen and builds the page from the intent the main screen starts in
 * turn.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;


import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.lockscreen.activity.LockActivity;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocationPrefs;
import unnamed.NavUtil;

/** J9: the minute-rain page for a position shows the server's two-hour rain text and its radar images. */
@RunWith(RobolectricTestRunner.class)
public class WaterDetailTest extends ScreenTestSupport {

    @Test
    public void positionShowsTheServersMinuteRain() throws Exception {
        // The position is stored before the page opens; the test expects the page's rain text for
        // it.
        LocationPrefs.setLongitude("121.47");
        LocationPrefs.setLatitude("31.23");
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric this start only records the intent; the page is built from that intent
        // below.
        NavUtil.openWaterDetail(app, "黄浦区");
        Intent open = WeatherDriver.nextStarted();

        WaterDetailActivity page = Robolectric.buildActivity(WaterDetailActivity.class, open).setup().get();
        // Waits on both the text and the entity so that neither check runs on a half-loaded page.
        await(() -> page.textAir.getText().length() > 0 && page.entity != null);
        assertEquals("未来两小时有雨", page.textAir.getText().toString());
        assertEquals(6, page.entity.images.size());
        // The overlay is awaited on its own, after the entity, and its options must carry a
        // decoded bitmap.
        await(() -> !page.aMap.getGroundOverlays().isEmpty());
        assertNotNull(page.aMap.getGroundOverlays().get(0).getOptions().getImage().getBitmap());
    }

    /** The lock screen's city, tapped, brings back the running main screen, which opens its minute rain under its name. */
    @Test
    public void lockScreenCityOpensItsMinuteRainUnderItsName() {
        WeatherDriver.followCity("101020100", "黄浦区");
        ActivityController<MainActivity> main = WeatherDriver.startMain();
        // Drained so the intents read below are only the lock-screen and main-screen ones.
        while (WeatherDriver.nextStarted() != null) {
            // the screens the start opened
        }
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        lock.findViewById(R.id.tv_lock_city).performClick();
        // The lock screen's intent is delivered to the existing MainActivity through newIntent
        // instead of building a second one.
        main.newIntent(WeatherDriver.nextStarted()); // singleTask
        // Built from the intent the main screen started on receiving that new intent; the page's
        // title must be the followed city's name.
        WaterDetailActivity page = Robolectric.buildActivity(WaterDetailActivity.class, WeatherDriver.nextStarted()).setup().get();
        assertEquals("黄浦区", page.textTitle.getText().toString());
    }
}
