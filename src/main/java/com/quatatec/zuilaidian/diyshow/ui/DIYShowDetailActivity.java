/*
 * Plays a video the user picked, on a loop, and lets the user apply it in one of three ways: as a
 * call show for chosen contacts, as the default call show, or as a video wallpaper. Each of these
 * buttons goes through handleAction, which stores the choice in pendingAction and shows a policy
 * dialog. Only when the user confirms does the matching flow start: opening contacts, opening a
 * SetShowMenuFragment, or opening the wallpaper sheet. Follow-up results arrive as EventBus
 * events, which are filtered by PAGE_NAME, and as wallpaper activity results. EventBus
 * registration spans onCreate to onDestroy, and playback follows onResume and onPause.
 */
package com.quatatec.zuilaidian.diyshow.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.common.callback.WallpaperCallback;
import com.quatatec.zuilaidian.diyshow.bean.DIYVideoBean;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetShowMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetWallPageFragment;
import com.quatatec.zuilaidian.ui.main.shortvedio.VideoView;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DialerDialogUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.event.AuthEvent;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.callhelper.CallPermissionListener;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DIYShowDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These action codes are what pendingAction holds. TYPE_SET_TA is also the fallback for
     * listType, which is a separate value supplied by the caller.
     */
    public final static int TYPE_SET_TA = 1;
    public final static int TYPE_SET_DEFAULT = 2;
    public final static int TYPE_SET_WALLPAPER = 3;


    /**
     * Every tracking event here uses this as its source. Incoming AuthEvent and ConstactExtraBean
     * events are handled only when their from field equals it.
     */
    public final static String PAGE_NAME = "custom_caller_show_detail_page";


    private VideoView videoView;
    /**
     * Built in readIntent from the DIYVideoBean extra. Only isLocal and the video address are set,
     * so the number, title and type read later keep the values a new RowsBean starts with.
     */
    private VideoListBean.DataBean.RowsBean videoBean;
    /**
     * Supplied by the caller and passed on unchanged to the menu fragment, the wallpaper sheet and
     * the completion screen.
     */
    private int listType;

    private RelativeLayout rlBack;
    private RelativeLayout rlCloseVoice;
    private ImageView imgCloseVoice;
    private LinearLayout llSetPhoneShow;
    private LinearLayout llSetShowTip;

    private LinearLayout llSetTa;
    private LinearLayout llSetDefault;
    private LinearLayout llSetScreen;
    private ImageView imgCallUp;
    /**
     * Holds the action chosen before the policy dialog opened. It is reset to 0 once onConfirm has
     * acted on it.
     */
    private int pendingAction = 0;
    /**
     * Tracks the mute toggle. Playback starts with sound on.
     */
    private boolean voiceOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_diyshow_detail);
        EventBus.getDefault().register(this);
        // readIntent must run before initViews, because initViews reads videoBean's address to set
        // the player URL.
        readIntent();
        initViews();

        TrackingEvents.trackEventAndSend(PAGE_NAME, "", PAGE_NAME + "_view_page", "自定义来电秀详情页浏览");

    }


    /**
     * buildIntent runs outside the try, so a video that is not Serializable throws to the caller.
     * Only a failing startActivity is caught and logged.
     */
    public static void start(Context context, Object video, int listType) {
        Intent intent = buildIntent(context, video, listType);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Intent buildIntent(Context context, Object video, int listType) {
        Intent intent = new Intent(context, DIYShowDetailActivity.class);
        intent.putExtra("object", (Serializable) video);
        intent.putExtra("listType", listType);
        return intent;
    }

    /**
     * Converts the incoming DIYVideoBean into the RowsBean form that the other screens take. If
     * the cast fails, the exception is swallowed and videoBean stays null. If the extra is
     * missing, videoBean is created but has no address.
     */
    private void readIntent() {
        Intent intent = getIntent();

        try {
            DIYVideoBean bean = (DIYVideoBean) intent.getSerializableExtra("object");
            videoBean = new VideoListBean.DataBean.RowsBean();
            videoBean.isLocal = true;
            videoBean.setVideoAddress(bean.getVideoPath());
        } catch (Exception e) {
        }

        // Falls back to TYPE_SET_TA when the caller passed no listType.
        listType = intent.getIntExtra("listType", TYPE_SET_TA);

    }


    /**
     * Sets up the looping player and the click targets. Every clickable view set here is handled
     * by onClick below.
     */
    private void initViews() {
        videoView = (VideoView) findViewById(R.id.video_player);
        videoView.setLooping(true);
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.setScreenScale(5);
        // Only the URL is set here. Playback actually begins in onResume.
        videoView.setUrl(videoBean.getVideoAddress());
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);

        rlCloseVoice = (RelativeLayout) findViewById(R.id.rl_close_voice);
        rlCloseVoice.setOnClickListener(this);
        imgCloseVoice = (ImageView) findViewById(R.id.img_close_voice);

        imgCallUp = (ImageView) findViewById(R.id.img_call_up);
        // The animator is stored in the view's tag, which is how onDestroy later finds and cancels
        // it.
        setCallInAnimator(imgCallUp);


        llSetPhoneShow = (LinearLayout) findViewById(R.id.ll_set_phone_show);
        llSetPhoneShow.setOnClickListener(this);
        llSetShowTip = (LinearLayout) findViewById(R.id.ll_set_show_tip);
        llSetTa = (LinearLayout) findViewById(R.id.ll_set_ta);
        llSetTa.setOnClickListener(this);
        llSetDefault = (LinearLayout) findViewById(R.id.ll_set_default);
        llSetDefault.setOnClickListener(this);
        llSetScreen = (LinearLayout) findViewById(R.id.ll_set_screen);
        llSetScreen.setOnClickListener(this);

    }

    /**
     * Shared gate for the three apply buttons. The dialog answers through callbacks, so the chosen
     * action is kept in pendingAction until then. onConfirm dispatches on it, onReselect closes
     * this screen, and onClose leaves pendingAction as it is.
     */
    private void handleAction(int action) {
        pendingAction = action;
        DialerDialogUtils.showDiyPolicyDialog(this, PAGE_NAME, new DialerDialogUtils.PolicyCallback() {
            @Override
            public void onReselect() {
                finish();
            }

            @Override
            public void onConfirm() {
                switch (pendingAction) {
                    case TYPE_SET_TA:
                        openContacts(videoBean);
                        break;
                    case TYPE_SET_DEFAULT:
                        openSetShowMenu(videoBean);
                        break;
                    // The wallpaper callback is installed before the sheet opens, so it is already
                    // in place when a wallpaper result is reported.
                    case TYPE_SET_WALLPAPER:
                        //先设置壁纸结果回调
                        setWallpaper();
                        //然后打开底部壁纸弹窗
                        openSetWallPage(videoBean);
                        break;
                    default:
                        break;
                }
                // Cleared after dispatch so a later confirm cannot replay an old action.
                pendingAction = 0;
            }

            @Override
            public void onClose() {

            }
        });
    }


    protected void setStatusBar() {
        StatusBarUtils.setStatusBarStyle(this, true, false);
    }

    /**
     * Start and pause failures are ignored. The looping video restarts each time the screen
     * returns to the foreground and stops when it leaves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            videoView.start();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            videoView.pause();
        } catch (Exception e) {
        }
    }

    /**
     * Tears down in a fixed order: unregister from EventBus, cancel the endlessly repeating bounce
     * animator found through the icon's tag, then release the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (imgCallUp != null && imgCallUp.getTag() instanceof ObjectAnimator) {
            ((ObjectAnimator) imgCallUp.getTag()).cancel();
        }
        videoView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to VideoWallpaper with only its request code. resultCode and
        // data are not forwarded.
        VideoWallpaper.onWallpaperResult(this, requestCode);
    }

    /**
     * Bounces the view vertically forever. The seven values are keyframes spaced evenly over 1500
     * ms, so each step lasts 250 ms: 0 → -15dp → -30dp → 0 → -30dp → 0, then a 250 ms hold at 0
     * before the cycle repeats. A negative translationY moves the view up. A null view is ignored.
     */
    public void setCallInAnimator(View view) {
        if (view != null) {
            //设置动画效果平移动画，进来的时候效果
            ObjectAnimator animator = new ObjectAnimator();
            animator.setPropertyName("translationY");
            animator.setFloatValues(0f, DensityUtils.dpToPx(-15f), DensityUtils.dpToPx(-30f), 0f,
                    DensityUtils.dpToPx(-30f), 0f, 0f);//不同时刻Y轴移动的距离
            animator.setDuration(1500);//时间
            animator.setRepeatCount(ObjectAnimator.INFINITE);//重复次数,这里设置一直重复
            animator.setTarget(view);  //绑定在哪个view
            view.setTag(animator);//设置tag
            animator.start();//开始动画
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_set_default:
                TrackingEvents.trackRawEvent(PAGE_NAME, "", "set_for_default_click", "来电秀“设为默认”按钮点击");

                // The set-TA and set-default buttons always hide the tip panel before gating their
                // action. The wallpaper button hides it only when it is visible, which has the
                // same effect.
                llSetShowTip.setVisibility(View.GONE);
                handleAction(TYPE_SET_DEFAULT);

                break;
            case R.id.ll_set_phone_show:
                TrackingEvents.trackRawEvent(PAGE_NAME, "", "set_up_call_show_click", "“设置来电秀”图标点击");

                // This button starts no action itself; it only toggles the tip panel on and off.
                if (llSetShowTip.getVisibility() == View.VISIBLE) {
                    llSetShowTip.setVisibility(View.GONE);
                } else {
                    llSetShowTip.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_set_screen:
                TrackingEvents.trackRawEvent(PAGE_NAME, "", "set_up_wall_paper_show_click", "“设置壁纸”图标点击");

                if (llSetShowTip.getVisibility() == View.VISIBLE) {
                    llSetShowTip.setVisibility(View.GONE);
                }

                handleAction(TYPE_SET_WALLPAPER);
                break;
            case R.id.ll_set_ta:
                TrackingEvents.trackRawEvent(PAGE_NAME, "", "set_for_TA_click", "来电秀“设置TA”按钮点击");

                llSetShowTip.setVisibility(View.GONE);
                handleAction(TYPE_SET_TA);

                break;

            case R.id.rl_back:
                TrackingEvents.trackRawEvent(PAGE_NAME, "", "return_click", "“返回”按钮点击");
                finish();
                break;

            // Mutes or unmutes by setting both channel volumes to 0 or 1, then swaps the icon to
            // match the new voiceOn value.
            case R.id.rl_close_voice:
                if (voiceOn) {
                    videoView.setVolume(0f, 0f);
                    voiceOn = false;
                } else {
                    videoView.setVolume(1f, 1f);
                    voiceOn = true;
                }

                imgCloseVoice.setBackgroundResource(voiceOn ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
                break;
        }
    }


    /**
     * replaceExtras sets the intent's whole extras to this bundle. The contacts screen gets the
     * video and this page as its source, and those are the values later checked in
     * onEvent(ConstactExtraBean).
     */
    public void openContacts(VideoListBean.DataBean.RowsBean videoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_video_bean", videoBean);
        bundle.putString("extra_contacts_from", PAGE_NAME);
        Intent intent = new Intent(DIYShowDetailActivity.this, ContactsActivity.class);
        intent.replaceExtras(bundle);
        startActivity(intent);
    }


    /**
     * The category title and id are passed empty, and listType is forwarded. Opening the menu
     * again under the same tag replaces the previous copy through showFragment.
     */
    public void openSetShowMenu(VideoListBean.DataBean.RowsBean videoBean) {
        SetShowMenuFragment setShowMenuFragment = new SetShowMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", videoBean);
        args.putString("extra_trans_from", PAGE_NAME);
        args.putString("extra_cat_title", "");
        args.putInt("listType", listType);
        args.putString("extra_cat_id", "");
        setShowMenuFragment.setArguments(args);
        showFragment(setShowMenuFragment, "SetShowMenuFragment");
    }

    /**
     * Kept so the wallpaper success callback can dismiss the sheet. It stays null until
     * openSetWallPage has run.
     */
    SetWallPageFragment wallPageFragment;

    public void openSetWallPage(VideoListBean.DataBean.RowsBean videoBean) {

        // The video type is turned into a String by concatenation. The fixed tag used below means
        // a repeated open replaces the earlier sheet.
        wallPageFragment = SetWallPageFragment.showSetWallPage(listType,
                videoBean.getVideoNumber(), videoBean.getTitle(), videoBean.getVideoAddress(), PAGE_NAME, "", videoBean.getVideoType() + "", "DiscoveryFragment", "");

        showFragment(wallPageFragment, "SetWallPageFragment_" + "discovery");
    }

    /**
     * On success, it reports the result and then, inside a try, opens the completion screen with
     * wallpaper flags and dismisses the sheet. If any of those steps throws, the success toast
     * still shows. On failure, it only reports the result.
     */
    private void setWallpaper() {

        VideoWallpaper.setWallpaperCallback(new WallpaperCallback() {
            @Override
            public void onWallpaperSet() {
                //埋点上报  状态：成功或失败
                Map<String, String> params = new HashMap<>();
                params.put("set_up_result", "成功");
                TrackingEvents.trackEventWithParamsSend(PAGE_NAME, "", "set_up_wall_paper_show_result", "壁纸设置成功或失败事件上报", params);

                try {
                    Bundle extra = new Bundle();
                    extra.putBoolean("extra_set_wall", true);
                    extra.putString("extra_trans_from", PAGE_NAME);
                    extra.putString("extra_what", "extra_what_wall");
                    extra.putInt("listType", listType);
                    ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(extra).navigation();
                    wallPageFragment.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ToastUtils.showToast("设置壁纸成功");
            }

            @Override
            public void onWallpaperFailed() {
                //埋点上报  状态：成功或失败
                Map<String, String> params = new HashMap<>();
                params.put("set_up_result", "失败");
                TrackingEvents.trackEventWithParamsSend(PAGE_NAME, "", "set_up_wall_paper_show_result", "壁纸设置成功或失败事件上报", params);

            }
        });
    }


    /**
     * Ignores events that came from another page or carry no video. When isDirect is true, the
     * video is applied at once; otherwise the user confirms in a dialog first. Both paths make the
     * same CallHelper.setVideoAsRingtone call with a listener that leads to applySetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent event) {
        // 判断从哪个页面代开 再进行处理
        if (!TextUtils.equals(PAGE_NAME, event.from))
            return;
        if (event.videoBean == null)
            return;
        CallPermissionListener listener = (setDefault) -> {
            applySetting(event, setDefault);
        };

        if (event.isDirect) {  //直接去应用显示
            CallHelper.setVideoAsRingtone(this, event.from, event.setOther, event.contacts, event.videoBean, listener);
        } else { //确认弹框  并且去应用
            DialerDialogUtils.showAskContinueDialog(this, () -> {
                applyCallShow(event, listener);
            });
        }

    }

    /**
     * When this app is already the default dialer, it opens the completion screen for a ringtone
     * result and passes setDefault as extra_set_other. Otherwise it only shows the call permission
     * guide.
     */
    private void applySetting(AuthEvent event, boolean setDefault) {
        if (CallHelper.isDefaultDialer()) { //已是默认电话应用
            Bundle extra = new Bundle();
            extra.putString("extra_video_number", event.videoBean.getVideoNumber());
            extra.putString("extra_trans_from", event.from);
            extra.putBoolean("extra_set_other", setDefault);
            extra.putStringArray("extra_info", null);
            extra.putInt("listType", listType);
            extra.putString("extra_what", "extra_what_ring");
            ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(extra).navigation();
        } else {
            DialerDialogUtils.showCallPermissionGuide(this, null);
        }
    }

    /**
     * The same call as the direct branch of onEvent(AuthEvent), run only after the user has
     * confirmed.
     */
    private void applyCallShow(AuthEvent event, CallPermissionListener listener) {
        CallHelper.setVideoAsRingtone(this, event.from, event.setOther, event.contacts, event.videoBean, listener);
    }

    /**
     * Opens the menu fragment for the selected contacts only when the event carries a video and a
     * non-empty contact list and came from this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean event) {
        if (event == null || event.videoBean == null)
            return;
        if (event.contactsList != null && event.contactsList.size() > 0 && TextUtils.equals(PAGE_NAME, event.from)) {
            showFragment(SetShowMenuFragment.newInstance(event.contactsList, event.videoBean, PAGE_NAME, "", "", listType), "SetShowMenuFragment");
        }
    }


    /**
     * Any fragment already under the same tag is removed in the same transaction as the add, so at
     * most one copy shows per tag. commitAllowingStateLoss lets the commit go through even after
     * state has been saved. Any exception is swallowed.
     */
    public void showFragment(DialogFragment fragment, String tag) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(fragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayEvent event) {
    }

}
