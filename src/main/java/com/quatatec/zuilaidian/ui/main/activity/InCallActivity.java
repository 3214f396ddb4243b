package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.VideoProfile;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.utils.callhelper.CurrentCallHolder;

/**
 * The caller-show screen over a ringing call, opened by the in-call service when the number has a
 * show: the show as a full-screen looping video with the caller's name and number. Accept and
 * refuse answer or hang up the call in CurrentCallHolder; the screen closes either way, and
 * CallManager.hangUp closes it once the call is answered elsewhere or ends.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class InCallActivity extends AppCompatActivity {

    private static final String EXTRA_PHONE_NUMBER = "phone_number";

    private CallInView callInView;

    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, InCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callInView = new CallInView(this);
        setContentView(callInView);
        callInView.setCallData(getIntent().getStringExtra(EXTRA_PHONE_NUMBER), new CallInView.CallActionListener() {
            @Override
            public void onRefuse() {
                Call call = CurrentCallHolder.currentCall;
                if (call != null) {
                    call.disconnect();
                }
                finish();
            }

            @Override
            public void onAccept() {
                Call call = CurrentCallHolder.currentCall;
                if (call != null) {
                    call.answer(VideoProfile.STATE_AUDIO_ONLY);
                }
                finish();
            }

            @Override
            public void onHangUp() {
            }
        });
        callInView.bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        callInView.onShow();
    }

    @Override
    protected void onPause() {
        callInView.onHide();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        callInView.release();
        super.onDestroy();
    }
}
