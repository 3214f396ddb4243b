/*
 * Tests the dialer's in-call service by handing it calls through TelecomCalls, which clears the
 * recorded requests, binds the service, gives it a call whose id is the number as text, and idles
 * the main looper so the service has reacted. Each test reads the activity the service asked to
 * start from the application's shadow and builds it with that very intent, so the screen sees
 * exactly the extras the service set. Call state changes are driven through the ShadowCall of the
 * service's first call. Button presses are checked against the strings TelecomCalls records for
 * what the app asked Telecom to do.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TelecomCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;

/** The dialer's in-call service, as Telecom hands it a call. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallServiceTest {

    @Test
    public void aRingingCallOpensTheCallScreenWhichFollowsTheCallToItsEnd() throws Exception {
        PhoneCallService service = Robolectric.setupService(PhoneCallService.class);
        TelecomCalls.add(service, Call.STATE_RINGING, "10086");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneCallActivity.class.getName(), intent.getComponent().getClassName());
        // The call type travels under Intent.EXTRA_MIME_TYPES as a serializable enum, not a
        // string, and a ringing call must map to CALL_IN.
        assertEquals(PhoneCallService.CallType.CALL_IN, intent.getSerializableExtra(Intent.EXTRA_MIME_TYPES));
        PhoneCallActivity activity = Robolectric.buildActivity(PhoneCallActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.keyboard_tv_calling_number_label);
        TextView state = activity.findViewById(R.id.keyboard_tv_calling_state);
        View answer = activity.findViewById(R.id.phone_call_answer);
        // While ringing, the screen shows the number as given, unformatted, with the state text 来电
        // and a visible answer button.
        assertEquals("10086", number.getText().toString());
        assertEquals("来电", state.getText().toString());
        assertEquals(View.VISIBLE, answer.getVisibility());

        ShadowCall call = Shadow.extract(service.getCalls().get(0));
        // triggerStateChanged fires the call's callbacks; idling afterwards runs anything they
        // posted to the main looper before the labels are read.
        call.triggerStateChanged(Call.STATE_ACTIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中", state.getText().toString());
        assertEquals(View.GONE, answer.getVisibility());

        // Hanging up sends a disconnect for the call id, which TelecomCalls set to the number,
        // hence "disconnect 10086"; the finish is checked only after Telecom reports DISCONNECTED.
        activity.findViewById(R.id.keyboard_guaduan).performClick();
        assertEquals("[disconnect 10086]", TelecomCalls.requests.toString());
        call.triggerStateChanged(Call.STATE_DISCONNECTED);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRingingCallFromAHiddenNumberOpensTheCallScreenWithNoNumber() throws Exception {
        PhoneCallService service = Robolectric.setupService(PhoneCallService.class);
        TelecomCalls.add(service, Call.STATE_RINGING, null);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a call screen opened", intent);
        assertEquals(PhoneCallActivity.class.getName(), intent.getComponent().getClassName());
        // A call with no handle must still open the screen, with the number extra an empty string,
        // neither null nor the id text "null".
        assertEquals("", intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
    }

    @Test
    public void theCallScreenMutesHoldsAndRecordsAndTheNextCallRingsAfresh() throws Exception {
        PhoneCallService service = Robolectric.setupService(PhoneCallService.class);
        TelecomCalls.add(service, Call.STATE_RINGING, "10086");
        ActivityController<PhoneCallActivity> first = Robolectric.buildActivity(PhoneCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowCall call = Shadow.extract(service.getCalls().get(0));
        // The call's reported state is set as well as its callbacks fired, so code that reads the
        // call during the button presses below sees it active.
        call.setState(Call.STATE_ACTIVE);
        call.triggerStateChanged(Call.STATE_ACTIVE);
        shadowOf(Looper.getMainLooper()).idle();

        first.get().findViewById(R.id.phone_call_mute).performClick();
        first.get().findViewById(R.id.phone_call_hold).performClick();
        CompoundButton record = first.get().findViewById(R.id.phone_call_record);
        record.performClick();
        // Mute goes out as a mute request with no call id, and hold names the call id; recording
        // sends nothing to Telecom and only leaves its toggle checked.
        assertEquals("[mute true, hold 10086]", TelecomCalls.requests.toString());
        assertTrue(record.isChecked());
        call.setState(Call.STATE_DISCONNECTED);
        call.triggerStateChanged(Call.STATE_DISCONNECTED);
        // The first screen is taken through pause, stop and destroy before the next call, as after
        // a finished call.
        first.pause().stop().destroy();

        // add clears the requests and binds again; the second screen must start in the ringing
        // state with the answer button back, nothing carried over from the ended active call.
        TelecomCalls.add(service, Call.STATE_RINGING, "10010");
        PhoneCallActivity second = Robolectric.buildActivity(PhoneCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("来电", ((TextView) second.findViewById(R.id.keyboard_tv_calling_state)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.phone_call_answer).getVisibility());
    }
}
