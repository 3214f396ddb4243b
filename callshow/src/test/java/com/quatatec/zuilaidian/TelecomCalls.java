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

import java.util.Collections;

/** Test helper: Telecom binding an in-call service and handing it a call from or to a number. */
public final class TelecomCalls {

    private TelecomCalls() {
    }

    public static void add(InCallService service, int state, String number) throws RemoteException {
        IInCallService binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        binder.setInCallAdapter(new IInCallAdapter.Default());
        binder.addCall(new ParcelableCall.ParcelableCallBuilder()
                .setId(number).setState(state).setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .setCannedSmsResponses(Collections.emptyList())
                .createParcelableCall());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
