package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.events.AddAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import weatherserver.WeatherServer;

/** The home tab: a city followed on the add-city screen gets its page, with its weather from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMainFragmentTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void addingAFollowedCityShowsItsPage() {
        WeatherDriver.followCity("101010100", "东城区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "东城区") != null);

        AttentionCityEntity guangzhou = new AttentionCityEntity();
        guangzhou.setAreaCode("101280101");
        guangzhou.setCityName("越秀区");
        guangzhou.setDistrict("越秀区");
        EventBus.getDefault().post(new AddAttentionDistrictEvent(guangzhou));

        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "越秀区") != null
                && WeatherDriver.findText(root, "13~20°") != null);
        assertNotNull(WeatherDriver.findText(root, "19"));
    }
}
