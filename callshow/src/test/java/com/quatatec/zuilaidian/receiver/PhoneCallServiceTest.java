/*
 * Tests the caller-show in-call hook by handing it calls through TelecomCalls, whose call id is
 * the number, so answering 13800138000 is recorded as "answer 13800138000". A ringing call opens
 * InCallActivity only when CallSettings holds a show video path. The tests build that activity
 * from the intent the service asked to start, and they drive the call's state through its
 * ShadowCall.
 */
package com.quatatec.zuilaidian.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.Call;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TelecomCalls;
import com.quatatec.zuilaidian.ui.main.activity.InCallActivity;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;

/** The caller-show in-call hook, as Telecom hands it a ringing call. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallServiceTest {

    /**
     * Set by ringWithShow so a test can reach the service's calls afterwards.
     */
    private PhoneCallService service;

    /** A call rings from a number with a show: the show it opens. */
    private InCallActivity ringWithShow() throws Exception {
        new CallSettings().setVideoPath("show.mp4");
        service = Robolectric.setupService(PhoneCallService.class);
        TelecomCalls.add(service, Call.STATE_RINGING, "13800138000");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With a show set, the started screen must be InCallActivity, and it is built from that
        // very intent.
        assertEquals(InCallActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InCallActivity.class, intent).setup().get();
    }

    @Test
    public void aRingingCallWithAShowOpensTheShowWhichAnswersIt() throws Exception {
        InCallActivity activity = ringWithShow();
        // The number is shown grouped, 13800138000 as 138-0013-8000; the accept button then asks
        // Telecom to answer the call by its id.
        assertEquals("138-0013-8000", ((TextView) activity.findViewById(R.id.phone_name_number)).getText().toString());
        activity.findViewById(R.id.accept_iv).performClick();
        assertEquals("[answer 13800138000]", TelecomCalls.requests.toString());
    }

    @Test
    public void theShowClosesOnceTheCallIsAnswered() throws Exception {
        InCallActivity activity = ringWithShow();
        ((ShadowCall) Shadow.extract(service.getCalls().get(0))).triggerStateChanged(Call.STATE_ACTIVE);
        // Idling runs what the state callback posted; the show must finish once the call is
        // active.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRingingCallWithoutAShowOpensNothing() throws Exception {
        service = Robolectric.setupService(PhoneCallService.class);
        TelecomCalls.add(service, Call.STATE_RINGING, "13800138000");
        // No video path is saved in this test, so the hook must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
