/*
 * Follows the main screen into the AQI map. One city is followed, and MainActivity is awaited
 * until its forecast text appears; then the third pager page is opened without animation. The test
 * clicks the first view whose text begins with the city's AQI summary and builds AqiMapActivity
 * from the intent that click started. It waits until the map has markers and expects both
 * monitoring-site titles among them. findStartingWith searches the view tree depth-first for a
 * text prefix.
 */
package com.pelvivel.jk.weather.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity.AqiMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J8: the air-quality tab opens the AQI map with the city's monitoring sites as markers. */
@RunWith(RobolectricTestRunner.class)
public class AqiMapTest extends ScreenTestSupport {

    @Test
    public void airQualityTabOpensTheSitesOnTheMap() {
        // Cleared so the followed city is the only one, and its page is the one shown.
        unfollowAllCities();
        WeatherDriver.followCity("101270101", "锦江区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        // Waits for a temperature range from the server's data before leaving the first page.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "2~8°") != null);

        // Index 2 is the third page; false skips the scroll animation.
        main.viewPager.setCurrentItem(2, false);
        // Matched by prefix, so any text after the AQI value does not stop the match.
        WeatherDriver.runUntil(() -> findStartingWith(root, "锦江区  AQI 98") != null);
        findStartingWith(root, "锦江区  AQI 98").performClick();
        Intent open = WeatherDriver.nextStarted();
        assertEquals(AqiMapActivity.class.getName(), open.getComponent().getClassName());

        // Built from the started intent, so the map screen gets whatever extras the click put in
        // it.
        AqiMapActivity map = Robolectric.buildActivity(AqiMapActivity.class, open).setup().get();
        // aMap can still be null right after setup, so the wait checks it before asking for
        // markers.
        WeatherDriver.runUntil(() -> map.aqiMapFragment.aMap != null && !map.aqiMapFragment.aMap.getMapScreenMarkers().isEmpty());
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.aqiMapFragment.aMap.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        // titles.toString() is the failure message, so a miss prints every marker title that was
        // found.
        assertTrue(titles.toString(), titles.contains("锦江区监测站1 93") && titles.contains("锦江区监测站2 103"));
    }

    /**
     * Returns the first match in depth-first pre-order, checking the view itself before its
     * children; returns null when nothing matches or when a non-matching view has no children.
     */
    private static TextView findStartingWith(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findStartingWith(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
