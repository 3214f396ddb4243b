/*
 * Shows a list dialog of share platforms. On a pick, it starts a Umeng ShareAction for that
 * platform with the video placeholder image. The share listener turns a finished share into a
 * ForwardEvent on EventBus's default bus and a failure into a toast. Sharing needs an Activity
 * that is not finishing. isInstalled asks the share SDK whether a platform's own app is present.
 */
package com.quatatec.zuilaidian.utils;

import com.umeng.socialize.UMShareAPI;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a video through the share SDK: a sheet of platforms titled title; a finished share posts
 * ForwardEvent(videoNumber, from), so the screen that asked counts it.
 */
public final class PlatformInstallChecker {

    /**
     * The order must match the items of R.array.share_platforms, since the tapped row's index
     * picks from this array.
     */
    private static final SHARE_MEDIA[] PLATFORMS =
            {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private PlatformInstallChecker() {
    }

    public static void share(Context context, String videoNumber, String from, String title,
                             VideoListBean.DataBean.RowsBean video) {
        // A context that is not an Activity, or an activity that is finishing, shows nothing and
        // posts no event.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(R.array.share_platforms, (dialog, which) -> new ShareAction(activity)
                        .setPlatform(PLATFORMS[which])
                        .withMedia(new UMImage(activity, R.mipmap.icon_video_placeholder))
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // A ForwardEvent is posted only here; start and cancel do nothing,
                                // so a cancelled share is not counted.
                                EventBus.getDefault().post(new ForwardEvent(videoNumber, from));
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                // The failure reason is not shown; the person sees only the
                                // generic share-failed text.
                                ToastUtils.showShort(activity.getString(R.string.share_failed));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .share())
                .show();
    }

    /**
     * Same as share, for callers that already hold an Activity.
     */
    public static void showShareDialog(Activity activity, String videoNumber, String from, String title,
                                       VideoListBean.DataBean.RowsBean video) {
        share(activity, videoNumber, from, title, video);
    }

    /** Whether the platform's own app is installed. */
    public static boolean isInstalled(Activity activity, SHARE_MEDIA platform) {
        // Delegates to the share SDK's own installed check for that platform.
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }
}
