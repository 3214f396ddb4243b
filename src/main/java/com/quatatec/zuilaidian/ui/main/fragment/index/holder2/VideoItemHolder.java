/*
 * Binds one video entry of a paged list to its item view. It fills the cover, title, counts and
 * tag text, wires the click handlers, and switches the item between a details overlay and a
 * preview overlay. bind() must run before any handler fires, because every handler reads the
 * video, listener, listType and position it stores. Like toggles change the model and view at
 * once, then pass the video to the listener through a main-thread Handler after 100 ms. For
 * listType 1, the first item can chain two one-time guide overlays, each gated by a flag kept
 * through SpUtils.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.holder2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.b.d;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.e;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.TagStore;
import com.quatatec.zuilaidian.common.AppConfig;
import com.quatatec.zuilaidian.ui.main.adapter.AdItem;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoPagerAdapter;
import com.quatatec.zuilaidian.ui.main.widget.SpUtils;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.event.GuideEvent;
import com.quatatec.zuilaidian.utils.EventBuilder;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.NumberFormatUtils;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.ClickUtils;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DeviceTypeUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.widget.magicIndicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Overrides bind() from AdViewHolder, which is the only place that sets the per-item fields below.
 * Those fields stay null until the first bind.
 */
public class VideoItemHolder extends AdViewHolder {

    /**
     * 视频封面
     */
    protected SimpleDraweeView coverImage;
    /**
     * 点赞状态
     */
    protected ImageView likeIcon;
    /**
     * 分享
     */
    protected ImageView shareIcon;
    /**
     * 桌面来电
     */
    protected ImageView callUpIcon;
    /**
     * 设置为铃声
     */
    protected ImageView setPhoneRingIcon;
    protected FrameLayout container;
    /**
     * 喜欢
     */
    protected TextView likeNumber;
    /**
     * 分享
     */
    protected TextView shareNumber;
    /**
     * 名字
     */
    protected TextView videoName;
    /**
     * Shows the formatted view count followed by a fixed suffix.
     */
    protected TextView playNumber;
    /**
     * 设为来电秀
     */
    protected TextView setPhoneShowText;
    /**
     * 来电视频标签
     */
    protected TextView videoTag;
    /**
     * 点击“来电秀”显示的提示框
     */
    protected LinearLayout setShowTip;

    /**
     * setTaLayout and setDefaultLayout sit inside the setShowTip panel; their clicks call
     * onSetForContact and onSetDefault on the listener.
     */
    protected LinearLayout setTaLayout;
    /**
     * Tapping this layout also closes the tip panel. The second guide highlights this view.
     */
    protected LinearLayout setDefaultLayout;
    /**
     * 设为来电秀（壁纸）
     */
    protected LinearLayout setTaLayout2;
    /**
     * 设置默认来电秀（壁纸）
     */
    protected LinearLayout setDefaultLayout2;
    /**
     * 设为壁纸
     */
    protected LinearLayout setScreenLayout;
    /**
     * 来电秀按钮
     */
    protected LinearLayout setPhoneShowLayout;
    /**
     * 喜欢布局
     */
    protected LinearLayout likeLayout;
    /**
     * 分享布局
     */
    protected LinearLayout shareLayout;
    /**
     * 详情布局
     */
    protected RelativeLayout detailsLayout;
    /**
     * 预览布局
     */
    protected RelativeLayout previewLayout;
    /**
     * 主布局
     */
    protected RelativeLayout rootLayout;
    /**
     * Tapping this view queues message 2 on messageHandler, which restarts one icon's frame
     * animation.
     */
    protected View animationView;

    /**
     * These two icons are looked up inside a try block. startImageAnimation returns early when
     * either one is null.
     */
    protected ImageView setPhoneShowIcon;
    protected ImageView setScreenShowIcon;

    /**
     * Assigned on each bind and used for the SpUtils flag writes and reads in the guide and report
     * methods.
     */
    protected Context context;

    /**
     * Per-bind state, replaced on every bind(). Click handlers and messages read these at run
     * time, so they act on the most recently bound video.
     */
    private AdItem listener;
    private boolean hideDetails;
    private int listType;
    private VideoPagerAdapter.OnPreviewStateListener callback;
    private int position;
    private VideoListBean.DataBean.RowsBean video;

    /**
     * Runs on the main looper, so listener callbacks and animation restarts happen on the UI
     * thread even though they are queued as messages. Message 1 carries a liked or unliked video;
     * message 2 carries the video whose icon animation should restart.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Sent 100 ms after a like toggle. Any pending message 1 is removed before each send,
            // so rapid toggles reach onLikeChanged only once, with the final state.
            if (msg.what == 1) {
                VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) msg.obj;
                listener.onLikeChanged(rowsBean);
            }
            // Picks the animation from the video's DB tags. Two or more tags, or a single "1",
            // selects the call-show target; a single "2" selects the screen target. An empty list,
            // or a single tag other than "1" or "2", starts nothing.
            if (msg.what == 2) {
                VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) msg.obj;
                System.out.println("dev: dbTags=" + rowsBean.getVideoDbTags().toString());

                // listType 1 restarts the background animation of the call-show button for
                // call-show tags, but restarts the screen icon's image animation for a single "2".
                if (listType == 1) { //来电
                    if (rowsBean.getVideoDbTags().size() >= 2) {
                        if (setPhoneShowLayout != null)
                            startBackgroundAnimation(setPhoneShowLayout);
                    } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "1")) {
                        if (setPhoneShowLayout != null)
                            startBackgroundAnimation(setPhoneShowLayout);
                    } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "2")) {
                        startImageAnimation(setScreenShowIcon);
                    }
                } else if (listType == 2) { //壁纸
                    if (rowsBean.getVideoDbTags().size() >= 2) {
                        startImageAnimation(setPhoneShowIcon);
                    } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "1")) {
                        startImageAnimation(setPhoneShowIcon);
                    } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "2")) {
                        startBackgroundAnimation(setScreenLayout);
                    }
                } else {
                    // Every other listType uses image animations only, on setPhoneShowIcon or
                    // setScreenShowIcon.
                    if (rowsBean != null) {
                        if (rowsBean.getVideoDbTags().size() >= 2) {
                            startImageAnimation(setPhoneShowIcon);
                        } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "1")) {
                            startImageAnimation(setPhoneShowIcon);
                        } else if (rowsBean.getVideoDbTags().size() == 1 && TextUtils.equals(rowsBean.getVideoDbTags().get(0), "2")) {
                            startImageAnimation(setScreenShowIcon);
                        }
                    }
                }
            }
        }
    };

    /**
     * Looks up every child view once per holder. A missing id leaves its field null.
     */
    public VideoItemHolder(View rootView) {
        super(rootView);
        coverImage = rootView.findViewById(R.id.img_cover);
        likeIcon = rootView.findViewById(R.id.img_likeState);
        shareIcon = rootView.findViewById(R.id.img_share);
        callUpIcon = rootView.findViewById(R.id.img_call_up);
        setPhoneRingIcon = rootView.findViewById(R.id.img_set_phone_ring);
        container = rootView.findViewById(R.id.container);
        likeNumber = rootView.findViewById(R.id.tv_like_number);
        shareNumber = rootView.findViewById(R.id.tv_share_number);
        videoName = rootView.findViewById(R.id.tv_video_name);
        playNumber = rootView.findViewById(R.id.tv_play_number);
        setPhoneShowText = rootView.findViewById(R.id.tv_set_phone_show);
        videoTag = rootView.findViewById(R.id.tv_video_tag);
        setShowTip = rootView.findViewById(R.id.ll_set_show_tip);
        setTaLayout = rootView.findViewById(R.id.ll_set_ta);
        setDefaultLayout = rootView.findViewById(R.id.ll_set_default);

        setTaLayout2 = rootView.findViewById(R.id.ll_set_ta_2);
        setDefaultLayout2 = rootView.findViewById(R.id.ll_set_default_2);
        setScreenLayout = rootView.findViewById(R.id.ll_set_screen);
        setPhoneShowLayout = rootView.findViewById(R.id.ll_set_phone_show);
        likeLayout = rootView.findViewById(R.id.ll_like);
        shareLayout = rootView.findViewById(R.id.ll_share);
        detailsLayout = rootView.findViewById(R.id.rl_details);
        previewLayout = rootView.findViewById(R.id.rl_preview);
        rootLayout = rootView.findViewById(R.id.rl_root);
        animationView = rootView.findViewById(R.id.animation_view);

        try {
            setPhoneShowIcon = rootView.findViewById(R.id.img_set_phone_show);
            setScreenShowIcon = rootView.findViewById(R.id.img_set_screen_show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the tip panel only if it is showing. The ring and wallpaper clicks call this before
     * acting.
     */
    private void hideTip() {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind. setOnClickListener replaces the listeners set by the previous bind
     * rather than adding to them.
     */
    private void bindClickListeners() {

        View.OnClickListener onSetPhoneShowClickListener = view -> onSetPhoneShowClick(view);
        View.OnClickListener onSetDefaultPhoneClickListener = view -> onSetDefaultPhoneClick(view);
        View.OnClickListener onMoreClickListener = view -> onMoreClick(view);
        View.OnClickListener onSetScreenClickListener = view -> onSetScreenClick(view);
        View.OnClickListener onSetScreenDefaultClickListener = view -> onSetScreenDefaultClick(view);

        shareLayout.setOnClickListener(view -> onShareClick(view));
        detailsLayout.setOnClickListener(view -> onDetailsClick(view));
        previewLayout.setOnClickListener(view -> onPreviewClick(view));

        // The like and share layouts are visible only when AppConfig enables like/share; their
        // click listeners are still set either way.
        likeLayout.setVisibility(AppConfig.getInstance().isLikeShareEnabled() ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(AppConfig.getInstance().isLikeShareEnabled() ? View.VISIBLE : View.GONE);

        likeLayout.setOnClickListener(view -> onLikeClick(view));
        setPhoneRingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTip();
                listener.onSetRing(video);
            }
        });
        setScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTip();
                listener.onSetWallpaper(video);
            }
        });
        // Returning true consumes the long press, so releasing after it does not also fire the
        // wallpaper click.
        setScreenLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The call-show button does not set anything itself. It toggles the tip panel that holds
        // the "set for contact" and "set default" options.
        setPhoneShowLayout.setOnClickListener(onMoreClickListener);
        setTaLayout.setOnClickListener(onSetPhoneShowClickListener);
        setDefaultLayout.setOnClickListener(onSetDefaultPhoneClickListener);

        // The two "_2" layouts call the same listener methods as setTaLayout and setDefaultLayout,
        // but report preview tracking events instead.
        setTaLayout2.setOnClickListener(onSetScreenClickListener);
        setDefaultLayout2.setOnClickListener(onSetScreenDefaultClickListener);

        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dropping any pending message 2 first means taps made before the Handler runs
                // collapse into a single animation restart.
                messageHandler.removeMessages(2);
                Message msg = messageHandler.obtainMessage();
                msg.what = 2;
                msg.obj = video;
                messageHandler.sendMessageDelayed(msg, 0);
            }
        });
    }

    /**
     * Toggles the tip panel and reports an event chosen by listType: types 1 and 2 report a detail
     * view with their own page names, and all other types report a call-show click. The current
     * videoTag text is sent as the tag name.
     */
    private void onMoreClick(View view) {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            setShowTip.setVisibility(View.VISIBLE);
        }

        if (listType == 1) {
            TrackingEvents.trackVideoShowSlideUpDetail("call_video_detail_page", video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), videoTag.getText().toString(), VideoDetailsActivity.sourcePage);
        } else if (listType == 2) {
            TrackingEvents.trackVideoShowSlideUpDetail("wall_paper_video_detail_page", video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), videoTag.getText().toString(), VideoDetailsActivity.sourcePage);
        } else {
            TrackingEvents.trackSetCallShowClick(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), videoTag.getText().toString(), listType);
        }
    }

    /**
     * Closes the tip, asks the listener to set the video for a contact, then reports the click
     * along with listType.
     */
    private void onSetPhoneShowClick(View view) {
        setShowTip.setVisibility(View.GONE);
        listener.onSetForContact(video);

        TrackingEvents.trackSetForTAClick(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber(), listType);
    }

    /**
     * Same flow as onSetPhoneShowClick, but calls onSetDefault and reports the default-setting
     * click.
     */
    private void onSetDefaultPhoneClick(View view) {
        setShowTip.setVisibility(View.GONE);
        listener.onSetDefault(video);

        TrackingEvents.trackSetForDefaultClick(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber(), listType);

    }

    /**
     * Same listener call as onSetPhoneShowClick, reported as a preview event with no listType.
     */
    private void onSetScreenClick(View view) {
        setShowTip.setVisibility(View.GONE);
        listener.onSetForContact(video);

        TrackingEvents.trackPreviewSetForTA(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber());
    }

    /**
     * Same listener call as onSetDefaultPhoneClick, reported as a preview event.
     */
    private void onSetScreenDefaultClick(View view) {
        setShowTip.setVisibility(View.GONE);
        listener.onSetDefault(video);

        TrackingEvents.trackPreviewSetForDefault(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber());
    }

    /**
     * While the tip panel is open, a tap only closes it; share is requested only when the panel is
     * already hidden.
     */
    private void onShareClick(View view) {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            //分享
            listener.onShare(video);
        }
    }

    /**
     * The first tap closes an open tip panel. Otherwise, when online, it swaps to the preview
     * overlay, tells the callback that this position entered preview, and starts the bouncing ring
     * icon.
     */
    private void onDetailsClick(View view) {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else if (NetWorkUtils.isConnected()) {
            detailsLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            callback.onPreviewStateChanged(position, true);
            startRingAnimation(callUpIcon);
            // Only listType 0 announces the preview ring, as a plain string on the default
            // EventBus.
            if (listType == 0) {
                EventBus.getDefault().post("showPreviewRing");
            }
        }

        // Tracking runs after either branch above, including when offline or when the tap only
        // closed the tip. listType values outside 0–5 report nothing.
        if (listType == 1) {
            TrackingEvents.trackVideoEnterClickBasic("call_video_list_page", "1-1", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "来电");
            TrackingEvents.trackVideoShowEnterDetail("call_video_list_page", "1-1", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "来电");
        } else if (listType == 2) {
            TrackingEvents.trackVideoEnterClickBasic("wallpaper_video_list_page", "1-2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "壁纸");
            TrackingEvents.trackVideoShowEnterDetail("wallpaper_video_list_page", "1-2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "壁纸");
        } else if (listType == 3) {
            TrackingEvents.trackPreviewClickDetail("3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "小视频", listType);
            TrackingEvents.trackPreviewPageView("3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "小视频");
        } else if (listType == 4 || listType == 5) {
            TrackingEvents.trackPreviewClickDetail("1-3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "视频分类", listType);
            TrackingEvents.trackPreviewPageView("1-3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "视频分类");
        } else if (listType == 0) {
            TrackingEvents.trackPreviewClickDetail("2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "探索", listType);
            TrackingEvents.trackPreviewPageView("2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "探索");
        }
    }

    /**
     * 预览监听
     *
     * @param view
     */
    private void onPreviewClick(View view) {
        // Reverses onDetailsClick: details shown, preview hidden, and the callback told this
        // position left preview.
        detailsLayout.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        callback.onPreviewStateChanged(position, false);
        // startRingAnimation stores its animator in the icon's tag. The tag is null if preview was
        // never opened through onDetailsClick, hence the null check.
        ObjectAnimator anim = (ObjectAnimator) callUpIcon.getTag();
        if (anim != null) {
            anim.cancel();
        }
        // Pairs with the "showPreviewRing" post in onDetailsClick, so a listType 0 listener sees
        // both open and close.
        if (listType == 0) {
            EventBus.getDefault().post("closePreviewRing");
        }
    }

    /**
     * 点赞
     *
     * @param view
     */
    private void onLikeClick(View view) {
        // Fast repeat taps and offline taps are ignored before anything changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetWorkUtils.isConnected()) {
            return;
        }

        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            // Flips the like state and moves the count by one in the matching direction. The count
            // is clamped at 0; for example, unliking at count 0 gives -1, which is reset to 0.
            video.setLikeState(!video.isLikeState());
            video.setCollectionNumber(video.isLikeState() ?
                    video.getCollectionNumber() + 1 : video.getCollectionNumber() - 1);
            if (video.getCollectionNumber() < 0) {
                video.setCollectionNumber(0);
            }
            // The view is updated at once, so it does not wait for the delayed listener message.
            likeNumber.setText(NumberFormatUtils.format(video.getCollectionNumber()));
            likeIcon.setBackgroundResource(video.isLikeState() ?
                    R.mipmap.icon_like_video : R.mipmap.icon_unlike);

            messageHandler.removeMessages(1);
            Message msg = messageHandler.obtainMessage();
            msg.what = 1;
            msg.obj = video;
            messageHandler.sendMessageDelayed(msg, 100);

            // Posts the changed video object itself on the EventBus, immediately rather than after
            // the 100 ms delay.
            EventBus.getDefault().post(video);
        }
    }

    /**
     * Order matters: updateLayout sets overlay visibility, fillData fills the views, and
     * bindClickListeners wires handlers after the fields above are stored.
     */
    @Override
    public void bind(Context context, Object data, AdItem listener, boolean
            hideDetails, int listType, VideoPagerAdapter.OnPreviewStateListener callback, int position) {
        this.context = context;

        this.listener = listener;
        this.hideDetails = hideDetails;
        this.listType = listType;
        this.callback = callback;
        this.position = position;
        this.video = (VideoListBean.DataBean.RowsBean) data;
        updateLayout();
        fillData();
        bindClickListeners();
        // The guide is attempted only for listType 1 and when the device type is not 2. bind
        // passes this holder as the holder argument.
        if (listType == 1 && DeviceTypeUtils.getDeviceType() != 2) { // 来电
            showCallGuide(position, this, video);
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // A failed cover load is caught, so the text fields below are still filled.
        try {
            ImageLoader.load(ImageUrlUtils.getResizedUrl(video.getVideoCover(), 720), coverImage
                    , 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoName.setText("" + video.getTitle());
        // Like state and icon are set here on each bind, so a recycled view does not keep the
        // previous video's like icon.
        likeNumber.setText(NumberFormatUtils.format(video.getCollectionNumber()));
        shareNumber.setText(NumberFormatUtils.format(video.getForwardNumber()));
        playNumber.setText(NumberFormatUtils.format(video.getView())
                + "次播放");
        likeIcon.setBackgroundResource(video.isLikeState() ?
                R.mipmap.icon_like_video : R.mipmap.icon_unlike);
        // Builds the tag line from TagStore's map: each key that equals one of the video's tags
        // appends "#" plus the mapped name, and a final "#" closes the line. For example, a map
        // {"5":"A","7":"B"} with tags ["7"] gives "#B#". Order follows map iteration, and a tag
        // listed twice is appended twice.
        StringBuffer stringBuffer = new StringBuffer();
        Map<String, String> keys = TagStore.getInstance().getTagMap();
        // With no tag map, the method returns before touching videoTag.
        if (keys == null) {
            return;
        }
        for (String key : keys.keySet()) {
            String value = keys.get(key);
            for (int i = 0; i < video.getTags().size(); i++) {
                if (key.equals(video.getTags().get(i))) {
                    stringBuffer.append("#" + value);
                }
            }
        }
        stringBuffer.append("#");
        videoTag.setText(stringBuffer);
    }

    /**
     * Builds new params from the current width and height, then sets only a bottom margin: 56 dp
     * for listType 0 and 26 dp for all other types.
     */
    private void updateLayout() {
        // 动态调整位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(detailsLayout
                .getLayoutParams());
        if (listType == 0) {
            params.setMargins(0, 0, 0, DensityUtils.dp2px(56));
        } else {
            params.setMargins(0, 0, 0, DensityUtils.dp2px(26));
        }
        detailsLayout.setLayoutParams(params);
        // hideDetails decides which overlay a freshly bound item shows first. The two overlays are
        // always set to opposite visibility.
        detailsLayout.setVisibility(hideDetails ? View.GONE : View.VISIBLE);
        previewLayout.setVisibility(hideDetails ? View.VISIBLE : View.GONE);
    }

    /**
     * Bounces the view on translationY through keyframes 0, -15 dp, -30 dp, 0, -30 dp, 0, 0,
     * spread evenly over each 1500 ms cycle. The final 0-to-0 step holds the view still before the
     * cycle repeats. Animation.INFINITE is -1, the same value the animator uses for endless
     * repeats.
     */
    public void startRingAnimation(View view) {
        ObjectAnimator anim = new ObjectAnimator();
        anim.setPropertyName("translationY");
        anim.setFloatValues(0.0F, DensityUtils.dp2px(-15), DensityUtils.dp2px(-30), 0, DensityUtils
                .dp2px(-30), 0f, 0f);
        anim.setDuration(1500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setTarget(view);
        // The animator is kept in the view's tag so onPreviewClick can cancel it later.
        view.setTag(anim);
        anim.start();
    }

    /**
     * Restarts the frame animation set as an ImageView's drawable. Non-ImageViews and null
     * drawables are skipped. Calling stop() first makes start() begin again from the first frame
     * even if the animation is already running.
     */
    public void startImageAnimation(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            AnimationDrawable gifFromAsset = (AnimationDrawable) ((ImageView) view).getDrawable();
            if (gifFromAsset == null) {
                return;
            }
            gifFromAsset.stop();
            gifFromAsset.start();
        }
    }

    /**
     * Same restart as startImageAnimation, but for the frame animation set as the view's
     * background.
     */
    public void startBackgroundAnimation(View view) {
        AnimationDrawable gifFromAsset = (AnimationDrawable) view.getBackground();
        gifFromAsset.stop();
        gifFromAsset.start();
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //设为来电优先
    private void showCallGuide(int position, VideoItemHolder holder, VideoListBean.DataBean
            .RowsBean video) {
        // Shown only for position 0, and only while flag NOVICE_GUIDE_2 is false. All three flags
        // are set true before the overlay is built, so a detached button, which returns early
        // below, still marks the guide as done.
        if (position == 0) { //第一个
            if (SpUtils.getBoolean(listener.getActivity(),
                    "NOVICE_GUIDE_2",
                    false))
                return;
            EventBus.getDefault().post(new GuideEvent(2, false));
            SpUtils.putBoolean(context,
                    "NOVICE_GUIDE_2",
                    true);

            SpUtils.putBoolean(context,
                    "NOVICE_GUIDE_3",
                    true);

            SpUtils.putBoolean(context,
                    "NOVICE_GUIDE_4",
                    true);

            if (holder.setPhoneShowLayout.getParent() == null) {
                return;
            }

            // The overlay highlights setPhoneShowLayout as a rounded rectangle, using a 17 dp
            // value, with the view_guide_v_d layout.
            com.app.hubert.guide.b_2.a(listener.getActivity())
                    .a("grid_view_guide2")
                    .a(true)
                    .a(new com.app.hubert.guide.b.b_2() {
                        @Override
                        public void a(com.app.hubert.guide.a.b_2 controller) {

                        }

                        // The second callback posts GuideEvent 2 as finished and then chains into
                        // the default guide.
                        @Override
                        public void b(com.app.hubert.guide.a.b_2 controller) {
                            EventBus.getDefault().post(new GuideEvent(2, true));
                            showDefaultGuide(position, holder, video);
                        }
                    })
                    .a(com.app.hubert.guide.model.a_2.a().a(holder.setPhoneShowLayout,
                            HighLight.Shape.ROUND_RECTANGLE,
                            UIUtil.dip2px(holder.setPhoneShowLayout.getContext(), 17.0),
                            0, (e) null).a(R.layout.view_guide_v_d, new int[0])
                            .a(false)
                            .a(new d() {
                                @Override
                                public void a(View view, final com.app.hubert.guide.a.b_2 controller) {
                                    // Tapping the guide content reports the click, then resets
                                    // NOVICE_GUIDE_3 and NOVICE_GUIDE_4 to false. Without that
                                    // reset, flag 3 stays true from above and showDefaultGuide
                                    // returns without showing.
                                    view.findViewById(R.id.content)
                                            .setOnClickListener(view1 -> {
                                                //点击来电秀图标
                                                reportCallClick("call_video_detail_page", "" + video.getVideoType(), video.getVideoNumber(),
                                                        video.getTitle(), video.getCategoryNumber(), "来电");
                                                SpUtils.putBoolean(context,
                                                        "NOVICE_GUIDE_3",
                                                        false);

                                                SpUtils.putBoolean(context,
                                                        "NOVICE_GUIDE_4",
                                                        false);

                                                if (controller != null) {
                                                    controller.d();
                                                }
                                                // performClick runs onMoreClick, which opens the tip
                                                // panel so setDefaultLayout is on screen for the
                                                // next guide.
                                                holder.setPhoneShowLayout.performClick();
                                            });
                                }
                            }))
                    .b();
        }
    }

    /**
     * 设为默认
     *
     * @param position
     * @param holder
     * @param video
     */
    private void showDefaultGuide(int position, VideoItemHolder holder, VideoListBean.DataBean.RowsBean video) {
        // Runs for position 0 only while NOVICE_GUIDE_3 is false, and sets it true before the
        // overlay is built. The call-show guide leaves this flag false only when its content was
        // tapped.
        if (position == 0) { //第一个
            if (SpUtils.getBoolean(listener.getActivity(),
                    "NOVICE_GUIDE_3",
                    false))
                return;

            EventBus.getDefault().post(new GuideEvent
                    (3, false));

            SpUtils.putBoolean(context,
                    "NOVICE_GUIDE_3",
                    true);

            if (setDefaultLayout.getParent() == null) {
                return;
            }
            // The overlay highlights setDefaultLayout as a rectangle, using a 3 dp value, with the
            // view_guide_set_def layout.
            com.app.hubert.guide.b_2.a(listener.getActivity())
                    .a("grid_view_guide2")
                    .a(true)
                    .a(new com.app.hubert.guide.b.b_2() {
                        @Override
                        public void a(com.app.hubert.guide.a.b_2 controller) {

                        }

                        // The second callback does what onSetDefaultPhoneClick does, without its
                        // tracking call: closes the tip and asks the listener to set the video as
                        // default.
                        @Override
                        public void b(com.app.hubert.guide.a.b_2 controller) {
                            EventBus.getDefault().post(new GuideEvent
                                    (3, true));
                            setShowTip.setVisibility(View.GONE);
                            listener.onSetDefault(video);
                        }
                    })
                    .a(com.app.hubert.guide.model.a_2.a().a(setDefaultLayout,
                            HighLight.Shape.RECTANGLE,
                            UIUtil.dip2px(setDefaultLayout.getContext(), 3.0))
                            .a(R.layout.view_guide_set_def, new int[0])
                            .a(false)
                            .a(new d() {
                                @Override
                                public void a(View view, final com.app.hubert.guide.a.b_2 controller) {
                                    view.findViewById(R.id.content)
                                            .setOnClickListener(view1 -> {
                                                // Tapping the guide content only reports the click
                                                // and calls the controller. The default is set in
                                                // the callback above, not here.
                                                reportDefaultClick("call_video_detail_page",
                                                        "" + video.getVideoType(), video.getVideoNumber(),
                                                        video.getTitle(), video.getCategoryNumber(), "来电");
                                                if (controller != null) {
                                                    controller.d();
                                                }
                                            });
                                }
                            }))
                    .b();
        }
    }


    /**
     * With isOk true the show event is always sent. Otherwise it is skipped when the flag keyed by
     * page_name is true and listType is 1.
     */
    public void reportShow(String page_name, String event_id, String content_title, boolean isOk) {

        if (isOk == true) {
            EventBuilder.build(page_name, "", event_id, content_title).sendShow();
        } else {
            boolean isshow_guide = SpUtils.getBoolean(context, page_name, false);
            if (isshow_guide == true && listType == 1) {
                return;
            }
            EventBuilder.build(page_name,
                    "",
                    event_id, content_title).sendShow();
        }
    }

    /**
     * Sends a click event with a fixed event id for the call-show guide icon, plus the video's
     * type, id, title and category fields.
     */
    public static void reportCallClick(String page_name, String content_type, String content_id, String content_title,
                                       String content_cate_id, String content_cate_name) {
        EventBuilder.build(page_name,
                "",
                "first_guide_set_up_call_show_click", "新手引导“设置来电秀”图标点击")
                .addParam("content_type", content_type)
                .addParam("content_id", content_id)
                .addParam("content_title", content_title)
                .addParam("content_cate_id", content_cate_id)
                .addParam
                        ("content_cate_name", content_cate_name)
                .sendClick();
    }

    /**
     * Same as reportCallClick, with the event id for the guide's set-default button.
     */
    public static void reportDefaultClick(String page_name, String content_type, String content_id, String content_title,
                                          String content_cate_id, String content_cate_name) {
        EventBuilder.build(page_name,
                "",
                "first_guide_set_for_default_click", "新手引导来电秀“设为默认”按钮点击")
                .addParam("content_type", content_type)
                .addParam("content_id", content_id)
                .addParam("content_title", content_title)
                .addParam("content_cate_id", content_cate_id)
                .addParam
                        ("content_cate_name", content_cate_name)
                .sendClick();
    }
}
