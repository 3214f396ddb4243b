/*
 * Runs the voice broadcast against two servers started once per class: the weather server for the
 * forecast, and an OSS server from which the app downloads mp3 segments into the voice directory.
 * A Robolectric media info provider records every DataSource the app hands to MediaPlayer. Each
 * test compares the recorded order with the expected segment files. localHour moves the default
 * time zone so the broadcast picks day or night. After each test, restore stops playback and puts
 * the zone back.
 */
package com.pelvivel.jk.weather.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.WeatherDriver;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.desktoptools.receiver.AppWidget4X2Receiver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import ossserver.OssServer;
import unnamed.AudioPlayerHelper;
import unnamed.VoiceConfig;
import unnamed.VoicePlayer;
import weatherserver.WeatherServer;

/** The voice broadcast: the city's segments fetched from the OSS stand-in and played in order over the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceBroadcastTest {
    private static WeatherServer server;
    private static OssServer oss;
    /**
     * Captured at construction, so restore can undo whatever localHour set.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /** What the app handed to MediaPlayer, in order. */
    private final List<DataSource> played = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        server = WeatherDriver.startServer();
        oss = WeatherDriver.startOssServer();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        oss.stop();
    }

    @Before
    public void recordPlayed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every source reports a 1000 ms length and no preparation delay, so each segment can
            // finish and the next one start.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** The voice folder's files. */
    private static List<DataSource> segments(String... segments) {
        List<DataSource> sources = new ArrayList<>();
        for (String segment : segments) {
            // Each expected source is the voice directory joined with the segment and .mp3; for
            // example, city/101020100 gives the voice directory followed by city/101020100.mp3.
            sources.add(DataSource.toDataSource(VoiceConfig.getInstance().getVoiceDir() + segment + ".mp3"));
        }
        return sources;
    }

    @After
    public void restore() {
        AudioPlayerHelper.stopAll();
        TimeZone.setDefault(zone);
    }

    /** A time zone where it is now about the hour given. */
    private static void localHour(int hour) {
        // The offset is the wanted hour minus the current UTC hour, wrapped into 0 to 23. At 15:00
        // UTC, hour 12 gives floorMod(-3, 24) = 21, which is over 12, so it becomes -3 and the
        // zone is GMT-03:00.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    @Test
    public void theVoiceButtonAndTheWidgetBroadcastTheDayAndTheNight() {
        localHour(12);
        View root = WeatherFragmentTest.openShanghai();
        root.findViewById(R.id.home_item_voice).performClick();
        // Shanghai today from the weather server: light rain, 4 to 9 degrees, east wind 2, AQI 52
        WeatherDriver.runUntil(() -> played.size() == 12 && !AudioPlayerHelper.isPlaying);
        assertEquals(segments("opening/zuidian", "city/101020100", "daynight/day_to_night", "weather/light_rain",
                "temperature/min", "temperature/4", "temperature/max", "temperature/9", "wind_direction/east",
                "wind_scope/level_2", "aqi/good"), played.subList(1, 12));
        WeatherDriver.run(200);
        // The first click after the broadcast ended starts it again, and the click 200 ms later
        // stops it.
        root.findViewById(R.id.home_item_voice).performClick();
        assertTrue(AudioPlayerHelper.isPlaying);
        WeatherDriver.run(200);
        root.findViewById(R.id.home_item_voice).performClick();
        assertFalse(AudioPlayerHelper.isPlaying);

        // tonight to tomorrow (light rain, then cloudy, 4 to 12), from the widget's voice button
        localHour(22);
        // Cleared so the night broadcast is counted from zero.
        played.clear();
        playWidgetVoice();
        WeatherDriver.runUntil(() -> played.size() == 12 && !AudioPlayerHelper.isPlaying);
        assertEquals(segments("opening/zuidian", "city/101020100", "daynight/night_to_day", "weather/light_rain_to_cloudy",
                "temperature/min", "temperature/4", "temperature/max", "temperature/12", "wind_direction/east",
                "wind_scope/level_2", "aqi/good"), played.subList(1, 12));
    }

    @Test
    public void aSegmentTheBucketLacksKeepsTheBroadcastSilent() {
        localHour(12);
        WeatherDriver.followCity("101010100", "东城区");
        View root = WeatherDriver.startMain().get().getWindow().getDecorView();
        // The page showing this range means Beijing's weather is loaded before the widget asks to
        // speak.
        WeatherDriver.runUntil(() -> WeatherDriver.findText(root, "-6~4°") != null);
        playWidgetVoice();
        // the bucket has the opening but not Beijing's city segment
        File opening = new File(VoiceConfig.getInstance().getVoiceDir(), "opening/zuidian.mp3");
        // Waits until the opening file is on disk and the player reports no download in progress,
        // so the missing segment has already been tried.
        WeatherDriver.runUntil(() -> opening.isFile() && !VoicePlayer.getInstance().isDownloading());
        WeatherDriver.run(500);
        assertFalse(new File(VoiceConfig.getInstance().getVoiceDir(), "city/101010100.mp3").exists());
        assertFalse(AudioPlayerHelper.isPlaying);
        // Nothing was handed to MediaPlayer, even though the opening segment is on disk.
        assertTrue(played.isEmpty());
    }

    private static void playWidgetVoice() {
        // The custom action is sent explicitly to AppWidget4X2Receiver, with no widget id
        // attached.
        MainApp.getContext().sendBroadcast(new Intent("android.appwidget.action.PLAYVOICEWEATHER")
                .setClass(MainApp.getContext(), AppWidget4X2Receiver.class));
    }
}
