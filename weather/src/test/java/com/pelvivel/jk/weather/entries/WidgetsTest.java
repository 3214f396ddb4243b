package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.desktoptools.receiver.AppWidget4X2Receiver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.function.BooleanSupplier;

import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/** The home-screen widget as the launcher's widget host places and updates it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private static WeatherServer server;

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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    @Test
    public void anUpdateBroadcastRendersTheFollowedCity() throws Exception {
        Follow.defaultCity("101020100", "黄浦区");

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(MainApp.getContext()));
        int widgetId = host.createWidget(AppWidget4X2Receiver.class, R.layout.appwidget_layout_4x2);
        AppWidget4X2Receiver.lastRefreshTime = 0;
        MainApp.getContext().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(MainApp.getContext(), AppWidget4X2Receiver.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));

        await(() -> "黄浦区".equals(text(host.getViewFor(widgetId), R.id.tv_widget_city)));
        // Shanghai's weather from the server: light rain, 9°
        assertTrue(text(host.getViewFor(widgetId), R.id.tv_widget_weather).endsWith(" 9°"));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
