/*
 * Shows a bottom-anchored dialog that sets a video as wallpaper, either muted or with sound. The
 * static factory stores the entry type in a static field and packs the video and category details
 * into the arguments, which onCreateView reads back. Tapping either option first requests storage
 * permission. Once it is granted, the tap sets the VideoWallpaper mute flag, counts the tap and
 * then either applies the wallpaper and dismisses, or, from the third tap on, starts loading a
 * reward ad and shows a reward prompt. The ad path applies the wallpaper when the ad closes. Each
 * tap also sends an analytics event that depends on sourceType.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.EnvironmentConfig;
import com.quatatec.zuilaidian.utils.DialerDialogUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;
import com.quatatec.zuilaidian.utils.wallpaper.WallpaperHelper;

import java.util.List;

public class SetWallPageFragment extends DialogFragment{
    /**
     * Filled by ButterKnife.bind in onCreateView and released in onDestroy; the binding throws
     * IllegalStateException if unbound a second time.
     */
    Unbinder unbinder;

    /**
     * Static, so taps are counted across every instance of this dialog. It is reset only when the
     * user continues from the reward prompt: taps 1 and 2 apply directly, tap 3 prompts, and if
     * the user does not continue, tap 4 prompts again.
     */
    public static int clickCount;
    private String ringUrl;
    private String videoNumber;
    private String ringName;
    private String transFrom;//来源页
    /**
     * Static and written by showSetWallPage before the fragment exists, so the most recent factory
     * call decides the page name and tracking branch for all instances.
     */
    private static int sourceType;    // 用于区分不同跳转入口
    /**
     * Starts empty and is changed only by updatePageName, which leaves it as it is for types it
     * does not map.
     */
    public static String sourcePage = "";

    /**
     * Null until the load callback stores an ad, and set back to null when the ad closes, so a
     * later prompt applies the wallpaper directly unless a new ad has loaded by then.
     */
    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    /**
     * Written only by the download listener: it becomes true on the first progress callback and
     * false on onIdle.
     */
    private boolean downloadActive = false;

    private String catId;
    private String catTitle;
    private String catType;
    private String tagName;


    /**
     * Sets the static sourceType, then stores each value under the key onCreateView reads. Number
     * and name go in through putSerializable but are read back with getString, which works because
     * they are Strings. updatePageName runs here so sourcePage matches the new type before the
     * dialog is shown.
     */
    public static SetWallPageFragment showSetWallPage(int type,String number, String name, String url, String transFrom, String catId,
                                                      String catTitle, String catType, String tagName) {
        sourceType = type;
        SetWallPageFragment fragment1 = new SetWallPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_video_number", number);
        args.putString("extra_ring_url", url);
        args.putString("extra_trans_from", transFrom);
        args.putSerializable("extra_ring_name", name);
        args.putString("extra_cat_id", catId);
        args.putString("extra_cat_title", catTitle);
        args.putString("extra_cat_type", catType);
        args.putString("tagName", tagName);
        fragment1.setArguments(args);
        updatePageName();
        return fragment1;
    }

    /**
     * Maps each known entry type to an analytics page name. Any other value keeps the previous
     * name: type 0 after type 2 still reports "wall_paper_video_detail_page".
     */
    private static void updatePageName() {
        if (sourceType == 3) {
            sourcePage = "small_video_detail_page";
        } else if (sourceType == 2) {
            sourcePage = "wall_paper_video_detail_page";
        } else if (sourceType == 1) {
            sourcePage = "call_video_detail_page";
        } else if (sourceType == -1) {
            sourcePage = "explore_video_detail_page";
        } else if (sourceType == 5) {
            sourcePage = "more_cate_cate_video_detail_page";
        } else if (sourceType == 4) {
            sourcePage = "more_cate_tag_video_detail_page";
        }
    }

    /**
     * Runs once the dialog window exists. A dimAmount of 0 removes the darkening behind the
     * dialog, and setLayout(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height, so the sheet
     * spans the screen width at its content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;//去掉半透明背景
        window.setAttributes(lp);
        getDialog().getWindow().setLayout(-1, -2);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the click listeners on both option views so they no longer call onViewClicked.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_wall_page, container, false);
        // Colour 0 is fully transparent, so only the layout's own background shows. Together with
        // bottom gravity and the slide animation style, this turns the dialog into a bottom sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Wires both option views to onViewClicked; the unbinder returned here is the one released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // 接收参数
        videoNumber = getArguments().getString("extra_video_number");
        ringName = getArguments().getString("extra_ring_name");
        ringUrl = getArguments().getString("extra_ring_url");

        transFrom = getArguments().getString("extra_trans_from");

        // The category fields and tagName only feed the tracking calls; tagName is used only when
        // sourceType is 5.
        catId = getArguments().getString("extra_cat_id");
        catTitle = getArguments().getString("extra_cat_title");
        catType = getArguments().getString("extra_cat_type");
        tagName = getArguments().getString("tagName");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both options share this handler. The permission request is asynchronous, so all the work
     * happens in the callback. If permission is denied, no mode is set and no wallpaper is
     * applied; only the denial is tracked.
     */
    @OnClick({R.id.ll_model_unsound, R.id.ll_model_sound})
    public void onViewClicked(View view) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // The "allow" event is logged only when read-storage is among the granted
                        // permissions. The mode handling below runs either way.
                        if (granted != null && granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            TrackingEvents.trackStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "allow");
                        }
                        switch (view.getId()){
                            case R.id.ll_model_unsound:
                                // The counter is raised before the check, so the third tap reaches
                                // 3 and takes the reward path.
                                clickCount++;
                                // The mute flag is set before any apply path, so the wallpaper
                                // starts in the chosen mode.
                                VideoWallpaper.setMuted(true);
                                if (clickCount >= 3) {
                                    // The load is asynchronous. If it has not finished when the
                                    // user continues, rewardVideoAd is still null and the
                                    // wallpaper is applied directly.
                                    loadRewardVideo(1);
                                    // Refreshes sourcePage so the prompt receives the page name
                                    // for the current sourceType.
                                    updatePageName();
                                    DialerDialogUtils.showRewardDialog(getActivity(), new DialerDialogUtils.ContinueCallback() {
                                        @Override
                                        public void onContinue() {
                                            clickCount = 0;
                                            if (rewardVideoAd != null) {
                                                try {
                                                    // Showing the ad does not dismiss this dialog;
                                                    // onAdClose applies the wallpaper and dismisses it.
                                                    // An exception here is printed, and neither step
                                                    // happens.
                                                    rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                openDetailAndDismiss();
                                            }
                                        }
                                    }, sourcePage);
                                } else {
                                    openDetailAndDismiss();
                                }

                                // The tracking runs on both the direct path and the prompt path,
                                // with true marking muted mode. Type 4 and any unmapped type fall
                                // to the last branch, which tracks only when the caller came from
                                // "custom_caller_show_detail_page".
                                if (sourceType == 3) {
                                    TrackingEvents.trackSmallVideoVoiceMode(catType, videoNumber, ringName, catId, "小视频", true, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == 2) {
                                    TrackingEvents.trackWallpaperDetailVoiceMode(catType, videoNumber, ringName, catId, "壁纸", true, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == 1) {
                                    TrackingEvents.trackCallVoiceMode(catType, videoNumber, ringName, catId, "来电", true, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == -1) {
                                    TrackingEvents.trackExploreVoiceMode(catType, videoNumber, ringName, catId, "探索", true);
                                } else if (sourceType == 5) {
                                    TrackingEvents.trackWallpaperVoiceMode(videoNumber, ringName, catId, tagName, true, VideoDetailsActivity.currentPosition);
                                } else {
                                    if (TextUtils.equals(transFrom, "custom_caller_show_detail_page")) {
                                        TrackingEvents.trackRawEvent(transFrom, "", "silent_click", "壁纸“无声模式”按钮点击");
                                    }
                                }
                                break;
                            // Mirrors the muted branch: it sets setMuted(false), and its tracking
                            // calls pass false and a different raw event name.
                            case R.id.ll_model_sound:
                                clickCount++;
                                VideoWallpaper.setMuted(false);

                                if (clickCount >= 3) {
                                    loadRewardVideo(1);
                                    updatePageName();
                                    DialerDialogUtils.showRewardDialog(getActivity(), new DialerDialogUtils.ContinueCallback() {
                                        @Override
                                        public void onContinue() {
                                            clickCount = 0;
                                            if (rewardVideoAd != null) {
                                                try {
                                                    rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                openDetailAndDismiss();
                                            }
                                        }
                                    }, sourcePage);
                                } else {
                                    openDetailAndDismiss();
                                }

                                if (sourceType == 3) {
                                    TrackingEvents.trackSmallVideoVoiceMode(catType, videoNumber, ringName, catId, "小视频", false, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == 2) {
                                    TrackingEvents.trackWallpaperDetailVoiceMode(catType, videoNumber, ringName, catId, "壁纸", false, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == 1) {
                                    TrackingEvents.trackCallVoiceMode(catType, videoNumber, ringName, catId, "来电", false, VideoDetailsActivity.currentPosition);
                                } else if (sourceType == -1) {
                                    TrackingEvents.trackExploreVoiceMode(catType, videoNumber, ringName, catId, "探索", false);
                                } else if (sourceType == 5) {
                                    TrackingEvents.trackWallpaperVoiceMode(videoNumber, ringName, catId, tagName, false, VideoDetailsActivity.currentPosition);
                                } else {
                                    if (TextUtils.equals(transFrom, "custom_caller_show_detail_page")) {
                                        TrackingEvents.trackRawEvent(transFrom, "", "voiced_click", "壁纸“有声模式”按钮点击");
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Permanent and one-time denials of read-storage are logged as separate
                        // events, and both can fire from one callback.
                        if (deniedForever != null && deniedForever.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            TrackingEvents.trackStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject_chexbox");
                        }
                        if (denied != null && denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            TrackingEvents.trackStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject");
                        }
                    }
                })
                .request();
    }

    /**
     * Applies the wallpaper from the video number and URL, then closes the dialog. Any exception
     * from dismiss is printed and ignored, so the wallpaper is still applied.
     */
    private void openDetailAndDismiss() {
        WallpaperHelper.setWallpaper(getActivity(), videoNumber, ringUrl);
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds an ad slot with the given orientation (callers pass 1) and a new ad loader, then
     * loads a reward video asynchronously. On success it stores the ad and attaches
     * show/click/close and download listeners. Load errors are ignored, so rewardVideoAd keeps its
     * previous value.
     */
    private void loadRewardVideo(int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(EnvironmentConfig.appId)
                .setOrientation(orientation)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Storing the ad here makes it available to the prompt's continue callback.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Refreshes sourcePage so the impression event carries the page for the
                        // current sourceType.
                        updatePageName();
                        TrackingEvents.trackAdShowWithId(sourcePage, "YOUR_REWARD_VIDEO_CODE_ID", "无");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        System.out.println("onAdCreativeClick ");
                        if (ad != null) {
                            updatePageName();
                            TrackingEvents.trackAdClickWithId(sourcePage, "YOUR_REWARD_VIDEO_CODE_ID", "无");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Clears the reference so the closed ad is not shown again, then finishes
                        // the flow the prompt started.
                        rewardVideoAd = null;
                        openDetailAndDismiss();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Flips the flag only on the first progress callback of a download; onIdle
                        // resets it.
                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }
}
