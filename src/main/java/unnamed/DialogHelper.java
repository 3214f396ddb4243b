/*
 * Static factory methods that build, configure and show the app's dialogs: permission prompts,
 * location status, loading, city management, logout, protocol consent, rating, market choice, and
 * cards for living and air quality items. Most follow one sequence. They create a CommonDialog or
 * AppDialogWithView from a layout, and pass the host window to onWindowConfigured when the Context
 * is an Activity. They then set texts, wire the yes and no views to a callback, set the cancel
 * rules, call show() and return the dialog. Many click handlers report the button label and the
 * dialog title through NPStatisticHelper.dialogClick. The rating dialog chains into the market
 * selection or the feedback dialog. The only shared state is the static lottieHelper set by the
 * loading dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agile.frame.app.BaseApplication;
import com.agile.frame.utils.ToastUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.modules.bean.HealthAdviceBean;
import com.pelvivel.jk.weather.modules.bean.MarketItemBean;
import com.pelvivel.jk.weather.modules.feedback.mvp.ui.activity.FeedBackActivity;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.utils.glide.ImageUtil;

import java.util.List;

public class DialogHelper {


    /**
     * Helper for the Lottie view of the most recent loading dialog. Each showLoadingDialog call
     * that finds a lottie view replaces it, so it refers only to the newest one.
     */
    public static LottieHelper lottieHelper ;

    /**
     * When coarse location is already granted, this tells the callback onPermissionSuccess and
     * returns null without showing anything. Otherwise refuse picks the dialog: "refuse" shows the
     * settings dialog and "nerver" shows the request dialog. Any other value shows neither, and
     * the method returns whatever RegularPermissionHelper's getDialog yields.
     */
    public static Dialog requestLocationPermission(final Context context, String refuse, final DialogCallback callback){
        // The cast to FragmentActivity throws for other Context types. The catch swallows that, so
        // the method goes on to the dialog path instead of failing.
        try {
            if (PermissionHelper.getInstance().hasPermission( (FragmentActivity) context, "android.permission.ACCESS_COARSE_LOCATION")){
                if (callback != null){
                    callback.onPermissionSuccess();
                }
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // One listener serves both dialog variants. The OK handler reads refuse again to tell them
        // apart.
        PermissionListener2 listener = new PermissionListener2() {
            @Override
            public void onRequestStart() {
                // The three request lifecycle hooks defer to PermissionCallbackDefaults and add
                // nothing specific to location.
                PermissionCallbackDefaults.onRequestStart(this);
            }

            @Override
            public void onRequestFinished(boolean granted) {
                PermissionCallbackDefaults.onRequestFinished(this, granted);
            }

            @Override
            public void onRequestCanceled() {
                PermissionCallbackDefaults.onRequestCanceled(this);
            }

            @Override
            public void onPermissionFailure(List<String> failed) {
                if (callback != null){
                    callback.onPermissionFailure(failed);
                }
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> failed) {
                if (callback != null){
                    callback.onPermissionFailureWithAskNeverAgain(failed);
                }
            }

            @Override
            public void onPermissionResult(List<String> granted) {
                if (callback != null){
                    // A null or empty granted list counts as not granted and is reported as
                    // clickCancel, not as a permission failure.
                    if (granted != null && !granted.isEmpty()){
                        callback.onPermissionSuccess();
                    }else {
                        callback.clickCancel();
                    }
                }
            }

            @Override
            public void onPermissionSuccess() {
                if (callback != null) {
                    callback.onPermissionSuccess();
                }
            }

            @Override
            public void onOkClick(View okBtn) {
                // btnContent stays empty when callback is null, so the statistic is still sent,
                // but with an empty button label.
                String btnContent = "";
                if (callback != null) {
                    // The refuse variant only sets the label and does not call the callback. Every
                    // other value sends the user to settings through onGoToSettings and passes
                    // refuse through as its data.
                    if ("refuse".equals(refuse)){
                        btnContent=context.getResources().getString(R.string.location_open);
                    }else {
                        btnContent = "去设置";
                        callback.onGoToSettings(refuse);
                    }
                }
                NPStatisticHelper.dialogClick(btnContent,"开启定位服务");
            }

            @Override
            public void onNeverClick(View cancelBtn) {
                if (callback != null) {
                    callback.clickCancel();
                }
                // The cancel click is reported to statistics even when there is no callback.
                NPStatisticHelper.dialogClick("暂时放弃","开启定位服务");
            }
        };
        // Both branches show a dialog only when context is a FragmentActivity. With any other
        // Context nothing is shown here, and the return value is whatever getDialog yields.
        if ("refuse".equals(refuse)){
            if (context instanceof FragmentActivity) {
                RegularPermissionHelper.getInstance().showPermissionSettingDialog( (FragmentActivity) context, "android.permission.ACCESS_COARSE_LOCATION",
                        context.getResources().getString(R.string.dialog_permission_location_title),
                        R.mipmap.icon_regular_dialog_location, listener);
            }
        }else if ("nerver".equals(refuse)) {
            if (context instanceof FragmentActivity){
                RegularPermissionHelper.getInstance().showPermissionDialog((FragmentActivity) context, "android.permission.ACCESS_COARSE_LOCATION", true, listener);
            }
        }
        // The returned dialog is read from the RegularPermissionHelper singleton, not built in
        // this method.
        return RegularPermissionHelper.getInstance().getDialog();
    }

    /**
     * 显示推送通知权限的授权弹窗
     */
    public static CommonDialog showPushPermissionDialog(Context context, DialogCallback callback) {
        // Both buttons call the callback without dismissing the dialog here. Back and
        // outside-touch cancel are disabled, so this method never closes the dialog itself.
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_push_permission);
        if (context instanceof Activity) {
            // The host window reaches onWindowConfigured only when context is an Activity. A plain
            // Context skips the call instead of failing a cast. The other builders use the same
            // guard.
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        if (callback != null) {
            // onConfirm receives an empty string as its data. With a null callback, neither button
            // gets a listener.
            dialog.setOnViewClickListener(R.id.yes, v -> callback.onConfirm(""));
            dialog.setOnViewClickListener(R.id.no, v -> callback.clickCancel());
        }
        dialog.setBackCancelable(false);
        dialog.setTouchOutsideCancelable(false);
        dialog.show();
        return dialog;
    }

    public static AppDialogWithView showFeedbackDialog(Context context, DialogCallback callback) {
        // Each button dismisses the dialog first and then calls the callback, so a screen opened
        // from the callback starts after the dialog is gone. With a null callback no listeners are
        // attached.
        AppDialogWithView dialog = new AppDialogWithView(context, R.layout.jk_dialog_feedback);
        if (callback != null){
            dialog.setOnViewClickListener(R.id.yes, v -> {
                dialog.dismiss();
                callback.onConfirm("");
            });
            dialog.setOnViewClickListener(R.id.no, v -> {
                dialog.dismiss();
                callback.clickCancel();
            });
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示给[应用宝]添加好评弹窗
     */
    public static AppDialogWithView showScoreMarketDialog(Context context) {
        // This dialog is built with the dialog_style theme in addition to the layout.
        AppDialogWithView dialog = new AppDialogWithView(context, R.layout.jk_dialog_score_market,
                R.style.dialog_style);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        // The layout must contain the rating bar and the next button, because both lookups are
        // cast and used directly.
        RatingBar ratingBar = (RatingBar) dialog.getContentViewById(R.id.view_rating_bar);
        TextView next = (TextView) dialog.getContentViewById(R.id.button_next);
        dialog.setHtmlText(
                R.id.text_rating_days, "携手走过春夏秋冬，只为您的肯定，给个好评吧！"
        );
        // next is enabled only while the rating is above zero, so the user has to pick some stars
        // before continuing.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating > 0) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        });
        next.setOnClickListener(v -> {
            float rating = ratingBar.getRating();
            // A rating above 3.0 leads to a market; exactly 3.0 or less opens the feedback dialog.
            // For example, 3.5 stars opens a market and 3 stars opens feedback.
            if (rating > 3.0f) {
                List<MarketItemBean> marketList = MarketAppUtils.getInstalledMarkets(context);
                // With two or more installed markets the user picks one. With exactly one it opens
                // directly, and with none the default market is tried.
                if (marketList.size() > 1) {
                    DialogHelper.showMarketSelectDialog(context, marketList);
                } else if (marketList.size() > 0) {
                    MarketAppUtils.openMarket(context, marketList.get(0));
                } else {
                    MarketAppUtils.openDefaultMarket(context);
                }
            } else {
                // Confirming feedback opens FeedBackActivity. Cancel and settings do nothing, and
                // the permission hooks use the shared defaults.
                DialogHelper.showFeedbackDialog(context, new DialogCallback() {
                    @Override
                    public void onConfirm(String data) {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onGoToSettings(String data) {
                    }

                    @Override
                    public void clickCancel() {
                    }

                    @Override
                    public void onPermissionFailure(List<String> failed) {
                        PermissionCallbackDefaults.defaultPermissionFailure(this, failed);
                    }

                    @Override
                    public void onPermissionFailureWithAskNeverAgain(List<String> failed) {
                        PermissionCallbackDefaults.defaultPermissionFailureAskNever(this, failed);
                    }

                    @Override
                    public void onPermissionSuccess() {
                        PermissionCallbackDefaults.defaultPermissionSuccess(this);
                    }
                });
            }
            // The rating dialog closes after either branch has started its follow-up dialog or
            // screen.
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 应用不稳定无法后台运行弹窗使用权限弹窗封装
     */
    public static CommonDialog showAppUnstableDialog(Context context, String btnStr, DialogCallback callback) {
        // Delegates to showPermissionNeverDialog, with the fixed unstable-run hint as tips and
        // btnStr as btnTips.
        return showPermissionNeverDialog(context,
                context.getResources().getString(R.string.app_can_not_stable_run_hint),
                btnStr,
                callback);
    }

    /**
     * 显示无权限弹窗，可自定义按钮文字
     */
    public static CommonDialog showCustomPermissionNeverDialog(Context context, @NonNull String tips,
                                                               @Nullable String yesText,
                                                               @Nullable String noText,
                                                               boolean bottom,
                                                               DialogCallback callback) {
        // bottom is passed to CommonDialog with the same permission-never layout that
        // showPermissionNeverDialog uses.
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_permission_never, bottom);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        // Outside touch and back are both disabled, so the two buttons are the only way out.
        dialog.setTouchOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.setHtmlText(R.id.dialog_content, tips);
        // A null or empty yesText or noText keeps the layout's default button text.
        if (!TextUtils.isEmpty(yesText)) {
            dialog.setTextById(R.id.yes, yesText);
        }
        if (!TextUtils.isEmpty(noText)) {
            dialog.setTextById(R.id.no, noText);
        }
        if (callback != null) {
            // Yes maps to onGoToSettings, not onConfirm. Neither button dismisses the dialog here.
            dialog.setOnViewClickListener(R.id.yes, v -> callback.onGoToSettings(""));
            dialog.setOnViewClickListener(R.id.no, v -> callback.clickCancel());
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示无权限弹窗
     */
    public static CommonDialog showPermissionNeverDialog(Context context, String tips, String btnTips, DialogCallback callback) {
        // This uses the same layout as the custom variant, always with bottom false. tips goes
        // into dialog_title and btnTips into dialog_content.
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_permission_never, false);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        dialog.setTouchOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.setHtmlText(R.id.dialog_title, tips);
        dialog.setHtmlText(R.id.dialog_content, btnTips);
        if (callback != null) {
            dialog.setOnViewClickListener(R.id.yes, v -> callback.onGoToSettings(""));
            dialog.setOnViewClickListener(R.id.no, v -> callback.clickCancel());
        }
        dialog.show();
        return dialog;
    }

    /**
     * Each button dismisses the dialog, then calls the callback, then reports the click. A null
     * callback leaves the buttons unwired, and back and outside touch stay disabled.
     */
    public static CommonDialog showAutoLocateDialog(Context context, DialogCallback callback) {
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_current_weather);
        TextView tips = (TextView) dialog.getContentViewById(R.id.text_tips);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        if (callback != null) {
            dialog.setOnViewClickListener(R.id.yes, v -> {
                dialog.dismiss();
                callback.onConfirm("");
                NPStatisticHelper.dialogClick("自动定位","定位专享功能");
            });
            dialog.setOnViewClickListener(R.id.no, v -> {
                dialog.dismiss();
                callback.clickCancel();
                NPStatisticHelper.dialogClick("暂时放弃","定位专享功能");
            });
        }
        dialog.setBackCancelable(false);
        dialog.setTouchOutsideCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Returns null for a null Activity. An empty addr or secondLocation leaves the layout's
     * default text in that field.
     */
    public static CommonDialog showCurrentLocationDialog(Activity context, String addr,
                                                         String secondLocation,
                                                         DialogCallback callback) {
        if (context == null) {
            return null;
        }
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_current_location);
        if (!TextUtils.isEmpty(addr)) {
            dialog.setTextById(R.id.text_location_city, addr);
        }
        if (!TextUtils.isEmpty(secondLocation)) {
            dialog.setTextById(R.id.text_location_second_area, secondLocation);
        }
        if (callback != null) {
            // Neither handler dismisses the dialog itself. They only notify the callback and
            // report the click under the current-location title.
            dialog.setOnViewClickListener(R.id.yes, v -> {
                callback.onConfirm("");
                NPStatisticHelper.dialogClick("确定","您当前定位");
            });
            dialog.setOnViewClickListener(R.id.no, v -> {
                callback.clickCancel();
                NPStatisticHelper.dialogClick("重新定位","您当前定位");
            });
        }
        // The window is configured only when the activity has a layout_root and is not finishing.
        // show() runs only while the activity is not finishing.
        if (context.findViewById(R.id.layout_root) != null && !context.isFinishing()) {
            dialog.onWindowConfigured(context.getWindow());
        }

        // For a finishing Activity the dialog is built but not shown, and it is still returned, so
        // a non-null result does not mean the dialog is visible.
        if (!context.isFinishing()) {
            dialog.show();
        }
        return dialog;

    }

    /**
     * 显示加载loading弹窗
     */
    public static CommonDialog showLoadingDialog(Context context) {
        // The host's local class name picks the variant. A name containing AddCityActivity gets
        // the add-city layout, the DialogTheme style, a white title and the small Lottie folder
        // and file. Every other host gets the default layout and assets.
        CommonDialog loadingDialog;
        Activity activity = (Activity) context;
        String url ,defaultLottieName;
        // The url and defaultLottieName values chosen in each branch feed the lottieHelper setup
        // below.
        if (activity != null && activity.getLocalClassName().contains("AddCityActivity")) {
            loadingDialog = new CommonDialog(context, R.layout.zx_dialog_location_add_cify_loading,
                    R.style.DialogTheme);
            // The title is looked up by an id from com.mob.adsdk's R class, so the add-city layout
            // must contain a view with that id.
            TextView titleTv = (TextView) loadingDialog.findViewById(com.mob.adsdk.R.id.tv_title);
            titleTv.setTextColor(context.getResources().getColor(R.color.white));
            url = "smalllocationimgs/";
            defaultLottieName = "small_location_loading_data.json";
        } else {
            loadingDialog = new CommonDialog(context, R.layout.zx_dialog_location_loading);
            url = "locationimgs/";
            defaultLottieName = "location_loading_data.json";
        }
        LottieAnimationView lottieView = (LottieAnimationView) loadingDialog.getContentViewById(R.id.lav_location_lottie_view);
        if (lottieView != null) {

            // A repeat count of 10 plays the animation once and then repeats it 10 times, 11 runs
            // in all, instead of looping forever.
            lottieView.setRepeatCount(10);

            // The new helper goes into the static field and replaces any helper from an earlier
            // loading dialog.
            lottieHelper = new LottieHelper(lottieView);

            lottieHelper.setImageAssetsFolder(url);

            // null is passed as the second argument, so only the bundled default file name is
            // supplied. The folder set above is where the animation's images are read from.
            lottieHelper.loadAnimation(context, null,defaultLottieName);
        }
        if (context instanceof Activity) {
            loadingDialog.onWindowConfigured(activity.getWindow());
        }
        // Auto dismiss is off and back and outside touch are disabled, so the caller must dismiss
        // the returned dialog when loading ends.
        loadingDialog.setAutoDismiss(false);
        loadingDialog.setTouchOutsideCancelable(false);
        loadingDialog.setBackCancelable(false);
        loadingDialog.show();
        return loadingDialog;
    }


    /**
     * Each button dismisses the dialog, then calls the matching DeleteCityCallback method. A null
     * callback leaves both buttons unwired.
     */
    public static CommonDialog showDeleteDefaultCityDialog(Context context, DeleteCityCallback deleteCityCallback) {
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_delete_default_city_confirm_dialog);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        if (deleteCityCallback != null) {
            dialog.setOnViewClickListener(R.id.yes, v -> {
                dialog.dismiss();
                deleteCityCallback.clickConfirm();
            });
            dialog.setOnViewClickListener(R.id.no, v -> {
                dialog.dismiss();
                deleteCityCallback.clickCancel();
            });
        }
        dialog.show();
        return dialog;
    }


    /**
     * An info dialog whose yes button only dismisses it. Outside touch is disabled here, but back
     * cancel is not.
     */
    public static CommonDialog showAddCityDialog(Context context) {
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_add_city);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        dialog.setTouchOutsideCancelable(false);
        dialog.setOnViewClickListener(R.id.yes, v -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * The dialog is built only after the CALL_PHONE request emits its result. A denial shows a
     * toast and no dialog.
     */
    public static void showCallPhoneDialog(final FragmentActivity activity, final String mobile) {

        final String[] mPermission = new String[]{
                "android.permission.CALL_PHONE"};

        new PermissionChecker(activity).request(mPermission).subscribe(granted -> {
            // 当所有权限都允许之后，返回的为true
            if (granted) {
                final CommonDialog dialog = new CommonDialog(activity, R.layout.zx_dialog_phone_call);
                // Window configuration runs only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    dialog.onWindowConfigured(activity.getWindow());
                }

                dialog.setTextById(R.id.text_phone, mobile);
                // Yes places the call directly with ACTION_CALL and a tel: URI built from mobile,
                // which relies on the CALL_PHONE permission granted above.
                dialog.setOnViewClickListener(R.id.yes, v -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + mobile));
                    activity.startActivity(intent);
                });
                dialog.setOnViewClickListener(R.id.no, v -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                // 只要有一个权限禁止，返回false
                ToastUtils.setToastStrShort("请允许拨号权限");
            }
        });


    }

    /**
     * callback must be non-null, since both handlers call it without a check. Each handler
     * dismisses the dialog before notifying.
     */
    public static CommonDialog showLogoutDialog(Context context, LogoutCallback callback) {
        CommonDialog dialog = new CommonDialog(context,
                R.layout.zx_dialog_personal_logout, false, false);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        dialog.setTouchOutsideCancelable(false);
        dialog.setOnViewClickListener(R.id.yes, v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.setOnViewClickListener(R.id.no, v -> {
            dialog.dismiss();
            callback.clickCancel();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示对不起协议弹窗
     */
    public static CommonDialog showProtocolSorryDialog(Activity activity, DetainListener callback) {
        // Takes an Activity and configures its window unconditionally. show() is skipped while the
        // activity is finishing, yet the dialog is still returned.
        CommonDialog dialog = new CommonDialog(activity, R.layout.jk_dialog_protocol_sorry, true);
        dialog.setBackCancelable(false);
        dialog.onWindowConfigured(activity.getWindow());
        dialog.setTouchOutsideCancelable(false);
        dialog.setOnViewClickListener(R.id.yes, v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.setOnViewClickListener(R.id.no, v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Same wiring as showLogoutDialog, with the logoff layout. callback must be non-null.
     */
    public static CommonDialog showLogoffDialog(Context context, LogoutCallback callback) {
        CommonDialog dialog = new CommonDialog(context,
                R.layout.zx_dialog_personal_logoff, false, false);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        dialog.setTouchOutsideCancelable(false);
        dialog.setOnViewClickListener(R.id.yes, v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.setOnViewClickListener(R.id.no, v -> {
            dialog.dismiss();
            callback.clickCancel();
        });
        dialog.show();
        return dialog;
    }


    /**
     * 显示权限申请弹窗
     */
    public static CommonDialog showPermissionRequestDialog(Context context, String mPermission,
                                                           boolean bottom, DialogCallback callback) {
        // Reuses the failed-permission dialog with a fixed title, mPermission as the content text,
        // and an empty btnTips so the no button keeps its layout text.
        CommonDialog dialog =showPermissionFailedDialog(context, "权限申请", mPermission, "", bottom, callback);
        return dialog;
    }

    /**
     * 显示没有开启权限弹窗
     */
    public static CommonDialog showPermissionFailedDialog(Context context, String title,
                                                          String tips,
                                                          String btnTips,
                                                          boolean bottom,
                                                          DialogCallback callback) {
        // title is used both as the dialog_title text and as the dialog name in the click
        // statistics of both buttons.
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_permission_failed, bottom);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        dialog.setTouchOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.setTextById(R.id.dialog_title, title);
        // tips is rendered as HTML, while title is set as plain text.
        dialog.setHtmlText(R.id.dialog_content, tips);
        if (!TextUtils.isEmpty(btnTips)){
            dialog.setTextById(R.id.no, btnTips);
        }
        if (callback != null) {
            dialog.setOnViewClickListener(R.id.yes, v -> {
                callback.onConfirm("");
                NPStatisticHelper.dialogClick("立即开启",title);
            });
            dialog.setOnViewClickListener(R.id.no, v -> {
                callback.clickCancel();
                NPStatisticHelper.dialogClick("以后再说",title);
            });
        }
        dialog.show();
        return dialog;
    }

    /**
     * 显示网络未连接/获取权限失败弹窗
     */
    public static CommonDialog showLocationErrorDialog(Context context, LocationErrorCallback mLocationErrorCallback) {
        CommonDialog dialog = new CommonDialog(context, R.layout.zx_dialog_location_error);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        //判断当前是否有网的状态
        if (NetworkUtils.isNetworkConnected(context)){
            // When the network is connected, locating itself failed, so yes becomes a retry.
            // Without a network the tip changes and yes opens settings. The listener is chosen
            // once at creation, so a change in connectivity while the dialog is open does not
            // update the buttons.
            dialog.setTextById(R.id.text_tips, context.getResources().getString(R.string.location_error_tips));
            dialog.setTextById(R.id.yes, context.getResources().getString(R.string.location_retry_tips));
            dialog.setOnViewClickListener(R.id.yes, v -> {
                dialog.dismiss();
                if (mLocationErrorCallback != null) {
                    mLocationErrorCallback.onRetry();
                }
                NPStatisticHelper.dialogClick(context.getResources().getString(R.string.location_retry_tips),
                        "定位失败");
            });
        }else {
            dialog.setTextById(R.id.text_tips, context.getResources().getString(R.string.location_error_network_tips));
            dialog.setTextById(R.id.yes, context.getResources().getString(R.string.location_opensetting_tips));
            dialog.setOnViewClickListener(R.id.yes, v -> {
                dialog.dismiss();
                if (mLocationErrorCallback != null) {
                    mLocationErrorCallback.onOpenSettings();
                }
                NPStatisticHelper.dialogClick(context.getResources().getString(R.string.location_opensetting_tips),
                        "定位失败");
            });
        }
        // No is wired whatever the network state. With a null callback it still dismisses the
        // dialog and reports the click.
        dialog.setOnViewClickListener(R.id.no, v -> {
            dialog.dismiss();
            if (mLocationErrorCallback != null) {
                mLocationErrorCallback.clickCancel();
            }
            NPStatisticHelper.dialogClick("知道了",
                    "定位失败");
        });
        dialog.show();
        return dialog;
    }

    /**
     * 用户协议的弹窗
     */
    public static CommonDialog showUserProtocolDialog(Activity acitivity, DetainListener listener){
        // Yes stores user_click_protocol as true in PreferenceStore before dismissing and
        // notifying. No only dismisses and notifies, so the flag stays unset. The two link views
        // open the user protocol and the privacy policy without closing the dialog.
        CommonDialog dialog = new CommonDialog(acitivity, R.layout.dialog_user_protocol, true);
        dialog.setBackCancelable(false);
        dialog.onWindowConfigured(acitivity.getWindow());
        dialog.setTouchOutsideCancelable(false);
        dialog.setOnViewClickListener(R.id.yes, v -> {
            PreferenceStore store = PreferenceStore.getInstance();
            store.putBoolean("user_click_protocol", true);
            dialog.dismiss();
            listener.onConfirm();
        });
        dialog.setOnViewClickListener(R.id.no, v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.setOnViewClickListener(R.id.tv_user_protocol, v -> NavUtil.openUserProtocol(acitivity));
        dialog.setOnViewClickListener(R.id.tv_user_privacy_protocol, v -> NavUtil.openPrivacyPolicy(acitivity));
        if (!acitivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示选择应用市场打开的弹窗
     */
    public static AppDialogWithView showMarketSelectDialog(Context context, List<MarketItemBean> marketList) {
        // Markets are listed horizontally, one row item per MarketItemBean, each showing its icon
        // and name.
        AppDialogWithView dialog = new AppDialogWithView(context, R.layout.jk_dialog_select_market);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        RecyclerView listView = (RecyclerView) dialog.getContentViewById(R.id.list_market);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        BaseQuickAdapter<MarketItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<MarketItemBean, BaseViewHolder>
                (R.layout.zx_item_select_market, marketList) {
            @Override
            public void convert(BaseViewHolder helper, MarketItemBean item) {
                helper.setImageDrawable(R.id.image_icon, item.iconDrawable);
                helper.setText(R.id.text_name, item.name);
            }
        };
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String packageName = context.getPackageName();
                Intent rateApp = new Intent(Intent.ACTION_VIEW);
                rateApp.setData(Uri.parse("market://details?id=" + packageName));
                rateApp.setPackage(marketList.get(position).packageName);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                rateApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(rateApp);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.setToastStrShort("请到应用宝给" + context.getString(com.qq.e.R.string.app_name) + "一个好评吧~");
                }
                dialog.dismiss();
            }
        });
        // button_next only closes the list without opening any market.
        dialog.setOnViewClickListener(R.id.button_next, v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 显示生活类型的弹窗
     */
    public static CommonDialog showLivingItemDialog(Context context, LivingEntity livingEntity,
                                                    String weatherDesc, String tomorrowWeather, boolean cityLocation) {
        // livingEntity must be non-null, since its fields are read directly. weatherDesc and
        // tomorrowWeather are shown as given.
        CommonDialog dialog = new CommonDialog(context, R.layout.jk_living_item_dialog);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        // The item name gets a trailing full-width colon before it is set as the heading.
        dialog.setTextById(R.id.living_item_dialog_name, livingEntity.name + "：");
        dialog.setTextById(R.id.living_item_dialog_brief, livingEntity.brief);
        dialog.setTextById(R.id.living_item_dialog_tips, livingEntity.details);
        dialog.setTextById(R.id.text_temperature_tips, tomorrowWeather);

        ImageView image = (ImageView) dialog.getContentViewById(R.id.icon_living);

        // Without an iconUrl, a local icon is chosen from the item type. Otherwise the URL is
        // loaded with a bundled placeholder image.
        if (TextUtils.isEmpty(livingEntity.iconUrl)) {
            image.setImageResource(WeatherIconMapper.getLivingIcon(livingEntity.type));
        } else {
            ImageUtil.imageLoad(context, livingEntity.iconUrl, image,
                    R.mipmap.home_living_icon_diaoyu);
        }
        TextView textWeather = (TextView) dialog.getContentViewById(R.id.living_item_dialog_weather);
        // Marquee and the location icon are applied before the text is set, so a long weather line
        // scrolls on one line next to the icon.
        enableMarquee(textWeather);
        setLocationIcon(textWeather, cityLocation);
        dialog.setTextById(R.id.living_item_dialog_weather, weatherDesc);
        // Auto dismiss is off, and the ok button dismisses the dialog explicitly.
        dialog.setAutoDismiss(false);
        dialog.setOnViewClickListener(R.id.living_item_dialog_ok, v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 天气描述，设置跑马灯效果
     */
    public static void enableMarquee(TextView textView) {
        // Marquee scrolling needs single-line text with MARQUEE ellipsizing. Selecting the view
        // starts the scroll, and focusability keeps it eligible to run.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    /**
     * 自动定位天气，左侧显示定位标志
     */
    public static void setLocationIcon(TextView textView, boolean cityLocation) {
        // False clears all compound drawables, including a location icon set by an earlier call on
        // the same view.
        if (cityLocation) {
            Drawable leftIcon = BaseApplication.getContext().getResources()
                    .getDrawable(R.mipmap.jk_title_location_normal);
            // setCompoundDrawables draws nothing without bounds. The bounds use the minimum width
            // and the minimum height of the icon.
            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
                    leftIcon.getMinimumHeight());
            textView.setCompoundDrawables(leftIcon, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 显示空气质量的弹窗
     */
    public static Dialog showAirQualityDialog(Context context, HealthAdviceBean airQuality) {
        CommonDialog dialog = new CommonDialog(context, R.layout.jk_air_quatily_item_dialog);
        if (context instanceof Activity) {
            dialog.onWindowConfigured(((Activity) context).getWindow());
        }
        ImageView icon = (ImageView) dialog.getContentViewById(R.id.image_icon);
        // The icon comes from getAirQualityIcon using the item type. airQuality must be non-null.
        icon.setImageResource(DialogHelper.getAirQualityIcon(airQuality.getType()));
        dialog.setTextById(R.id.dialog_name, airQuality.getName());
        dialog.setTextById(R.id.dialog_brief, airQuality.getBrief());
        dialog.setTextById(R.id.dialog_tips, airQuality.getDetails());
        dialog.setOnViewClickListener(R.id.dialog_ok, v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * Maps three known type strings to their icons, and any other value falls back to the default
     * icon. type must be non-null, because switching on a null String throws NullPointerException.
     */
    public static int getAirQualityIcon(String type) {
        int icon;
        switch (type) {
            case "ac":
                icon = R.mipmap.jk_air_quality_kongtiao;
                break;
            case "morning_sport":
                icon = R.mipmap.jk_air_quality_chenlian;
                break;
            case "air_pollution":
                icon = R.mipmap.jk_air_quality_kongqi;
                break;
            default:
                icon = R.mipmap.jk_air_quality_guomin;
                break;
        }
        return icon;
    }
}
