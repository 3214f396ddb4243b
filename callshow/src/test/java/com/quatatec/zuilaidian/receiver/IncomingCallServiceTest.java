/*
 * Tests the phone-state watcher by starting it as a service and then changing the call state on
 * the shadow TelephonyManager, which delivers the change to the listeners the service registered.
 * Whether a call window opens depends on a saved show video path and on the call-show switch in
 * CallSettings. The window is checked through FloatWindowManager and the shadow window manager's
 * list of added views.
 */
package com.quatatec.zuilaidian.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** The phone-state watcher, as Android runs it once started, and its incoming-call window. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallServiceTest {

    @Test
    public void aRingingNumberWithAShowGetsTheCallWindowUntilTheCallEnds() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting a video path gives the ringing number a show; the window is expected only with
        // one.
        new CallSettings().setVideoPath("show.mp4");
        Robolectric.setupService(IncomingCallService.class);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        // One second of looper time lets any posted or delayed work that builds the window run
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FloatWindowManager.getInstance().isShowing());
        // The call window is the first view added to the window manager; its number label groups
        // 13800138000 as 3-4-4 digits, 138-0013-8000.
        CallInView view = (CallInView) ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().get(0);
        assertEquals("138-0013-8000", ((TextView) view.findViewById(R.id.phone_name_number)).getText().toString());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // Checked without idling the looper, so the window must go as soon as the idle state
        // reaches the watcher.
        assertFalse(FloatWindowManager.getInstance().isShowing());
    }

    @Test
    public void callShowSwitchedOffOpensNoCallWindow() {
        Context app = RuntimeEnvironment.getApplication();
        new CallSettings().setVideoPath("show.mp4");
        // The video path is still set, so only the switched-off call show keeps the window closed.
        new CallSettings().setCallShowOpen(false);
        Robolectric.setupService(IncomingCallService.class);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(FloatWindowManager.getInstance().isShowing());
    }
}
