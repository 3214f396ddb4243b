/*
 * Starts social shares through the Umeng share SDK, either from a dialog with four platform
 * buttons or directly through one platform. Each path builds a ShareParams from fixed values and
 * checks with isAppInstalled that the client app for the platform is present. It then calls
 * doShare with a listener and records a tracking event; when the client is missing it only shows a
 * toast. On a successful result the listeners show a toast and post EventBus events for other
 * screens to act on. Circle and zone shares check for the client of their parent platform, WEIXIN
 * or QQ.
 */
package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.base.BaseDialog;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.event.CallUpAnimator;
import com.quatatec.zuilaidian.utils.event.ShareVideoEvent;

import org.greenrobot.eventbus.EventBus;

public class ShareUtils {
    /**
     * 通用分享弹窗
     *
     * @param activity        当前页面
     * @param shareTitle      弹窗标题
     */
    public static void showShareDialog(final Activity activity, String eventType, String eventId, String shareTitle, final VideoListBean.DataBean.RowsBean rowsBean, final int source) {
        // Every field comes from fixed values rather than from the caller; doShare uses only the
        // activity and the image resource.
        final ShareParams shareParams = new ShareParams(activity, "https://www.baidu.com", "标题标题标题", "内容内容内容内容内容内容", "", R.mipmap.icon_share_img);
        // Returns before building any view when the caller passed a null activity.
        if (shareParams.activity == null) {
            return;
        }

        // The dialog is created before the listener so that the listener's onStart can close it.
        final BaseDialog dialog = new BaseDialog(shareParams.activity);
        // One listener serves all four buttons. The dialog closes when a share starts, not when it
        // finishes, and errors and cancels add no handling.
        final UMShareListener listener = new UMShareListener() {
            //开始分享
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                dialog.dismiss();
            }

            //分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");

                // Source 1000 takes priority: it posts a ShareVideoEvent for the row and skips
                // CallUpAnimator even when eventType is set. For example, source 1000 with
                // eventType "x" posts only the video event.
                if (source == 1000) {
                    EventBus.getDefault().post(new ShareVideoEvent(rowsBean, "", -1, 2));
                    return;
                }

                // Other sources post CallUpAnimator only when an event type was given; eventId is
                // passed as it is, even if empty.
                if (!TextUtils.isEmpty(eventType)) {
                    EventBus.getDefault().post(new CallUpAnimator(eventType, eventId));
                }

            }

            //分享失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        View inflate = LayoutInflater.from(shareParams.activity).inflate(R.layout.dialog_share, null);

        TextView titleTv = inflate.findViewById(R.id.title_tv);
        // Without a title the layout's own text stays; with one, the style is applied before the
        // text is set.
        if (!TextUtils.isEmpty(shareTitle)) {
            TextViewUtils.applyStyle(titleTv, shareTitle, true);
            titleTv.setText(shareTitle);
        }

        //微信点击
        inflate.findViewById(R.id.wechat_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // When the client is missing, the dialog is closed here, because no share will
                // start to fire onStart and close it.
                if (isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
                    doShare(shareParams, SHARE_MEDIA.WEIXIN, listener);
                    // Tracking runs only after a share was started, and it dereferences rowsBean,
                    // so rowsBean must not be null whenever WEIXIN is installed.
                    TrackingEvents.trackShareWechatClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                // When a web view is attached it is told the platform code (1 chat, 2 circle, 3 QQ
                // friends), whether or not the client was installed.
                if (shareParams.webView != null) {
                    shareParams.webView.loadUrl("javascript:sendShareType(1)");
                }
            }
        });

        //微信朋友圈点击
        inflate.findViewById(R.id.circle_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Circle shares go through the same WEIXIN client, so the check uses WEIXIN while
                // doShare targets WEIXIN_CIRCLE.
                if (isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
                    doShare(shareParams, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                    TrackingEvents.trackShareWechatCircleClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                if (shareParams.webView != null) {
                    shareParams.webView.loadUrl("javascript:sendShareType(2)");
                }
            }
        });
        //qq好友点击
        inflate.findViewById(R.id.qq_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
                    doShare(shareParams, SHARE_MEDIA.QQ, listener);
                    TrackingEvents.trackShareQQClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                if (shareParams.webView != null) {
                    shareParams.webView.loadUrl("javascript:sendShareType(3)");
                }
            }
        });
        //qq空间点击
        inflate.findViewById(R.id.zone_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Zone shares need the QQ client. Unlike the other three buttons, this one sends
                // nothing to the web view.
                if (isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
                    doShare(shareParams, SHARE_MEDIA.QZONE, listener);
                    TrackingEvents.trackShareQQZoneClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        //取消按钮
        inflate.findViewById(R.id.cancel_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        // The content is set and the dialog shown only after every click listener has been
        // attached.
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Shares only an image built from thumbResId, which is also set as its own thumbnail. The
     * outcome arrives later through the listener's callbacks.
     */
    private static void doShare(ShareParams shareParams, SHARE_MEDIA platform, UMShareListener listener) {
        ShareAction shareAction = new ShareAction(shareParams.activity);
        UMImage image;
        image = new UMImage(shareParams.activity, shareParams.thumbResId);

        image.setThumb(image);
        shareAction.withMedia(image);
        shareAction.setPlatform(platform);
        shareAction.setCallback(listener);
        shareAction.share();
    }

    /**
     * 判断程序是否安装
     *
     * @param activity 上下文
     * @param platform 要匹配的app对应的渠道
     * @return true, 程序已安装, false, 程序未安装
     */
    public static boolean isAppInstalled(Activity activity, SHARE_MEDIA platform) {
        // Delegates to the SDK's per-activity share API to check for the platform's client app.
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }

    /**
     * QQ好友的点击
     *
     * @param activity  当前页面
     */
    public static void shareToQq(final Activity activity, final VideoListBean.DataBean.RowsBean rowsBean, final int source) {
        // Same flow as the dialog's QQ button, but with no dialog to close. source is used only
        // for tracking.
        ShareParams shareParams = new ShareParams(activity, "https://www.baidu.com", "标题标题标题", "内容内容内容内容内容内容", "", R.mipmap.icon_share_img);

        UMShareListener listener = new UMShareListener() {
            //开始分享
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            //分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
                // A null or empty video number suppresses the ShareVideoEvent but not the toast.
                if (!TextUtils.isEmpty(rowsBean.getVideoNumber())) {
                    EventBus.getDefault().post(new ShareVideoEvent(rowsBean, "", -1, 2));
                }
            }

            //分享失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        // With QQ missing only a toast appears, but the web view step below still runs.
        if (isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
            doShare(shareParams, SHARE_MEDIA.QQ, listener);
            TrackingEvents.trackShareQQClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
        } else {
            Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
        }

        if (shareParams.webView != null) {
            shareParams.webView.loadUrl("javascript:sendShareType(3)");
        }
    }

    /**
     * Targets QZONE after checking for the QQ client; like the dialog's zone button, it never
     * notifies the web view.
     */
    public static void shareToQzone(final Activity activity, final VideoListBean.DataBean.RowsBean rowsBean, final int source) {
        ShareParams shareParams = new ShareParams(activity, "https://www.baidu.com", "标题标题标题", "内容内容内容内容内容内容", "", R.mipmap.icon_share_img);

        UMShareListener listener = new UMShareListener() {
            //开始分享
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            //分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");

                if (!TextUtils.isEmpty(rowsBean.getVideoNumber())) {
                    EventBus.getDefault().post(new ShareVideoEvent(rowsBean, "", -1, 2));
                }
            }

            //分享失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        if (isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
            doShare(shareParams, SHARE_MEDIA.QZONE, listener);
            TrackingEvents.trackShareQQZoneClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
        } else {
            Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * WEIXIN counterpart of shareToQq; an attached web view receives code 1.
     */
    public static void shareToWechat(final Activity activity, final VideoListBean.DataBean.RowsBean rowsBean, final int source) {
        ShareParams shareParams = new ShareParams(activity, "https://www.baidu.com", "标题标题标题", "内容内容内容内容内容内容", "", R.mipmap.icon_share_img);

        UMShareListener listener = new UMShareListener() {
            //开始分享
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            //分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");

                if (!TextUtils.isEmpty(rowsBean.getVideoNumber())) {
                    EventBus.getDefault().post(new ShareVideoEvent(rowsBean, "", -1, 2));
                }
            }

            //分享失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        // rowsBean is dereferenced for tracking only on this branch, after the share has been
        // started.
        if (isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
            doShare(shareParams, SHARE_MEDIA.WEIXIN, listener);
            TrackingEvents.trackShareWechatClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
        } else {
            Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
        }

        if (shareParams.webView != null) {
            shareParams.webView.loadUrl("javascript:sendShareType(1)");
        }
    }

    /**
     * WEIXIN_CIRCLE share guarded by the WEIXIN client check; an attached web view receives code
     * 2.
     */
    public static void shareToWechatCircle(final Activity activity, final VideoListBean.DataBean.RowsBean rowsBean, final int source) {
        ShareParams shareParams = new ShareParams(activity, "https://www.baidu.com", "标题标题标题", "内容内容内容内容内容内容", "", R.mipmap.icon_share_img);

        UMShareListener listener = new UMShareListener() {
            //开始分享
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            //分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");

                if (!TextUtils.isEmpty(rowsBean.getVideoNumber())) {
                    EventBus.getDefault().post(new ShareVideoEvent(rowsBean, "", -1, 2));
                }
            }

            //分享失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        if (isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
            doShare(shareParams, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
            TrackingEvents.trackShareWechatCircleClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), source);
        } else {
            Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
        }

        if (shareParams.webView != null) {
            shareParams.webView.loadUrl("javascript:sendShareType(2)");
        }
    }

    /**
     * Holder of the share inputs. webView has no constructor argument and stays null unless a
     * caller assigns it, and every sendShareType call depends on it.
     */
    public static class ShareParams {
        public Activity activity;
        public WebView webView;
        public String url;
        public String title;
        public String content;
        public String tag;
        /**
         * Drawable resource id that doShare turns into the shared image and its thumbnail.
         */
        public int thumbResId;

        public ShareParams(Activity activity, String url, String title, String content, String tag, int thumb) {
            this.activity = activity;
            this.url = url;
            this.title = title;
            this.content = content;
            this.tag = tag;
            this.thumbResId = thumb;
        }
    }
}
