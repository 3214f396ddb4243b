/*
 * Builds and shows the app's modal prompts (logout confirmation, call-permission guide, ad dialog
 * with a continue button, rights-statement confirmation, "continue setup?" prompt, cache clearing
 * as a dialog or popup) and routes each button to a caller callback, usually after dismissing.
 * Tracking goes through EventBuilder or TrackingEvents. The guide-related dialogs send events only
 * while VideoListFragment.guideShowing is true, and the "continue setup?" dialog clears that
 * shared flag on every exit except continue. The private helpers send the user toward the system
 * default-dialer setting, picking a route by SDK level and device model. They resolve a dialer
 * package from the telecom service, then the installed-dialer list, then a manufacturer-based
 * fallback.
 */
package com.quatatec.zuilaidian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.BaseDialog;
import com.quatatec.zuilaidian.commercial.AdIdConstants;
import com.quatatec.zuilaidian.commercial.AdLoadListener;
import com.quatatec.zuilaidian.commercial.CommercialAdManager;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.common.listener.WallpaperCallback;
import com.quatatec.zuilaidian.diyshow.ui.DIYPolicyActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.SystemTipsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.widget.StateButton;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;

import java.util.List;

/**
 * 来电秀相关弹窗工具类
 */
public class DialerDialogUtils {

    /**
     * Compared case-insensitively with Build.MANUFACTURER in getDefaultDialerPackage to pick the
     * last-resort dialer package when both reflective lookups return null.
     */
    public static final String VIVO_BRAND = "vivo";

    // ==================== 登出确认弹窗 ====================

    /**
     * 显示退出登录确认弹窗
     *
     * @param context  上下文
     * @param title    提示文本
     * @param callback 回调：onConfirm()=确认退出, onCancel()=取消
     */
    public static void showLogoutDialog(Context context, String title, WallpaperCallback callback) {
        // The context is cast straight to Activity, so callers must pass an Activity or the cast
        // throws; returning while it is finishing avoids showing a dialog on a window that is
        // going away.
        if (((Activity) context).isFinishing()) {
            return;
        }
        BaseDialog logoutDialog = new BaseDialog(context, R.style.base_dialog_style);
        logoutDialog.setContentView(R.layout.logout_dlog);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(false);
        // Gravity, width ratio and height ratio are BaseDialog settings; updateLayout applies
        // them, so it has to run after these setters and before show().
        logoutDialog.setGravity(2);
        logoutDialog.setWidthRatio(0);
        logoutDialog.setHeightRatio(0.465f);
        logoutDialog.updateLayout();
        logoutDialog.show();
        // Views come from the dialog's own content; the callback is invoked without a null check
        // in both handlers, so it must be non-null.
        TextView tvTitle = logoutDialog.findViewById(R.id.content);
        tvTitle.setText(title);
        Button btnOk = logoutDialog.findViewById(R.id.btnOk);
        Button btnCancle = logoutDialog.findViewById(R.id.btnCancle);
        // Each button dismisses first and then calls back, so the callback always runs with the
        // dialog already closed.
        btnOk.setOnClickListener(v -> {
            logoutDialog.dismiss();
            callback.onConfirm();
        });

        btnCancle.setOnClickListener(v -> {
            logoutDialog.dismiss();
            callback.onCancel();
        });
    }

    // ==================== 来电授权设置指引弹窗 ====================

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * 显示来电权限设置指引弹窗
     *
     * @param activity   上下文Activity
     * @param callback   弹窗关闭时回调
     */
    public static void showCallPermissionGuide(Activity activity, DismissCallback callback) {
        // Read once when the dialog is built; the texts and both button branches below capture
        // this value, so a change in dialer state while the dialog is open is not reflected.
        boolean isDefaultDiler = CallHelper.isDefaultDialer();
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_call_default, null);
        StateButton leftBtn = mView.findViewById(R.id.left_btn);
        StateButton rightBtn = mView.findViewById(R.id.right_btn);
        TextView tip = mView.findViewById(R.id.change_call_tools_tv);
        // When CallHelper reports true the copy urges keeping the permission; otherwise it urges
        // turning it on, and the two buttons swap meaning accordingly.
        if (isDefaultDiler) {
            tip.setText("仍然建议您开启权限\n关闭后来电秀可能无法展示");
            leftBtn.setText("继续关闭");
            rightBtn.setText("保持开启");
        } else {
            tip.setText("建议开启来电页面替换权限\n防止来电秀失效哦");
            leftBtn.setText("下次再说");
            rightBtn.setText("立即开启");
        }
        // The close button only tracks and dismisses; the DismissCallback still fires through the
        // dismiss listener registered below.
        mView.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                trackVideoEvent("call_video_detail_page", "first_guide_basic_ringreplace_toast_close_click", "新手引导来电页面替换权限弹窗关闭按钮点击", "key_page_dismiss", "next");
                dialog.dismiss();
            }
        });
        // Left button: after dismissing and tracking, only the isDefaultDiler == true case goes on
        // to requestDefaultDialer; otherwise it just closes the dialog.
        leftBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                trackVideoEvent("call_video_detail_page", "first_guide_basic_ringreplace_toast_nexttime_click", "新手引导来电页面替换权限弹窗下次再说按钮点击", "key_page_dismiss", "next");
                if (isDefaultDiler) {
                    requestDefaultDialer(activity);
                }
            }
        });
        // Right button: the settings route opens only when isDefaultDiler is false; when it is
        // already true the button just closes the dialog.
        rightBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                trackVideoEvent("call_video_detail_page", "first_guide_basic_ringreplace_toast_Immediately_open_click", "新手引导来电页面替换权限弹窗立即开启按钮点击", "key_page_dismiss", "next");
                if (!isDefaultDiler) {
                    openDefaultDialerSettings(activity, activity.getPackageName());
                }
            }
        });
        // Only ACTION_UP is tracked so one back press is reported once, not for both down and up;
        // returning false leaves the key unconsumed so the cancelable dialog still closes on back.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    trackVideoEvent("call_video_detail_page", "first_guide_basic_ringreplace_toast_back_click", "新手引导基础权限弹窗返回按钮点击", "key_page_show", "pageshow");
                }
                return false;
            }
        });
        // Close, both buttons and back all end in dismissal, so onDismiss runs once for each
        // showing; a null callback is allowed here.
        dialog.setOnDismissListener(dialog1 -> {
            if (callback != null) callback.onDismiss();
        });
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        // The back key closes the dialog but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // ==================== 激励视频弹窗 ====================

    public interface ContinueCallback {
        void onContinue();
    }

    /**
     * 新手引导显示时通过埋点上报事件
     *
     * @param pageId   页面ID
     * @param eventId  事件ID
     * @param eventName 事件名称
     */
    public static void trackVideoEvent(String pageId, String eventId, String eventName, String param1, String param2) {
        // Events are sent only while the guide flag is set, so the same dialogs shown outside the
        // newbie guide stay silent; page ID, event ID and name go to EventBuilder with an empty
        // second argument.
        if (VideoListFragment.guideShowing) {
            EventBuilder.build(pageId, "", eventId, eventName).send();
        }
    }

    /**
     * 通过埋点上报事件
     */
    public static void trackEvent(String pageId, String eventId, String eventName) {
        // Unconditional counterpart of trackVideoEvent: same EventBuilder call without the
        // guide-flag check.
        EventBuilder.build(pageId, "", eventId, eventName).send();
    }

    /**
     * 显示激励视频弹窗（含关闭按钮）
     *
     * @param activity       上下文Activity
     * @param continueCallback 继续回调
     * @param trackPageId    埋点页面ID
     */
    public static void showRewardDialog(Activity activity, ContinueCallback continueCallback, String trackPageId) {
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.layout_wallpaper_reward, null);
        TextView openBtn = mView.findViewById(R.id.open_tv);
        LinearLayout adContent = mView.findViewById(R.id.ad_content);
        // The feed ad loads asynchronously while the dialog is built and shown; on success it is
        // rendered into adContent, while timeout or error leave that area as inflated and the
        // dialog stays usable.
        CommercialAdManager.getInstance().loadFeedAd2(activity, AdIdConstants.feedAdId, new AdLoadListener() {
            @Override
            public void onLoaded(Object object) {
                CommercialAdManager.getInstance().showFeedAd(activity, AdIdConstants.feedAdId, trackPageId, adContent, null);
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onError(String s) {
            }
        }, "");
        // Closing reports nothing to the caller: no callback runs on the close button or on back,
        // only onContinue from the open button.
        mView.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                trackEvent(trackPageId, "close_click", "关闭按钮点击");
                dialog.dismiss();
            }
        });
        // Dismisses before onContinue so whatever the caller starts next begins with this dialog
        // closed; a null callback just skips that step.
        openBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                trackEvent(trackPageId, "watch_motivational_video", "观看激励视频按钮点击");
                dialog.dismiss();
                if (continueCallback != null) {
                    continueCallback.onContinue();
                }
            }
        });
        // Returning false lets the back key fall through to the default cancel behaviour.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                }
                return false;
            }
        });
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // ==================== 权利声明与投诉指引弹窗 ====================

    public interface PolicyCallback {
        void onClose();
        void onReselect();
        void onConfirm();
    }

    /**
     * 显示权利声明与投诉指引弹窗
     *
     * @param activity  上下文Activity
     * @param pageId    埋点页面ID
     * @param callback  弹窗操作回调
     */
    public static void showDiyPolicyDialog(Activity activity, String pageId, PolicyCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.diy_policy_layout, null);
        StateButton tvContinue = mView.findViewById(R.id.left_btn);
        StateButton tvRight = mView.findViewById(R.id.right_btn);
        EditText etTitle = mView.findViewById(R.id.diy_title);
        CheckBox cb = mView.findViewById(R.id.cb_child);
        // Toggles between the active right_btn and the right_btn_gray placeholder; the confirm
        // listener is on right_btn only, so confirming is possible only while the box is checked
        // and unchecking hides it again.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StateButton tv = mView.findViewById(R.id.right_btn);
                if (isChecked) {
                    mView.findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.right_btn_gray).setVisibility(View.GONE);
                } else {
                    mView.findViewById(R.id.right_btn).setVisibility(View.GONE);
                    mView.findViewById(R.id.right_btn_gray).setVisibility(View.VISIBLE);
                }
            }
        });
        // After every edit the counter is rebuilt as "<length>/10", for example three typed
        // characters show "3/10"; the 10 is display text only and this listener does not limit
        // input.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int leng = etTitle.getText().toString().length();
                TextView tv_count = mView.findViewById(R.id.textcount);
                tv_count.setText(leng + "/10");
            }
        });
        TextView mTvTipClick = mView.findViewById(R.id.policy_text);
        String str = "同意《权利声明与投诉指引》并将视频分享至最来电";
        // The span only restyles the bracketed title in the gray color without underline; its
        // onClick is empty, and the tap is handled by the TextView's own click listener, so
        // tapping anywhere on the text opens the policy page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.diy_btn_gray_normal));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // Span bounds come from string lengths: "同意" is 2 chars and "同意《权利声明与投诉指引》" is 13, so
        // indices 2 to 13 (the bracketed title) are styled; if str changes, both prefixes must
        // still match its start.
        SpannableString spannableString = new SpannableString(str);
        //开始的位置 当前文案位置开始计算的 以及结束的位置
        spannableString.setSpan(clickableSpan, "同意".length(), "同意《权利声明与投诉指引》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipClick.setText(spannableString);
        mTvTipClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), DIYPolicyActivity.class);
                // NEW_TASK lets the view's context start the activity even when that context is
                // not itself an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        // Close: track, dismiss, then onClose; the other two buttons call back first and track
        // afterwards.
        mView.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                TrackingEvents.trackRawEvent(pageId, "", "pop_close_click", "弹窗关闭按钮点击");
                dialog.dismiss();
                if (callback != null) callback.onClose();
            }
        });
        // Left button is the reselect action; the event is sent after onReselect returns.
        tvContinue.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.onReselect();
                TrackingEvents.trackRawEvent(pageId, "", "pop_reselect_click", "重新选择按钮点击");
            }
        });
        // Reachable only while the checkbox is checked, since right_btn is hidden otherwise.
        tvRight.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.onConfirm();
                TrackingEvents.trackRawEvent(pageId, "", "pop_confirm_settings_click", "确认设置按钮点击");
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    TrackingEvents.trackRawEvent(pageId, "", "pop_back_click", "物理返回按钮点击");
                }
                return false;
            }
        });
        dialog.setOnDismissListener(dialog1 -> onDialogDismissed(dialog1));
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // ==================== 问你继续设置吗弹窗 ====================

    /**
     * 显示"要继续设置吗"弹窗
     *
     * @param activity     上下文Activity
     * @param callback     操作回调：onContinue()=继续设置
     */
    public static void showAskContinueDialog(Activity activity, ContinueCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_is_continue, null);
        StateButton leftBtn = mView.findViewById(R.id.left_btn);
        StateButton rightBtn = mView.findViewById(R.id.right_btn);
        // Close, the left button and back all clear guideShowing; each tracks before clearing, so
        // its own event is still sent while the flag is true.
        mView.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                trackVideoEvent("call_video_detail_page", "first_guide_authority_repair_toast_close_click", "新手引导一键修复弹窗关闭按钮点击", "key_page_dismiss", "closenow");
                VideoListFragment.guideShowing = false;
            }
        });
        leftBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                trackVideoEvent("call_video_detail_page", "first_guide_authority_repair_toast_walk_around_click", "新手引导一键修复到处逛逛按钮点击", "key_page_dismiss", "next");
                VideoListFragment.guideShowing = false;
            }
        });
        // Continue leaves guideShowing unchanged so guide tracking carries into the next step; the
        // event is sent after onContinue, so it is dropped if the callback clears the flag.
        rightBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.onContinue();
                trackVideoEvent("call_video_detail_page", "first_guide_authority_repair_toast_Immediately_open_click", "新手引导一键修复弹窗继续开启按钮点击", "key_page_dismiss", "opennow");
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back tracks and ends the guide like the close button; returning false lets the
                // dialog cancel, while an outside tap does not close it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    trackVideoEvent("call_video_detail_page", "first_guide_authority_repair_toast_back_click", "新手引导一键修复物理返回按钮点击", "key_page_show", "pageshow");
                    VideoListFragment.guideShowing = false;
                }
                return false;
            }
        });
        dialog.setContentView(mView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // ==================== 缓存清理弹窗 ====================

    /**
     * 显示缓存清理弹窗（底部对话框样式）
     *
     * @param context  上下文
     * @param callback 回调：onConfirm()=确认清理, onCancel()=取消
     */
    public static void showCacheCleanDialog(Context context, WallpaperCallback callback) {
        // Same precondition as the logout dialog: context must be an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Animation style, gravity, width ratio and fixed height are BaseDialog settings applied
        // by updateLayout before show().
        BaseDialog cachCleanDialog = new BaseDialog(context, R.style.BottomDialogAnimation);
        cachCleanDialog.setContentView(R.layout.cach_clean_dlg);
        // Unlike the other dialogs, outside taps and back close this one too, and those paths call
        // neither onConfirm nor onCancel.
        cachCleanDialog.setCanceledOnTouchOutside(true);
        cachCleanDialog.setCancelable(true);
        cachCleanDialog.setGravity(0);
        cachCleanDialog.setWidthRatio(0);
        cachCleanDialog.setFixedHeight(111f);
        cachCleanDialog.updateLayout();
        cachCleanDialog.show();
        TextView clearCacheTv = cachCleanDialog.findViewById(R.id.tvCacheItem);
        TextView cancleCache = cachCleanDialog.findViewById(R.id.tvCancleItem);
        // Callback must be non-null; both items dismiss first and then call back.
        clearCacheTv.setOnClickListener(v -> {
            cachCleanDialog.dismiss();
            callback.onConfirm();
        });
        cancleCache.setOnClickListener(v -> {
            cachCleanDialog.dismiss();
            callback.onCancel();
        });
    }

    /**
     * 显示缓存清理弹窗（PopupWindow样式）
     *
     * @param anchorView 锚定视图
     * @param context    上下文
     * @param callback   回调：onConfirm()=确认清理, onCancel()=取消
     */
    public static void showCacheCleanPopup(View anchorView, Context context, WallpaperCallback callback) {
        // Popup variant of the same layout; inflating with a null root drops the root's XML layout
        // params, so the PopupWindow's match-parent width and wrap-content height decide the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cach_clean_dlg, null, false);
        TextView clearCacheTv = contentView.findViewById(R.id.tvCacheItem);
        TextView cancleCache = contentView.findViewById(R.id.tvCancleItem);
        PopupWindow popOperate = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popOperate.setAnimationStyle(R.anim.gift_slide_out_bottom);
        popOperate.setTouchable(true);
        // Returning false means touches are never intercepted and reach the popup's views
        // normally.
        popOperate.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popOperate.showAsDropDown(anchorView, Gravity.BOTTOM, 0, 0);
        clearCacheTv.setOnClickListener(v -> {
            popOperate.dismiss();
            callback.onConfirm();
        });
        cancleCache.setOnClickListener(v -> {
            popOperate.dismiss();
            callback.onCancel();
        });
    }

    // ==================== 默认拨号应用设置（内部方法） ====================
    private static void openDefaultDialerSettings(Activity activity, String packageName) {
        // From API 23 the route depends on the exact model string (case-insensitive): one model
        // opens notification-listener settings, the listed models open a specific Settings
        // component plus a delayed tips screen, any other uses the system change-default-dialer
        // request for packageName; below 23 notification-listener settings open. Any exception
        // while starting shows a toast instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Exact-match model checks; an unlisted model falls through to the generic
                // change-default-dialer request in the final else.
                if (DeviceInfo.getModel().equalsIgnoreCase("NTS-AL00")) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if (DeviceInfo.getModel().equalsIgnoreCase("HUAWEI MLA-AL10")) {
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    intent1.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AdvancedAppsActivity"));
                    activity.startActivity(intent1);
                    // The tips activity starts 600 ms after the settings screen so it opens on top
                    // of it; the string array is a path of menu labels ending with the app name.
                    // new Handler() binds to the calling thread's Looper, here the main thread of
                    // the click.
                    new Handler().postDelayed(() -> activity.startActivity(new Intent(activity, SystemTipsActivity.class).putExtra("extra_as_custom", new String[]{"默认应用设置", "拨号", activity.getString(R.string.app_name)})), 600);
                } else if (DeviceInfo.getModel().equalsIgnoreCase("NCE-AL10")) {
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    // These models share the ManageApplicationsActivity component; they differ
                    // only in the first label of the guide path passed to SystemTipsActivity.
                    intent1.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$ManageApplicationsActivity"));
                    activity.startActivity(intent1);
                    new Handler().postDelayed(() -> activity.startActivity(new Intent(activity, SystemTipsActivity.class).putExtra("extra_as_custom", new String[]{"高级", "默认应用设置", "拨号", activity.getString(R.string.app_name)})), 600);
                } else if (DeviceInfo.getModel().equalsIgnoreCase("CAM-AL00")) {
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    intent1.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$ManageApplicationsActivity"));
                    activity.startActivity(intent1);
                    new Handler().postDelayed(() -> activity.startActivity(new Intent(activity, SystemTipsActivity.class).putExtra("extra_as_custom", new String[]{"高级", "默认应用设置", "拨号", activity.getString(R.string.app_name)})), 600);
                } else if (DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10") || DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")) {
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    intent1.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$ManageApplicationsActivity"));
                    activity.startActivity(intent1);
                    new Handler().postDelayed(() -> activity.startActivity(new Intent(activity, SystemTipsActivity.class).putExtra("extra_as_custom", new String[]{"设置", "默认应用设置", "拨号", activity.getString(R.string.app_name)})), 600);
                } else {
                    // Generic route: the system dialog offers to make packageName the default
                    // dialer; NEW_TASK is set on this launch.
                    Intent intent1 = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
                    activity.startActivity(intent1);
                }
            } else {
                //低于6.0时跳转至通知使用权设置
                Intent intent1 = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);
            }

        } catch (Exception e) {
            // Covers any failure above, such as a missing Settings component on the device, by
            // telling the user the feature is unavailable.
            ToastUtils.showToast("暂不支持此功能");
        }
    }

    // ==================== 默认拨号应用设置（内部方法） ====================
    private static void requestDefaultDialer(Activity activity) {
        // From API 23 asks the system to change the default dialer to the package returned by
        // getDefaultDialerPackage; request code 10011 is what the activity's onActivityResult
        // receives.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getDefaultDialerPackage(activity));
            try {
                // A failed launch is only printed; the user gets no feedback and the dialog is
                // already gone.
                activity.startActivityForResult(intent, 10011);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//低于6.0时跳转至通知使用权设置
            // Below API 23 falls back to notification-listener settings, again only printing any
            // failure.
            Intent intent1 = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity1 = activity;
            try {
                activity1.startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 获取默认拨号包名 ====================

    /**
     * 获取默认拨号应用包名
     */
    public static String getDefaultDialerPackage(Context context) {
        // Three sources in order: telecom service, installed-dialer list, then a constant chosen
        // by manufacturer; the result is never null.
        String pkgName = queryTelecomDialer(context);
        if (pkgName != null) return pkgName;
        pkgName = queryInstalledDialer(context);
        if (pkgName != null) return pkgName;
        // Example: on a device whose manufacturer equals VIVO_BRAND ignoring case, with both
        // lookups null, "com.android.dialer" is returned; on any other, "com.android.contacts".
        return Build.MANUFACTURER.equalsIgnoreCase(VIVO_BRAND) ? "com.android.dialer" : "com.android.contacts";
    }

    @SuppressLint("WrongConstant")
    private static String queryTelecomDialer(Context context) {
        // Returns null below API 21, where TELECOM_SERVICE is not available.
        if (Build.VERSION.SDK_INT < 21) return null;
        try {
            Object telecomService = context.getSystemService(Context.TELECOM_SERVICE);
            // Calls the no-argument getSystemDialerPackage by reflection; a missing method, a
            // failed call or a non-String result lands in the catch and yields null.
            return (String) ReflectUtils.invokeMethod(telecomService, "getSystemDialerPackage", (Class[]) null, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    private static String queryInstalledDialer(Context context) {

        // Reflective call to a static method; any exception is swallowed, leaving packages null so
        // the method returns null.
        List<String> packages = null;
        try {
            packages = (List<String>) ReflectUtils.invokeStaticMethod("android.telecom.DefaultDialerManager",
                    "getInstalledDialerApplications",
                    new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
        }
        // First pass wants a package other than this app whose name contains either substring; the
        // second takes the first other package. For [this app, "com.x.phone",
        // "com.android.dialer"] the first pass returns "com.android.dialer"; for [this app,
        // "com.x.phone"] the second pass returns "com.x.phone".
        if (packages != null && !packages.isEmpty()) {
            //优先查找非本包的 android 或 google 拨号应用
            for (String pkg : packages) {
                if (!pkg.equals(context.getPackageName()) && (pkg.contains("android") || pkg.contains("google"))) {
                    return pkg;
                }
            }
            //如果还是没找到，返回列表第一个不是当前包的应用
            for (String pkg : packages) {
                if (!pkg.equals(context.getPackageName())) {
                    return pkg;
                }
            }
        }
        // Reached when the list is null, empty or holds only this app's package.
        return null;
    }
    private static void onDialogDismissed(DialogInterface dialog1) {
    }
}
