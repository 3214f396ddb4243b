/*
 * Tests the two ways a push brings the app up: a broadcast of an opened notification sent to the
 * app's own package, and the vendor push activity started with a view intent whose data is a JSON
 * message. Both must start SplashActivity with the payload's video fields copied into string
 * extras. Before each test CallManager's activities list is emptied by reflection, so every entry
 * runs with no screen of the app open.
 */
package com.quatatec.zuilaidian.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.utils.callhelper.CallManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The push entries: the push channel's broadcast of an opened notification, and a vendor channel's click. */
@RunWith(RobolectricTestRunner.class)
public class PushEntriesTest {

    /** A push arrives to a fresh process: no screen of the app is open (other tests leave theirs). */
    @Before
    public void noScreenOpen() {
        ((List<?>) ReflectionHelpers.getField(CallManager.getInstance(), "activities")).clear();
    }

    /**
     * The payload the entries unpack: videoNumber is expected back as the extra bean,
     * videoTypeTags as beantype, and pushTitle is not checked.
     */
    private static final String EXTRA = "{\"videoNumber\":\"v1\",\"videoTypeTags\":\"1,2\",\"pushTitle\":\"t\"}";

    @Test
    public void anOpenedNotificationStartsTheAppOnTheVideo() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to this app's package and carries the package name as a
        // category, which the receiver's intent filter must list for the intent to match.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, EXTRA));
        // Idling the main looper delivers the broadcast to the receiver before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("source"));
        assertEquals("v1", started.getStringExtra("bean"));
        assertEquals("1,2", started.getStringExtra("beantype"));
    }

    @Test
    public void anOpenedNotificationWithNoPayloadStillStartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Without EXTRA_EXTRA the receiver must still start the splash screen marked as coming
        // from push.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen opened", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("source"));
    }

    @Test
    public void aVendorChannelClickForwardsToTheAppAndCloses() {
        // msg_id and rom_type sit beside n_extras, which holds the same payload as the broadcast,
        // so the forwarded intent must carry bean v1.
        String data = "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_extras\":" + EXTRA + "}";
        HuaWeiPushActivity activity = Robolectric.buildActivity(HuaWeiPushActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("bean"));
        // After forwarding, the vendor activity finishes, so it leaves no screen of its own.
        assertTrue(activity.isFinishing());
    }
}
