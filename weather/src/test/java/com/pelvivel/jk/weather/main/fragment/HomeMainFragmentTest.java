/*
 * Drives MainActivity through WeatherDriver against one weather server started for the whole
 * class. It covers following cities before the start or by EventBus, the first-start dialog with
 * and without location, paging between cities, and unfollowing from the left drawer. Each test
 * sets its followed cities through WeatherDriver or AttentionCityHelper before starting the
 * activity. It then runs the looper with runUntil or run until the expected text or state appears.
 * Assertions read the decor view's texts, the pager adapter's count, the drawer lock mode and the
 * stored followed cities.
 */
package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.HomeMainFragment;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;
import com.pelvivel.jk.weather.modules.events.AddAttentionDistrictEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import weatherserver.WeatherServer;

/**
 * The home tab: a city followed on the add-city screen gets its page, with its weather from the
 * server; the first start without a city; the located city; unfollowing a city in the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMainFragmentTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // WeatherDriver starts the server and returns it, so stopServer stops the same instance
        // after the last test.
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
        // The first city's name being on screen shows the home tab is built before the event below
        // is posted.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "东城区") != null);

        AttentionCityEntity guangzhou = new AttentionCityEntity();
        guangzhou.setAreaCode("101280101");
        guangzhou.setCityName("越秀区");
        guangzhou.setDistrict("越秀区");
        // Posted on the default EventBus while the activity runs, so the new city must reach the
        // open home tab without a restart.
        EventBus.getDefault().post(new AddAttentionDistrictEvent(guangzhou));

        // Both the name and the temperature range must show, so the page exists and its weather
        // came back from the server; the 19 checked next is on that same page.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "越秀区") != null
                && WeatherDriver.findText(root, "13~20°") != null);
        assertNotNull(WeatherDriver.findText(root, "19"));
    }

    @Test
    public void firstStartWithoutACityLeadsToAddingOne() {
        // With no followed city this is a first start, which shows the dialog whose negative
        // button is tapped next.
        WeatherDriver.unfollowAll();
        WeatherDriver.startMain();
        WeatherDriver.tapDialogButton(R.id.regular_negative);
        // Half a second of looper time lets the start request be issued before nextStarted reads
        // it.
        WeatherDriver.run(500);
        assertEquals(AddCityActivity.class.getName(), WeatherDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void locatingOnTheFirstStartShowsTheLocatedCityWithItsRainHint() {
        WeatherDriver.unfollowAll();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Simulated before the activity starts, so a fix is already available when the app asks
        // LocationManager after permission is given.
        shadowOf(locationManager).simulateLocation(here);
        MainActivity main = WeatherDriver.startMain().get();
        WeatherDriver.tapDialogButton(R.id.regular_positive);
        // Granted on the shadow application before the result is delivered, so any permission
        // check the app makes afterwards also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric shows no system dialog, so the result is delivered by hand; each 0 is
        // PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});

        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "未来两小时有雨") != null);
        // The coordinates 31.2, 121.5 must resolve to area code 101020100, and that city must be
        // stored as the located followed city.
        assertEquals("101020100", AttentionCityHelper.selectLocationedAttentionCity().getAreaCode());
    }

    @Test
    public void swipingToAnotherCityKeepsTheDrawerClosed() {
        WeatherDriver.followCity("101010100", "东城区");
        AttentionCityEntity guangzhou = new AttentionCityEntity();
        guangzhou.setAreaCode("101280101");
        guangzhou.setCityName("越秀区");
        AttentionCityHelper.insertOrUpdateAttentionCity(guangzhou);
        MainActivity main = WeatherDriver.startMain().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The adapter is filled asynchronously, so the test waits until both cities have a page
        // before paging.
        WeatherDriver.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // Page index 1 is the second followed city; run(500) lets the page change settle before
        // the lock mode is read.
        pager.setCurrentItem(1);
        WeatherDriver.run(500);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.getDrawerLayout().getDrawerLockMode(Gravity.START));
    }

    @Test
    public void locatingWhileACityIsFollowedShowsTheLocatedCitysPage() {
        WeatherDriver.followCity("101010100", "东城区");
        MainActivity main = WeatherDriver.startMain().get();
        View root = main.getWindow().getDecorView();
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "东城区") != null);

        AttentionCityEntity located = new AttentionCityEntity();
        located.setAreaCode("101020100");
        located.setCityName("黄浦区");
        located.setDistrict("黄浦区");
        located.setIsPosition(1);
        // The located city is handed straight to each HomeMainFragment found, skipping the
        // location request, so only the switch to its page is exercised.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMainFragment) {
                ((HomeMainFragment) fragment).updateLocationSuccess(located);
            }
        }
        // The located city's weather label shows its page loaded; the title must then name it
        // rather than the first followed city.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "小雨") != null);
        assertEquals("黄浦区", ((TextView) main.findViewById(R.id.main_view_title)).getText().toString());
    }

    @Test
    public void deletingACityInTheDrawerUnfollowsIt() {
        WeatherDriver.followCity("101010100", "东城区");
        AttentionCityEntity guangzhou = new AttentionCityEntity();
        guangzhou.setAreaCode("101280101");
        guangzhou.setCityName("越秀区");
        AttentionCityHelper.insertOrUpdateAttentionCity(guangzhou);
        MainActivity main = WeatherDriver.startMain().get();
        View drawer = main.findViewById(R.id.weather_leftdrawer);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // the drawer opened at once: its slide runs only while the window draws
        main.getDrawerLayout().openDrawer(Gravity.START, false);
        // Waits until the drawer lists the second city and the pager has two pages, so the
        // deletion starts from a known state.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(drawer, "越秀区") != null && pager.getAdapter().getCount() == 2);

        ((View) WeatherDriver.findText(drawer, "东城区").getParent()).findViewById(R.id.left_drawer_city_delete).performClick();
        // The delete button was found through the parent of the city's name, so it belongs to that
        // row; half a second lets the deletion reach the database, drawer and pager.
        WeatherDriver.run(500);
        assertNull(WeatherDriver.findText(drawer, "东城区"));
        assertNull(AttentionCityHelper.queryAttentionCityByAreaCode("101010100"));
        // One of two cities removed leaves one page, and the title moves to the remaining city.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("越秀区", ((TextView) main.findViewById(R.id.main_view_title)).getText().toString());
    }
}
