package com.quatatec.zuilaidian.utils.callhelper;

import android.telecom.TelecomManager;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Setting a video as the caller show, over CallHelper: from a set-show menu the permissions are
 * asked first (PermissionRequest, the fix screen), then the video is downloaded to the video cache
 * (under EncryptUtils.encrypt of its address), accepted by the server (applyVideo), kept in the
 * settings for every call or for the chosen contacts, and its sound saved as the ringtone unless
 * the original ringtone is kept. The callback is told whether it was set for contacts.
 */
public final class CallHelper2 {

    /** What the show needs to find the caller and show over the call screen. */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};

    private CallHelper2() {
    }

    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static boolean isAllPermissionGranted() {
        return PermissionUtils.isGranted(PERMISSIONS);
    }

    public static boolean isServiceEnabled() {
        return isAllPermissionGranted();
    }

    /** Every permission is in place, so the show can run (else the fix tool is offered). */
    public static boolean isAutoFixAvailable() {
        return isAllPermissionGranted();
    }

    /** With a show set (for every call or for a contact) and a permission gone, offers the fix tool. */
    public static void checkFixState(Activity activity) {
        CallSettings settings = new CallSettings();
        boolean showSet = !TextUtils.isEmpty(settings.getVideoPath()) || !settings.getContacts().isEmpty();
        if (showSet && settings.isCallShowOpen() && !isAllPermissionGranted()) {
            DialogUtils.showChangeToolsDialog(activity, null);
        }
    }

    public static void checkState(Activity activity) {
        checkFixState(activity);
    }

    /** The fix screen has asked for the permissions: the show is set at once, as the request's isVideo says. */
    public static void setVideoCall(FragmentActivity activity, String from, BooleanSupplier isVideo, List<ConstactsBean> contacts,
                                    VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        CallHelper.applyRingtone(activity, isVideo.getAsBoolean(), contacts, video, callback::success);
    }

    public static void setCallShow(FragmentActivity activity, String from, BooleanSupplier isVideo, List<ConstactsBean> contacts,
                                   VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        setVideoCall(activity, from, isVideo, contacts, video, callback);
    }

    /** isVideo: the original ringtone stays; else the video's sound becomes the ringtone too. */
    public static void setVideoRingtone(FragmentActivity activity, String from, boolean isVideo, List<ConstactsBean> contacts,
                                        VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        CallHelper.setVideoAsRingtone(activity, from, isVideo, contacts, video, callback::success);
    }

    /** Whether this app is the phone app that shows calls (the default dialer). */
    public static boolean isCallPageReplaced() {
        TelecomManager telecom = (TelecomManager) AppApplication.getInstance().getSystemService(Context.TELECOM_SERVICE);
        return telecom != null && AppApplication.getInstance().getPackageName().equals(telecom.getDefaultDialerPackage());
    }
}
