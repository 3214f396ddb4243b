package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import unnamed.ClickUtil;
import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/** The screens' tests: the server stand-in on a free port, the main looper run until an answer. */
public abstract class ScreenTestSupport {
    protected static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new WeatherServer(0);
        server.start();
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
    }

    /** ClickUtil's last tap outlives a test, taken at that test's clock: each test starts with none. */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -ClickUtil.MIN_INTERVAL);
    }

    /** Runs the main looper until done holds, at most 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** No city followed yet (the database outlives a test in this process). */
    protected static void unfollowAllCities() {
        for (AttentionCityEntity city : AttentionCityHelper.selectAllAttentionCity()) {
            AttentionCityHelper.deleteAttentionCity(city);
        }
    }
}
