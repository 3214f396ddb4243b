/*
 * Full-screen incoming-call view that plays a looping video, cropped to fill the screen, behind
 * the caller's name and number, with accept and refuse buttons. setCallData must run before bind,
 * because bind uses the stored number to look up the contact, video path and display text, and to
 * hook up the click handlers. The host then calls onShow, onHide and release, which start and stop
 * the video, the bouncing accept button and the ringing. The MediaPlayer captured when the video
 * is prepared is what mute, onHide and release silence.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.VideoLoadingController;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

public class CallInView extends ConstraintLayout {
    private VideoView videoView;
    private VideoLoadingController helper;
    private TextView nameText;
    private TextView numberText;
    private ImageView refuseView;
    private ImageView acceptView;
    private ObjectAnimator translationAnimator;
    private String phoneNumber;
    private CallActionListener callListener;
    private MediaPlayer mediaPlayer;
    ConstactsBean contact;
    private ImageView discoveryView;
    private boolean ringing;

    public interface CallActionListener {
        void onRefuse();
        void onAccept();
        void onHangUp();
    }

    public CallInView(Context context) {
        this(context, null);
    }

    public CallInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.call_in_view, this);
        videoView = findViewById(R.id.ijk_video_view);
        nameText = findViewById(R.id.phone_name_tv);
        numberText = findViewById(R.id.phone_name_number);
        refuseView = findViewById(R.id.refuse_iv);
        acceptView = findViewById(R.id.accept_iv);
        discoveryView=findViewById(R.id.img_discovery);
        // The discovery image is hidden on the one device model matched here.
        if (DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")) {
            discoveryView.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier bounce is paused and dropped first, so only one animator drives a view.
     */
    public void setCallInAnimator(View view) {
        if (translationAnimator != null) {
            translationAnimator.pause();
            translationAnimator = null;
        }
        translationAnimator = new ObjectAnimator();
        translationAnimator.setPropertyName("translationY");
        // Seven evenly spaced keyframes over 1500 ms give 250 ms steps: up to -30 dp by 500 ms,
        // back to 0 at 750, up again at 1000, down at 1250, then a rest until the loop restarts.
        translationAnimator.setFloatValues(0f, DensityUtils.dpToPx(-15f), DensityUtils.dpToPx(-30f), 0f, DensityUtils.dpToPx(-30f), 0f, 0f);
        translationAnimator.setDuration(1500);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translationAnimator.setTarget(view);
        translationAnimator.start();
    }


    public void setCallData(String phoneNumber, CallActionListener listener) {
        this.phoneNumber = phoneNumber;
        this.callListener = listener;
    }

    public void bind() {
        // Kept in a field because the refuse handler reads its tracking fields.
        contact = CallHelper.findContactByPhone(phoneNumber);
        Context context = getContext();
        Uri uri = Uri.parse(CallHelper.findVideoPathByPhone(phoneNumber));
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(this::onVideoPrepared);
        nameText.setText(CallHelper.queryContactName(context, phoneNumber));
        numberText.setText(CallHelper.formatPhoneNumber(phoneNumber));
        refuseView.setOnClickListener(this::onRefuseClick);
        acceptView.setOnClickListener(this::onAcceptClick);
        ConstactsBean constactsBean = CallHelper.findContactByPhone(phoneNumber);
        TrackingEvents.trackCallShow(constactsBean.contentType, constactsBean.contentId, constactsBean.contentTit);
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        // Playback is held back here, and it is started again at the end once the sizing below has
        // been applied.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        this.mediaPlayer = mediaPlayer;

        int windowWidth = DensityUtils.getScreenWidth();
        int windowHeight = DensityUtils.getScreenHeight();
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        // Both ratios are height over width. The dimension in which the video is relatively
        // shorter is stretched to the screen and the other overflows, so the video is cropped
        // rather than letterboxed. For example, a 1920x1080 video (0.5625) on a 1080x2340 screen
        // (about 2.17) gets height 2340 and width 2340 / 0.5625 = 4160.
        float videoRatio = videoHeight / (float) videoWidth;
        float windowRatio = windowHeight / (float) windowWidth;

        // release clears videoView, so a prepare callback that arrives afterwards stops here.
        if (videoView == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) videoView.getLayoutParams();

        if (videoRatio < windowRatio) {
            layoutParams.height = windowHeight;
            layoutParams.width = (int) (windowHeight / videoRatio);
        } else {
            layoutParams.width = windowWidth;
            layoutParams.height = (int) (windowWidth * videoRatio);
        }

        videoView.setLayoutParams(layoutParams);


        // Sound stays on only for the device model matched here; all other models play the video
        // silent.
        if (!DeviceInfo.getModel().equalsIgnoreCase("DUA-AL00")) {
            mediaPlayer.setVolume(0f, 0f);
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    private void onRefuseClick(View view) {
        TrackingEvents.trackCallingAnswerRefuse("拒接", contact.contentType, contact.contentId, contact.contentTit);
        if (callListener != null) {
            callListener.onRefuse();
        }
    }

    private void onAcceptClick(View view) {
        if (callListener != null) {
            callListener.onAccept();
        }
    }

    /**
     * Each time the view is shown, the video resumes, the accept button starts bouncing and
     * ringing starts.
     */
    public void onShow() {
        System.out.println("ssss 3");
        videoView.resume();
        setCallInAnimator(acceptView);
        startRinging();
        TrackingEvents.trackEventAndSend("calling_page", "", "calling_page_view_page", "来电页面浏览");
    }

    public void mute() {
        System.out.println("ssss 1");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(0f, 0f);
            } catch (Exception ignored) {
            }
        }
    }

    public void onHide() {
        System.out.println("ssss 2");
        if (videoView != null) {
            videoView.pause();
        }
        // The animator is paused, not cancelled; the next onShow replaces it through
        // setCallInAnimator.
        if (translationAnimator != null) {
            try {
                translationAnimator.pause();
            } catch (Exception ignored) {
            }
        }
        stopRinging();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(0f, 0f);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * The listener is told of the hang-up before playback is torn down, and the video view and
     * player references are then cleared.
     */
    public void release() {
        if (callListener != null) {
            callListener.onHangUp();
        }
        if (videoView != null) {
            try {
                videoView.pause();
                videoView = null;
            } catch (Exception e) {
            }
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.stop();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void startRinging() {
        // Ringing starts only when the ring setting is on. The flag lets stopRinging stop only
        // ringing this view started.
        boolean r = new CallSettings().isRingEnabled();
        if (r) {
            DensityUtils.startRinging(getContext(), r, DensityUtils.ringPattern);
            ringing = true;
        }
    }

    public void stopRinging() {
        if (ringing) {
            DensityUtils.stopRinging();
            ringing = false;
        }
    }

}
