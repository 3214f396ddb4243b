/*
 * The call type and number come from the extras that launchCallActivity writes. CallController
 * carries out every call action and shares the live call through its static currentCall. A
 * CallStartedEvent from EventBus redraws the state, which lets the screen switch from ringing or
 * dialling to active. onDestroy clears the recording and call state only when no call is left or
 * the call is disconnected, so closing the screen during a live call leaves them in place.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.quatatec.zuilaidian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialer's call screen, opened by PhoneCallService for a ringing or an outgoing call: the
 * number, the call state, answer (incoming calls), hang-up, speaker, mute, hold, recording and the
 * dial pad, which sends its digits as DTMF tones. When the call has ended, its recording stops and
 * the call state is cleared for the next call.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallActivity extends AppCompatActivity {

    private CallController callController;
    private PhoneCallKeyboardView keyboardView;
    private View answerView;
    /**
     * Null if the intent lacked the extra; showState then treats the call as outgoing, since only
     * CALL_IN counts as incoming.
     */
    private PhoneCallService.CallType callType;
    /**
     * Starts false each time the screen is created and flips only on the speaker key.
     */
    private boolean speaker;

    /**
     * The extras are the ones PhoneCallService's notification puts in its intent.
     */
    public static void launchCallActivity(Context context, String phoneNumber, PhoneCallService.CallType callType) {
        Intent intent = new Intent(context, PhoneCallActivity.class);
        // Needed because the caller's context may be a service rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The call type travels under the EXTRA_MIME_TYPES key, and onCreate reads it back from
        // the same key.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, callType);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call);
        callController = new CallController(this);
        callType = (PhoneCallService.CallType) getIntent().getSerializableExtra(Intent.EXTRA_MIME_TYPES);
        keyboardView = findViewById(R.id.phone_call_keyboard);
        answerView = findViewById(R.id.phone_call_answer);
        keyboardView.setNumber(getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        keyboardView.setOnPhoneCallBackListener(this::onKeyPressed);
        answerView.setOnClickListener(v -> callController.answerCall());
        CompoundButton mute = findViewById(R.id.phone_call_mute);
        // Mute follows the checked state, including changes made in code.
        mute.setOnCheckedChangeListener((button, muted) -> callController.setMute(muted));
        CompoundButton hold = findViewById(R.id.phone_call_hold);
        hold.setOnClickListener(v -> {
            // The button has already toggled when this runs, so checked means the user wants hold;
            // the box is then set to holdCall's result and falls back to unchecked if hold failed.
            if (hold.isChecked()) {
                hold.setChecked(callController.holdCall());
            } else if (CallController.currentCall != null) {
                // Unhold goes straight to the shared call; with no current call, only the box
                // changes.
                CallController.currentCall.unhold();
            }
        });
        CompoundButton record = findViewById(R.id.phone_call_record);
        record.setOnClickListener(v -> {
            if (record.isChecked()) {
                // As with hold, the box stays checked only if startRecording reports success for
                // this number.
                record.setChecked(callController.startRecording(getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER)));
            } else {
                callController.stopRecording();
            }
        });
        // Draws the first state before registering; later changes arrive through onCallStarted.
        showState();
        // Registers after every view is set up, so an event delivered at once can safely call
        // showState.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        Call call = CallController.currentCall;
        // A null call or a disconnected one means the call is over, so recording and call state
        // are cleared for the next call.
        if (call == null || call.getState() == Call.STATE_DISCONNECTED) {
            callController.stopRecording();
            callController.reset();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStarted(CallStartedEvent event) {
        showState();
    }

    private void showState() {
        boolean connected = callController.isConnected();
        // Example: an incoming ringing call shows answer with call_state_in; once connected,
        // answer is hidden and the state is call_state_active. An outgoing call never shows
        // answer.
        answerView.setVisibility(callType == PhoneCallService.CallType.CALL_IN && !connected ? View.VISIBLE : View.GONE);
        int state = connected ? R.string.call_state_active
                : callType == PhoneCallService.CallType.CALL_IN ? R.string.call_state_in : R.string.call_state_out;
        // The second argument is 1 when the speaker is on and 0 when it is off.
        keyboardView.setCallState(getString(state), speaker ? 1 : 0);
    }

    private void onKeyPressed(String keyCode) {
        // "guaduan" hangs up, "mianti" toggles the speaker, and any single-character key is sent
        // as a DTMF tone; other codes are ignored.
        if ("guaduan".equals(keyCode)) {
            callController.hangUp();
        } else if ("mianti".equals(keyCode)) {
            // The flag flips first, the controller gets the new value, and showState redraws with
            // it.
            speaker = !speaker;
            callController.switchAudioRoute(speaker);
            showState();
        } else if (keyCode.length() == 1) {
            callController.sendDtmf(keyCode.charAt(0));
        }
    }
}
