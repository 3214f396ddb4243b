package com.quatatec.zuilaidian;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: Telecom binding an in-call service and handing it a call from or to a number (null
 * for a hidden number: a call with no handle); what the app asks Telecom to do with its calls is kept in requests ("answer 123", "disconnect 123", "hold 123", "mute true").
 */
public final class TelecomCalls {

    public static final List<String> requests = new ArrayList<>();

    private TelecomCalls() {
    }

    public static void add(InCallService service, int state, String number) throws RemoteException {
        IInCallService binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        requests.clear();
        binder.setInCallAdapter(new IInCallAdapter.Default() {
            @Override
            public void answerCall(String callId, int videoState) {
                requests.add("answer " + callId);
            }

            @Override
            public void disconnectCall(String callId) {
                requests.add("disconnect " + callId);
            }

            @Override
            public void holdCall(String callId) {
                requests.add("hold " + callId);
            }

            @Override
            public void mute(boolean muted) {
                requests.add("mute " + muted);
            }
        });
        binder.addCall(new ParcelableCall.ParcelableCallBuilder()
                .setId(String.valueOf(number)).setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .setCannedSmsResponses(Collections.emptyList())
                .createParcelableCall());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
