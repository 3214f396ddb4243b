/*
 * Loads Shanghai's page once while the server answers, then starts MainActivity again and expects
 * the temperature range and district from that first answer.
 */
package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import weatherserver.WeatherServer;

/** A city's page without the server: the weather kept from the last answer shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherFragmentNoNetworkTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @Test
    public void noNetworkShowsTheKeptWeather() {
        WeatherFragmentTest.openShanghai();
        // Stopped inside the test after the first load, so the second start can only show what the
        // app stored.
        server.stop();
        MainActivity again = WeatherDriver.startMain().get();
        View root = again.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);
        assertNotNull(WeatherDriver.findText(root, "黄浦区"));
    }
}
