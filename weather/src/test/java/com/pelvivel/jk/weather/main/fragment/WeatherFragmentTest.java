package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreferenceStore;
import weatherserver.WeatherServer;

/** A city's page: pull-to-refresh asks the server again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherFragmentTest {
    private static final String CACHE_KEY = "weather_group_cache_101020100";
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static View openShanghai() {
        WeatherDriver.followCity("101020100", "黄浦区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "4~9°") != null);
        return root;
    }

    @Test
    public void pullToRefreshAsksAgain() {
        View root = openShanghai();
        PreferenceStore.getInstance().remove(CACHE_KEY);
        SmartRefreshLayout refresh = root.findViewById(R.id.weather_fragment_refreshlayout);
        assertTrue(refresh.autoRefresh());
        WeatherDriver.runUntil(() -> !PreferenceStore.getInstance().getString(CACHE_KEY, "").isEmpty());
    }
}
