/*
 * Checks the 4x2 home-screen widget end to end. A city is followed, and Robolectric's widget host
 * creates a widget bound to AppWidget4X2Receiver. An update broadcast carrying that widget id then
 * makes the receiver fetch weather from the server that WithServer starts, and render it into the
 * host's view. The test runs the main looper through await until the city name appears, then
 * checks the weather line.
 */
package com.pelvivel.jk.weather.entries;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.desktoptools.receiver.AppWidget4X2Receiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget as the launcher's widget host places and updates it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends WithServer {

    @Test
    public void anUpdateBroadcastRendersTheFollowedCity() throws Exception {
        Follow.defaultCity("101020100", "黄浦区");

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(MainApp.getContext()));
        int widgetId = host.createWidget(AppWidget4X2Receiver.class, R.layout.appwidget_layout_4x2);
        // Reset because the static value outlives a single test in the same JVM, so an earlier
        // refresh cannot carry over into this broadcast.
        AppWidget4X2Receiver.lastRefreshTime = 0;
        MainApp.getContext().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(MainApp.getContext(), AppWidget4X2Receiver.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));

        // Waiting on the city label first means the weather label is read only once the receiver
        // has rendered the followed city.
        await(() -> "黄浦区".equals(text(host.getViewFor(widgetId), R.id.tv_widget_city)));
        // Shanghai's weather from the server: light rain, 9°
        assertTrue(text(host.getViewFor(widgetId), R.id.tv_widget_weather).endsWith(" 9°"));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
