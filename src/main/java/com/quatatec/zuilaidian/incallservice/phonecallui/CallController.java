/*
 * Gives the call screen one place to act on the current telecom call: answering, hanging up, DTMF,
 * hold, audio route, mute and microphone recording to a 3GP file. The call, the in-call service,
 * the connected flag and the call type live in static fields that PhoneCallService fills when a
 * call is added, so the call and audio actions do nothing until then. markConnected is what sets
 * connected, and reset clears all the shared state back to empty.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.CallAudioState;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 呼叫控制，包含 接电话，挂电话，录音，静音操作等
 * */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallController {
    private Context context;

    /**
     * Set by PhoneCallService.onCallAdded and moved or cleared in onCallRemoved; it is static, so
     * every controller instance acts on the same call.
     */
    public static Call currentCall;

    private MediaRecorder recorder = null;
    private String recordPath = "";

    private AudioManager audioManager;

    /**
     * Source of audio route, mute and headset state; null until the first call is added and again
     * after reset.
     */
    public static PhoneCallService service;

    public static boolean connected;

    /**
     * PhoneCallService.showNotification copies this into the notification intent, so it is set
     * before that call.
     */
    public static PhoneCallService.CallType callType;

    public CallController(Context context) {
        this.context = context;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**接电话*/
    public void answerCall() {
        if (currentCall != null) {
            // 0 is the audio-only video state, so the call is answered without video.
            currentCall.answer(0);
        }
    }

    /**挂断电话*/
    public void hangUp() {
        if (currentCall != null) {
            currentCall.disconnect();
        }
    }

    public void sendDtmf(char c) {
        if (currentCall != null) {
            // The tone is stopped right after it starts, so each key sends one short tone however
            // long the button is held.
            currentCall.playDtmfTone(c);
            currentCall.stopDtmfTone();
        }
    }

    /**保留电话*/
    public boolean holdCall() {
        // Only an active call is put on hold; ringing, dialing or already held calls return false
        // without reaching telecom.
        if (currentCall != null && currentCall.getState() == Call.STATE_ACTIVE) {
            try {
                currentCall.hold();
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean forceHold() {
        // Unlike holdCall, this asks telecom to hold the call in whatever state it is; only a
        // missing call or a thrown exception gives false.
        if (currentCall != null) {
            System.out.println("yangl:callstatue="+currentCall.getState());
            try {
                currentCall.hold();
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**转换音频 是免提还是手机 speaker true 是免提*/
    public boolean switchAudioRoute(boolean speaker) {
        if (service != null) {
            if (speaker) {
                service.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            } else {
                // With the speaker off, a plugged wired headset, as tracked by the service's
                // headset receiver, wins over the earpiece.
                if (service.isHeadsetConnected()) {
                    service.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET);
                } else {
                    service.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
                }
            }
            // True means the route was requested, not that telecom applied it.
            return true;
        }
        return false;
    }

    /**设置静音*/
    public void setMute(boolean muted) {
        if (service != null) {
            service.setMuted(muted);
        }
    }

    public String stopRecording() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured; the finally block
                // still releases and clears the recorder so the next startRecording can build a
                // new one.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
            // Returns the path set by the last startRecording; null means no recording was
            // running.
            return recordPath;
        }
        return null;
    }

    public boolean startRecording(String phoneNumber) {
        if (recorder == null) {
            recorder = new MediaRecorder();
            // MediaRecorder needs the audio source before the output format, and the format before
            // the output file and encoder, all before prepare; another order makes the setters
            // throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            ensureRecordDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date();
            // The name is the number, a dash and a 14-digit local timestamp, so number 123 gives
            // sdcard/recorder/123-<yyyyMMddHHmmss>.3gp.
            recordPath = "sdcard/recorder/" + phoneNumber + "-" + sdf.format(curDate) + ".3gp";
            recorder.setOutputFile(recordPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                recorder.prepare();
                recorder.start();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Releasing and nulling the recorder on failure lets a later call try again
                // instead of being refused as already recording.
                recorder.release();
                recorder = null;
                return false;
            }
        } else {
            // A second start while a recording runs returns false and leaves that recording
            // untouched.
            return false;
        }
    }

    private void ensureRecordDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recorder";
        File dir = new File(path);
        // mkdir creates only the last level, so the external storage root must already exist.
        if (!dir.exists())
            dir.mkdir();
    }

    public boolean isConnected() {
        return connected;
    }

    public static void markConnected() {
        // Static so the service's call callback and telephony listener can reach it without an
        // instance; each call posts a new CallStartedEvent, even when already connected.
        connected = true;
        EventBus.getDefault().post(new CallStartedEvent());
    }

    public void reset() {
        // Clears the shared static fields too, so it affects every controller; afterwards the call
        // actions are no-ops until the next onCallAdded.
        currentCall = null;
        context = null;
        audioManager = null;
        recorder = null;
        service = null;
        connected = false;
        callType = null;
    }
}
