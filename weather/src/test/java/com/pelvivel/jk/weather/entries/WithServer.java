package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/** Tests against the weather server stand-in on a free port, set before the app starts. */
abstract class WithServer {
    static WeatherServer server;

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

    /** Runs the main looper as a person would wait, until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
