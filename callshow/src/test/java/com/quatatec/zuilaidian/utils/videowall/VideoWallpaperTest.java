/*
 * Runs VideoWallpaper under Robolectric. Applying a video must start a service carrying the path,
 * save the path in CallSettings and open the live wallpaper picker aimed at VideoWallpaper.
 * onWallpaperResult must then report failure until the system's wallpaper component is this
 * service, and success after that. The wallpaper host must also get an engine from the service.
 */
package com.quatatec.zuilaidian.utils.videowall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.quatatec.zuilaidian.common.callback.WallpaperCallback;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The video live wallpaper, as the system picker and the wallpaper host start it. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {

    @Test
    public void applyingOpensThePickerAndTheChosenWallpaperIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks append in the order they fire, so the last assertion checks both their order
        // and their count.
        List<String> results = new ArrayList<>();
        VideoWallpaper.setWallpaperCallback(new WallpaperCallback() {
            @Override
            public void onWallpaperSet() {
                results.add("set");
            }

            @Override
            public void onWallpaperFailed() {
                results.add("failed");
            }
        });

        VideoWallpaper.applyVideoWallpaper(activity, "/sdcard/show.mp4");

        // Robolectric records started services and activities instead of running them, so the
        // intents are read back from the shadow.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals("/sdcard/show.mp4", service.getStringExtra("videoPath"));
        assertEquals("/sdcard/show.mp4", new CallSettings().getWallpaperVideoPath());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaper.class.getName(), component.getClassName());

        // No component has been set yet, so this first result is reported as failed.
        VideoWallpaper.onWallpaperResult(activity, VideoWallpaper.WALLPAPER_REQUEST_CODE);
        // the user chose it in the picker (a system app): the system runs the declared service
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        assertTrue(WallpaperManager.getInstance(activity).setWallpaperComponent(component));
        // VideoWallpaper is now the set component, so the same request code reports set.
        VideoWallpaper.onWallpaperResult(activity, VideoWallpaper.WALLPAPER_REQUEST_CODE);
        assertEquals("[failed, set]", results.toString());
    }

    @Test
    public void theWallpaperHostGetsAnEngine() {
        // setupService creates the service through its lifecycle, so onCreateEngine runs on a
        // created service.
        VideoWallpaper service = Robolectric.setupService(VideoWallpaper.class);
        assertNotNull(service.onCreateEngine());
    }
}
