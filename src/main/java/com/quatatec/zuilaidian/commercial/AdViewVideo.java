/*
 * Shows one native ad from the com.qq.e ad SDK in an inflated layout with poster, media view,
 * download button and countdown. A caller sets the orientation and calls refreshAd; the SDK
 * answers through onADLoaded or onNoAD. A main-thread Handler then binds the loaded ad's content,
 * click tracking and, for video ads, playback callbacks. showVideo swaps the poster for the media
 * view, or hides the view when no ad arrived. The back button, resume/pause and StatusHolder
 * events from EventBus pause and resume playback. The countdown is a self-reposting Handler
 * message.
 */
package com.quatatec.zuilaidian.commercial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdViewVideo extends LinearLayout implements NativeADUnifiedListener {
    private static final String TAG = "AdViewVideo";

    /**
     * Intent extra keys read by buildVideoOption; absent extras fall back to the defaults given
     * there.
     */
    public static final String MUTE = "mute";
    public static final String NETWORK = "network";
    public static final String NEED_COVER = "need_cover";
    public static final String NEED_PROGRESS = "need_progress";
    public static final String ENABLE_DETAIL_PAGE = "enable_detail_page";
    public static final String ENABLE_USER_CONTROL = "enable_user_control";
    public static final String NONE_OPTION = "none_option";


    /**
     * Handler message codes; MSG_COUNTDOWN carries the ad as msg.obj and reposts itself, so
     * removeMessages(MSG_COUNTDOWN) is what stops the countdown.
     */
    private static final int MSG_AD_LOADED = 0;
    private static final int MSG_SHOW_VIDEO = 1;
    private static final int MSG_COUNTDOWN = 2;
    /**
     * Used as the auto-play policy for the NativeUnifiedAD, for the video option built in bindAd,
     * and as buildVideoOption's default.
     */
    private static final int DEFAULT_AUTO_PLAY_POLICY = 1;

    private MediaView mediaView;
    private Button btnDownload;
    private RelativeLayout adInfoContainer;
    private ImageView ivPoster;
    private TextView tvTime;
    private NativeAdContainer nativeAdContainer;

    private NativeUnifiedAD nativeAD;
    private NativeUnifiedADData adData;
    private AQuery aq;

    /**
     * Set from the ad in onVideoStart and read by each countdown tick; it is 0 until a video
     * starts.
     */
    private long videoDuration;
    private ImageView backView;


    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the view, and every case touches views.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    // The millisecond difference is divided by 1000 in integer arithmetic, so only
                    // whole seconds remain: a 15000 ms video at position 3200 ms shows 11.
                    long remain = (long) Math.floor((videoDuration - ad.getVideoCurrentPosition()) / 1000);
                    tvTime.setText("倒计时： " + remain + " s");
                    // Reposts every 500 ms until onVideoPause or resetTimer removes the pending
                    // MSG_COUNTDOWN messages.
                    Message message = handler.obtainMessage(MSG_COUNTDOWN, ad);
                    handler.sendMessageDelayed(message, 500);
                    break;
                case MSG_AD_LOADED:
                    NativeUnifiedADData data = (NativeUnifiedADData) msg.obj;
                    Log.d(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)", data.getPictureWidth(), data.getPictureHeight()));
                    // Binding runs here rather than in onADLoaded, so the view work happens on the
                    // handler's thread whatever thread the SDK calls back on.
                    bindAd(data);
                    Log.d(TAG, "eCPM = " + data.getECPM() + " , eCPMLevel = " + data.getECPMLevel());
                    break;
                case MSG_SHOW_VIDEO:

                    // The poster stays GONE from here on, which also stops a late poster image
                    // from being set by bindAdContent's callback.
                    ivPoster.setVisibility(GONE);
                    mediaView.setVisibility(VISIBLE);

                    break;
                default:
                    break;
            }
        }
    }

    private MessageHandler handler = new MessageHandler();

    public AdViewVideo(Context context) {
        this(context, null);
    }

    public AdViewVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.activity_native_unified_ad_full_screen, this);

        mediaView = (MediaView) view.findViewById(R.id.gdt_media_view);
        ivPoster = (ImageView) view.findViewById(R.id.img_poster);
        adInfoContainer = (RelativeLayout) view.findViewById(R.id.ad_info_container);
        btnDownload = (Button) view.findViewById(R.id.btn_download);
        nativeAdContainer = (NativeAdContainer) view.findViewById(R.id.native_ad_container);
        tvTime = (TextView) view.findViewById(R.id.time_text);

        aq = new AQuery(view.findViewById(R.id.native_ad_container));

        backView = (ImageView) view.findViewById(R.id.ad_back);

        // Back only hides the view and pauses playback; the ad is not destroyed, so adData stays
        // set.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (adData != null) {
                    adData.pauseVideo();
                }
            }
        });

        // Each instance registers at construction, unregisters when detached and registers again
        // when reattached.
        EventBus.getDefault().register(this);
    }

    /**
     * Read by initAd when choosing the second ad id and again by the exposure and click listeners,
     * so it must be set before refreshAd.
     */
    private boolean landscape = false;
    public void setLandSpace(boolean landscape) {
        this.landscape = landscape;
    }
    /**
     * Builds a new NativeUnifiedAD on every call. It passes bannerAdId with interstitialAdId in
     * landscape or rewardAdId otherwise, and this view as the load listener.
     */
    private void initAd() {
        if (landscape) {
            //横版
            nativeAD = new NativeUnifiedAD(getContext(), AdIdConstants.bannerAdId, AdIdConstants.interstitialAdId, AdViewVideo.this);
        } else {
            nativeAD = new NativeUnifiedAD(getContext(), AdIdConstants.bannerAdId, AdIdConstants.rewardAdId, AdViewVideo.this);
        }
        nativeAD.setMaxVideoDuration(30);
        nativeAD.setVideoPlayPolicy(DEFAULT_AUTO_PLAY_POLICY);
        nativeAD.setVideoADContainerRender(1);
    }

    /**
     * The previous ad is destroyed and cleared before the new request, so showVideo treats the
     * view as empty until onADLoaded sets adData again; loadData(1) asks for a single ad.
     */
    public void refreshAd() {
        initAd();
        if (adData != null) {
            adData.destroy();
        }
        adData = null;
        if (nativeAD != null) {
            nativeAD.loadData(1);
        }
    }

    /**
     * Posting instead of acting directly keeps this behind any MSG_AD_LOADED already queued on the
     * same handler, so the media view is shown after binding.
     */
    public void showVideo() {
        if (null != adData) {
            handler.sendEmptyMessage(MSG_SHOW_VIDEO);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, and EventBus throws on a second registration of the
        // same subscriber, so this only registers again on reattachment after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void resume() {
        if (adData != null) {
            Log.i(TAG, "onResume");
            AdViewVideo.this.adData.resume();
        }
    }

    public void pause() {
        if (AdViewVideo.this.adData != null) {
            AdViewVideo.this.adData.pauseVideo();
        }
    }

    /**
     * adData is set here, before binding runs on the handler, so showVideo and pause see the ad as
     * soon as this returns. Only the first ad in the list is used, and an empty or null list
     * leaves adData null.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        if (adList == null || adList.size() <= 0) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_AD_LOADED;
        adData = adList.get(0);
        msg.obj = adData;

        handler.sendMessage(msg);

    }

    /**
     * Only logs; adData stays null after refreshAd, so a later showVideo hides the view.
     */
    @Override
    public void onNoAD(AdError error) {
        Log.d(TAG, "onNoAd error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
    }

    /**
     * Returns null for a null intent or when NONE_OPTION is true. Otherwise every option comes
     * from an extra, defaulting to muted playback, cover image, progress bar and detail page on,
     * and user control off.
     */
    @Nullable
    public static VideoOption buildVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        VideoOption option = null;
        boolean noOption = intent.getBooleanExtra(NONE_OPTION, false);
        if (!noOption) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(intent.getIntExtra(NETWORK, DEFAULT_AUTO_PLAY_POLICY))
                    .setAutoPlayMuted(intent.getBooleanExtra(MUTE, true))
                    .setNeedCoverImage(intent.getBooleanExtra(NEED_COVER, true))
                    .setNeedProgressBar(intent.getBooleanExtra(NEED_PROGRESS, true))
                    .setEnableDetailPage(intent.getBooleanExtra(ENABLE_DETAIL_PAGE, true))
                    .setEnableUserControl(intent.getBooleanExtra(ENABLE_USER_CONTROL, false));
            option = builder.build();
        }
        return option;

    }

    /**
     * Fills the views, makes only the download button clickable for the ad, and attaches tracking
     * listeners. It then binds video playback for pattern type 2 or shows the info panel for the
     * rest, and finally sets sound and the button label.
     */
    private void bindAd(final NativeUnifiedADData ad) {
        bindAdContent(ad);

        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(btnDownload);

        ad.bindAdToView(getContext(), nativeAdContainer, null, clickableViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
                // landscape picks the ad id the exposure is reported under, matching the id initAd
                // used; the click handler below does the same.
                if (landscape) {
                    TrackingEvents.trackAdShowByPosition("recommend_detail_page", ad.getTitle(), AdIdConstants.interstitialAdId);
                } else {
                    TrackingEvents.trackAdShowByPosition("recommend_detail_page", ad.getTitle(), AdIdConstants.rewardAdId);
                }
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked:  clickUrl: " + (String) NativeUnifiedADData.ext.get("clickUrl"));
                if (landscape) {
                    TrackingEvents.trackAdClick("recommend_detail_page", ad.getTitle(), AdIdConstants.interstitialAdId);
                } else {
                    TrackingEvents.trackAdClick("recommend_detail_page", ad.getTitle(), AdIdConstants.rewardAdId);
                }
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            // Runs when the ad's status changes, so the button label follows the app download
            // state and progress.
            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
                updateDownloadButton(btnDownload, ad);
            }
        });
        // 视频广告
        if (ad.getAdPatternType() == 2) {
            // The info panel is transparent over a video and only becomes visible in onVideoStart.
            adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(DEFAULT_AUTO_PLAY_POLICY);
            ad.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady: duration:" + adData.getVideoDuration());
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");

                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart: duration:" + adData.getVideoDuration());
                    adInfoContainer.setVisibility(VISIBLE);
                    // Duration is captured from this ad at start, so each countdown tick measures
                    // against the video that is playing.
                    videoDuration = ad.getVideoDuration();
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("倒计时： " + (long) Math.floor((videoDuration / 1000.0)) + "s");
                    // Starts the countdown loop; the first tick comes 500 ms after the video
                    // starts.
                    Message message = handler.obtainMessage(MSG_COUNTDOWN, ad);
                    handler.sendMessageDelayed(message, 500);
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                    // Dropping pending ticks halts the countdown while paused; onVideoResume
                    // restarts it with an immediate tick.
                    handler.removeMessages(MSG_COUNTDOWN);
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                    Message message = handler.obtainMessage(MSG_COUNTDOWN, ad);
                    handler.sendMessageDelayed(message, 0);
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                    resetTimer();
                    // Completion hides the whole ad view as well as stopping the countdown.
                    setVisibility(GONE);
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                    resetTimer();
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                    resetTimer();
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                    //点击后暂停
                    if (adData != null) {
                        adData.pauseVideo();
                    }
                }

                // Shared by completion, error and stop, so each one ends the countdown and hides
                // its text the same way.
                private void resetTimer() {
                    tvTime.setVisibility(View.GONE);
                    handler.removeMessages(MSG_COUNTDOWN);
                }
            });
        } else {
            // Non-video ads show the info panel right away on a grey background.
            adInfoContainer.setVisibility(VISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
        }
        // Sound is turned on for every pattern type after binding.
        ad.setVideoMute(false); // 设置声音开关
        updateDownloadButton(btnDownload, ad); // 调整自定义下载按钮的状态
    }

    /**
     * Pattern types 1 and 2 fill logo, poster, title and description. Type 3 fills the three-image
     * slots. Type 4 puts the main image in the logo slot and clears the poster. Any other type
     * binds nothing.
     */
    private void bindAdContent(NativeUnifiedADData data) {
        int patternType = data.getAdPatternType();
        if (patternType == 1 || patternType == 2) {
            aq.id(R.id.img_logo).image(data.getIconUrl(), false, true);
            aq.id(R.id.img_poster).image(data.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    // Only a visible poster receives the bitmap, so once MSG_SHOW_VIDEO has hidden
                    // it, a late download does not cover the video.
                    if (iv.getVisibility() == View.VISIBLE) {
                        iv.setImageBitmap(bm);
                    }
                }
            });

            aq.id(R.id.text_title).text(data.getTitle());
            aq.id(R.id.text_desc).text(data.getDesc());
        } else if (patternType == 3) {
            // get(2) throws IndexOutOfBoundsException if the ad supplies fewer than three images.
            aq.id(R.id.img_1).image(data.getImgList().get(0), false, true);
            aq.id(R.id.img_2).image(data.getImgList().get(1), false, true);
            aq.id(R.id.img_3).image(data.getImgList().get(2), false, true);
            aq.id(R.id.native_3img_title).text(data.getTitle());
            aq.id(R.id.native_3img_desc).text(data.getDesc());
        } else if (patternType == 4) {
            aq.id(R.id.img_logo).image(data.getImgUrl(), false, true);
            aq.id(R.id.img_poster).clear();
            aq.id(R.id.text_title).text(data.getTitle());
            aq.id(R.id.text_desc).text(data.getDesc());
        }
    }

    /**
     * Non-app ads always read as browse. App ads map status 0, 1, 2, 4, 8 and 16 to download,
     * launch, update, progress, install and retry labels; for example status 4 with progress 37
     * shows "37%". Any other status falls back to browse.
     */
    public static void updateDownloadButton(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Delivered on the main thread; status 0 pauses, 1 resumes and any other value is ignored.
     * Events arrive only while the view is registered: from construction until detach, and again
     * after reattachment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusHolder statusHolder) {
        Log.i(TAG, "" + statusHolder.status);
        if (statusHolder.status == 0) {
            pause();
        } else if (statusHolder.status == 1) {
            resume();
        }
    }
}
