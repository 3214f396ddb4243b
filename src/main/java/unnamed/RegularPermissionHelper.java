/*
 * Gates app features on Android runtime permissions and shows the app's consent, permission,
 * detain, logout and overlay dialogs through RegularDialogFactory, all from one shared instance.
 * Each check method asks PermissionHelper whether a permission is held. If it is, the method
 * reports success at once; if not, it opens showPermissionSettingDialog, which requests the
 * permission and, on refusal, opens a follow-up dialog from showPermissionDialogWithType. Refusals
 * are saved in PermissionStatusStore: never-ask-again marks, keyed through getPermissionKey,
 * decide whether later dialogs offer the settings button, and reportPermissionStatus records each
 * result under its own keys. The settingsDialog and currentDialog fields hold the most recently
 * created dialogs. NavUtil.sEnabled is set true when the user proceeds and cleared when a result
 * arrives.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.comm.xn.libary.utils.XNNetworkUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.config.listener.NewPartConfigRequestCallback;
import com.pelvivel.jk.weather.constant.PermissionStatus;
import com.jike.appupdate.utils.SpUtils;
import com.quatatec.statistic.xnplus.NPDeskStatisticHelper;

import java.util.ArrayList;
import java.util.List;

public class RegularPermissionHelper {
    public static final String TAG = "RegularHelper";
    /**
     * Preference key for the date string of the last permission prompt, written by
     * savePermissionCheckTime and by shouldRequestPermissions.
     */
    public static final String KEY_PERMISSION_CHECK_TIME = "PERMISSION_CHECK_TIME";
    /**
     * Preference key for how many prompts shouldRequestPermissions has allowed; it is read with a
     * default of 1.
     */
    public static final String KEY_PERMISSION_CHECK_LIMIT = "PERMISSION_CHECK_LIMIT";

    /**
     * Selectors for showKeepPermissionDialog that choose which of phone and storage the dialog
     * names; any other value leaves the title name and content empty.
     */
    public static final int TYPE_BOTH = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_STORAGE = 2;

    /**
     * These permission strings equal the matching Manifest.permission constants, so Manifest
     * values passed elsewhere compare equal to them in getPermissionKey and
     * reportPermissionStatus.
     */
    public static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String KEY_REGULAR_PERMISSION_SUSPEND = "REGULAR_PERMISSION_SUSPEND";

    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * 注销账号
     */
    public static final String KEY_REGULAR_PERMISSION_LOGOUT = "REGULAR_PERMISSION_LOGOUT";
    /**
     * 确认注销账号
     */
    public static final String KEY_REGULAR_PERMISSION_CONFIRM_LOGOUT = "REGULAR_PERMISSION_CONFIRM_LOGOUT";

    /**
     * Shared instance; the dialog fields below live on it, so every caller sees the last dialog
     * created by any caller.
     */
    public static RegularPermissionHelper INSTANCE = new RegularPermissionHelper();

    /**
     * settingsDialog holds the latest dialog from showPermissionSettingDialog or
     * showPermissionDialogWithType; currentDialog holds the latest sign-in protocol, detain or
     * keep-permission dialog. Each field is overwritten, not queued, by the next such dialog.
     */
    public Dialog settingsDialog, currentDialog;


    public static RegularPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns only settingsDialog; currentDialog is reached through dismissDialog instead.
     */
    public Dialog getDialog() {
        return settingsDialog;
    }

    /**
     * 检查权限
     */
    public void checkShareStoragePermission(
            FragmentActivity activity, FinishCallback callback) {
        // callback is invoked without a null check when storage is already granted, so callers
        // must pass one; otherwise the FinishCallback receives the dialog's outcome.
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            callback.onFinishListener();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "天气分享",
                    R.mipmap.icon_regular_dialog_share, callback);
        }
    }

    /**
     * 检查定位权限
     */
    public void checkLocationPermission(FragmentActivity activity,
                                        PermissionListener2 permissionListener2) {
        // A null activity or listener returns silently, so neither a dialog nor a callback
        // happens.
        if (activity == null || permissionListener2 == null) {
            return;
        }
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_COARSE_LOCATION)) {
            permissionListener2.onPermissionSuccess();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_COARSE_LOCATION,
                    activity.getResources().getString(R.string.dialog_permission_location_title),
                    R.mipmap.icon_regular_dialog_location, permissionListener2);
        }
    }

    /**
     * Registers the application and the consent dialog's text and colour resources with
     * RegularSdkManager; showProtocolDialog and showSignInProtocolDialog read their strings
     * through that same manager.
     */
    public void initRegularConfig(Application application) {
        PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
        dialogConfig.permissionDesc = "1、存储：用于语音播报与天气预报视频播放。 \n" +
                "2、设备信息：提供个性化的天气资讯推送服务。\n" +
                "3、位置信息：提高定位准确度和天气预报准确性。";
        dialogConfig.permissionItems = "摄像头、麦克风、相册（存储）、GPS";
        dialogConfig.protocolText = "《隐私政策》、《用户协议》";
        dialogConfig.highlightColor = R.color.color_mjb_permission_high;
        dialogConfig.themeColor = R.color.color_mjb_theme;
        dialogConfig.buttonColor = R.color.color_mjb_theme;
        dialogConfig.linkColor = R.color.color_mjb_theme;
        RegularSdkManager.getInstance()
                .setApplication(application)
                .setDialogConfig(dialogConfig);
    }

    /**
     * Agree calls listener.onConfirm. Disagree opens the detain dialog with showProtocol true, and
     * that dialog's back button reopens this one, so the pair loops until the user agrees or takes
     * the detain dialog's cancel path. The dialog is shown through showDialog and kept in no
     * field, so dismissDialog cannot close it.
     */
    public void showProtocolDialog(FragmentActivity activity, DetainListener listener) {
        RegularDialogParams params = new RegularDialogParams();
        // Shared style is applied first, so the fields set after it are the only ones that differ
        // for this dialog.
        applyDialogStyle(params);
        params.negativeText = MainApp.getContext().getResources().getString(com.comm.regular.R.string.regular_protocal_disagree);
        params.positiveText = MainApp.getContext().getResources().getString(com.comm.regular.R.string.regular_protocal_agree);
        params.content = RegularSdkManager.getInstance().getString(R.string.regular_protocal_update_content);
        params.title = RegularSdkManager.getInstance().getString(com.comm.regular.R.string.regular_protocal_update);
        RegularDialogFactory.showDialog(activity, params, new PermissionListener2() {

            @Override
            public void onUserProtocolClick() {
                NavUtil.openUserProtocol(activity);
            }

            @Override
            public void onOkClick(View view) {

                if (listener != null) {
                    listener.onConfirm();
                }

            }

            @Override
            public void onPrivacyPolicyClick() {
                NavUtil.openPrivacyPolicy(activity);
            }

            @Override
            public void onNeverClick(View view) {
                showDetainDialog(activity, true, listener);
            }
        });
    }

    /**
     * 检查语音权限
     */
    public void checkVoicePermission(
            FragmentActivity activity, FinishCallback callback) {
        // Success here goes to onPermissionSuccess, which a FinishCallback forwards to
        // onFinishListener unless a subclass overrides it.
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            callback.onPermissionSuccess();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "天气语音播报",
                    R.mipmap.icon_regular_dialog_voice, callback);
        }
    }

    /**
     * 检查相机权限
     */
    public void checkCameraPermission(FragmentActivity activity,
                                      PermissionListener2 permissionListener2) {
        // result1 is camera and result2 is storage; feedback photos need both, and each missing
        // one gets its own dialog.
        boolean result1 = PermissionHelper.getInstance().hasPermission(activity, PERMISSION_CAMERA);
        boolean result2 = PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE);

        // With exactly one granted, only the missing one is requested: camera granted and storage
        // not gives the storage dialog. Both granted skips all dialogs and reports success.
        if (result1 || result2) {
            if (!result1) {
                showPermissionSettingDialog(activity, PERMISSION_CAMERA, "通过拍照反馈内容",
                        R.mipmap.icon_regular_dialog_camera, permissionListener2);
            } else if (!result2) {
                showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "通过拍照反馈内容",
                        R.mipmap.icon_regular_dialog_camera, permissionListener2);
            } else {
                if (permissionListener2 != null) {
                    permissionListener2.onPermissionSuccess();
                }
            }
        } else {
            // With neither held, camera is requested first through a wrapper. The wrapper forwards
            // failures and, on camera success, chains the storage dialog with the caller's
            // listener, so the caller's success comes from the storage dialog.
            showPermissionSettingDialog(activity, PERMISSION_CAMERA, "通过拍照反馈内容",
                    R.mipmap.icon_regular_dialog_camera, new PermissionListener2() {
                        @Override
                        public void onPermissionFailure(List<String> list) {
                            if (null != permissionListener2) {
                                permissionListener2.onPermissionFailure(list);
                            }
                        }

                        @Override
                        public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                            if (null != permissionListener2) {
                                permissionListener2.onPermissionFailureWithAskNeverAgain(list);
                            }
                        }

                        // Empty, so the camera dialog's OK click is not passed on to the caller.
                        @Override
                        public void onOkClick(View view) {

                        }

                        @Override
                        public void onPermissionSuccess() {
                            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "通过拍照反馈内容", R.mipmap.icon_regular_dialog_camera, permissionListener2);

                        }
                    });
        }
    }

    /**
     * 检查视频权限
     */
    public void checkVideoPermission(FragmentActivity activity, FinishCallback callback) {
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            callback.onPermissionSuccess();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "天气视频预报",
                    R.mipmap.icon_regular_dialog_video, callback);
        }
    }

    /**
     * 检查升级权限
     */
    public void checkUpgradePermission(FragmentActivity activity, PermissionListener2 permissionListener2) {
        // permissionListener2 is called without a null check on the granted path.
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            permissionListener2.onPermissionSuccess();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "APP版本升级",
                    R.mipmap.icon_regular_dialog_upgrade, permissionListener2);
        }
    }

    /**
     * 记录当前时间点，用以计算与后续的请求时间差
     */
    public void savePermissionCheckTime() {
        // Stores today's date string; shouldRequestPermissions compares it with the current day.
        PreferenceStore.getInstance().putString(RegularPermissionHelper.KEY_PERMISSION_CHECK_TIME, DateUtils.getCurrentDate());
    }

    /**
     * Sends the logout request. On success the app is restarted by package name; a failure leaves
     * the app as it is, with no message.
     */
    public static void logout(FragmentActivity activity) {
        new ConfigRequest().requestLogout(activity, new NewPartConfigRequestCallback() {
            @Override
            public void onSuccess() {
                AppRestarter.restartApp(MainApp.sApplication.getPackageName());
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Accepts a null callback: the granted path checks it, and the dialog path passes it to
     * showPermissionSettingDialog, whose handlers check it too.
     */
    public void checkNewsPermission(FragmentActivity activity, FinishCallback callback) {
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_READ_PHONE_STATE)) {
            if (callback != null)
                callback.onFinishListener();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_READ_PHONE_STATE, "个性化天气资讯",
                    R.mipmap.icon_regular_dialog_news, callback);
        }
    }

    /**
     * Maps a permission to its never-ask-again key in PermissionStatusStore, used by
     * markPermissionNeverAskAgain and isPermissionNeverAskAgain. Camera uses its own permission
     * string as the key, and any other permission, including ACCESS_FINE_LOCATION, shares the one
     * initial value. Only the storage key matches the key reportPermissionStatus writes, so the
     * two records stay separate for location, phone and camera.
     */
    private String getPermissionKey(String permission) {
        String permissionKey = "";
        if (TextUtils.equals(permission, PERMISSION_COARSE_LOCATION)) {
            permissionKey = "permsssion_location";
        } else if (TextUtils.equals(permission, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            permissionKey = "zx_permsssion_writestorage";
        } else if (TextUtils.equals(permission, PERMISSION_CAMERA)) {
            permissionKey = permission;
        } else if (TextUtils.equals(permission, PERMISSION_READ_PHONE_STATE)) {
            permissionKey = "permsssion_readphonestate";
        }
        return permissionKey;
    }

    /**
     * Sign-in consent dialog that also requests phone-state and storage. It is created with
     * createProtocolDialog and kept in currentDialog so dismissDialog can close it. The close
     * button is hidden after applyDialogStyle, so the user must agree or disagree.
     */
    public void showSignInProtocolDialog(final FragmentActivity activity, DetainListener listener) {
        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);
        params.showCloseButton = false;
        params.negativeText = MainApp.getContext().getResources().getString(com.comm.regular.R.string.regular_protocal_disagree);
        params.positiveText = MainApp.getContext().getResources().getString(com.comm.regular.R.string.regular_protocal_agree_signin);
        params.content = RegularSdkManager.getInstance().getString(com.comm.regular.R.string.regular_protocal_content);
        params.title = RegularSdkManager.getInstance().getString(com.comm.regular.R.string.regular_protocal_title);
        params.permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        currentDialog = RegularDialogFactory.createProtocolDialog(activity, params, new PermissionListener2() {

            @Override
            public void onUserProtocolClick() {
                // The user agreement and privacy links open only when a network is available;
                // without one, a toast is shown instead.
                if (XNNetworkUtils.isNetworkAvailable(activity)) {
                    NavUtil.openUserProtocol(activity);
                } else {
                    ToastUtils2.showToast(activity.getResources().getString(R.string.share_no_network_hint));
                }

            }

            @Override
            public void onOkClick(View view) {
                // Saving the time before onConfirm starts the daily limit that
                // shouldRequestPermissions checks.
                savePermissionCheckTime();
                if (listener != null)
                    listener.onConfirm();
            }

            @Override
            public void onPrivacyPolicyClick() {
                if (XNNetworkUtils.isNetworkAvailable(activity)) {
                    NavUtil.openPrivacyPolicy(activity);
                } else {
                    ToastUtils2.showToast(activity.getResources().getString(R.string.share_no_network_hint));
                }
            }

            @Override
            public void onNeverClick(View view) {
                // showProtocol false makes the detain dialog's back button reopen this sign-in
                // dialog rather than the update dialog.
                showDetainDialog(activity, false, listener);
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                if (listener != null)
                    listener.onPermissionFailure(list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                // A list of two is taken as both requested permissions. Otherwise phone is marked
                // if present, and any other list, including an empty one, marks storage:
                // [READ_PHONE_STATE] marks phone only, and [WRITE_EXTERNAL_STORAGE] marks storage
                // only. These marks make later phone or storage dialogs show the settings variant.
                if (list.size() == 2) {
                    // 两者权限都被拒绝
                    markPermissionNeverAskAgain(Manifest.permission.READ_PHONE_STATE);
                    markPermissionNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (list.contains(Manifest.permission.READ_PHONE_STATE)) {
                    // 电话权限被拒绝
                    markPermissionNeverAskAgain(Manifest.permission.READ_PHONE_STATE);
                } else {
                    // 存储权限被拒绝
                    markPermissionNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (listener != null)
                    listener.onPermissionFailureWithAskNeverAgain(list);
            }

            @Override
            public void onPermissionSuccess() {
                if (listener != null)
                    listener.onPermissionSuccess();
            }
        });
    }

    /**
     * A null listener is allowed on both paths.
     */
    public void checkAlbumPermission(FragmentActivity activity, PermissionListener2 permissionListener2) {
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            if (permissionListener2 != null)
                permissionListener2.onPermissionSuccess();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_WRITE_EXTERNAL_STORAGE, "访问手机相册",
                    R.mipmap.icon_regular_dialog_album, permissionListener2);
        }
    }

    /**
     * Allows at most one prompt per day and caps the total through the stored count. A missing
     * time defaults to the current date string, the same value savePermissionCheckTime writes.
     * Example with getRequestPermissionTimes() returning 3 and the count at its default 1: on a
     * later day 1 < 3 gives true and count 2; the next day 2 < 3 gives true and count 3; from then
     * on 3 < 3 fails and it returns false.
     */
    public boolean shouldRequestPermissions() {
        String date = PreferenceStore.getInstance().getString(KEY_PERMISSION_CHECK_TIME, DateUtils.getCurrentDate());
        int checkLimit = PreferenceStore.getInstance().getInt(KEY_PERMISSION_CHECK_LIMIT, 1);
        LogUtils2.logDebug(TAG, "checkPermissions->->checkLimit : " + checkLimit
                + " -> getPermissionCheckLimit:" + AppConfigHelper.getRequestPermissionTimes());

        boolean isToday = DateUtils.isToday(date);
        // Any call on the day last recorded returns false without touching the count.
        if (isToday) {
            return false;
        } else {
            if (checkLimit < AppConfigHelper.getRequestPermissionTimes()) {
                // Date and count are written only when true is returned, so a false result leaves
                // both unchanged.
                PreferenceStore.getInstance().putString(KEY_PERMISSION_CHECK_TIME, DateUtils.getCurrentDate());
                //检测次数 +1
                PreferenceStore.getInstance().putInt(KEY_PERMISSION_CHECK_LIMIT, ++checkLimit);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Persists the never-ask-again status under getPermissionKey's key; isPermissionNeverAskAgain
     * reads it back.
     */
    public void markPermissionNeverAskAgain(String permission) {
        PermissionStatusStore
                .saveStatus(getPermissionKey(permission),
                        PermissionStatus.PermissionFailureWithAskNeverAgain.getName());
    }

    /**
     * Final account-deletion step. The dialog is not cancellable, the positive handler does
     * nothing, and the negative button calls logout. The dialog is kept in no field.
     */
    public void showLogoutConfirmDialog(final FragmentActivity activity) {
        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);
        params.showIcon = true;
        params.cancelable = false;
        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_user_detain_ok);
        params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_user_detain_cancel);
        params.content = activity.getResources().getString(R.string.dialog_permission_confirm_logout_content);
        params.title = activity.getResources().getString(com.comm.regular.R.string.regular_user_detain_ok);
        params.highlights = new String[]{"彻底删除你的帐户信息"};
        RegularDialogFactory.createDialog(activity, params, new PermissionListener2() {

            @Override
            public void onOkClick(View view) {
            }

            @Override
            public void onNeverClick(View view) {
                logout(activity);
            }
        });
    }

    /**
     * Shown when a protocol dialog is declined. Back reopens showProtocolDialog when showProtocol
     * is true and showSignInProtocolDialog otherwise, both with the same listener; the other
     * button ends the flow with onCancel. The dialog is stored in currentDialog, replacing the
     * protocol dialog reference.
     */
    private void showDetainDialog(final FragmentActivity activity, final boolean showProtocol,
                                  final DetainListener listener) {
        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);
        params.showCloseButton = false;
        params.cancelable = true;
        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_protocal_naver);
        params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_protocal_detain_back);
        params.content = activity.getResources().getString(com.comm.regular.R.string.regular_protocal_detain_content);
        params.title = activity.getResources().getString(com.comm.regular.R.string.regular_protocal_detain_title);
        currentDialog = RegularDialogFactory.createDialog(activity, params, new PermissionListener2() {
            @Override
            public void onOkClick(View view) {

                if (showProtocol) {
                    showProtocolDialog(activity, listener);
                } else {
                    showSignInProtocolDialog(activity, listener);
                }
            }

            @Override
            public void onNeverClick(View view) {
                if (listener != null) listener.onCancel();
            }
        });
    }

    /**
     * First account-deletion step. The negative button leads to showLogoutConfirmDialog; the
     * positive button sets NavUtil.sEnabled true.
     */
    public void showLogoffDialog(final FragmentActivity activity) {
        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);
        params.showIcon = true;
        params.cancelable = false;
        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_user_continue);
        params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_user_back);
        params.content = activity.getResources().getString(R.string.dialog_permission_logout_content);
        params.title = activity.getResources().getString(com.comm.regular.R.string.regular_user_logoff);
        params.highlights = new String[]{"不可恢复的操作"};
        RegularDialogFactory.createDialog(activity, params, new PermissionListener2() {

            @Override
            public void onOkClick(View view) {
                NavUtil.sEnabled = true;
            }

            @Override
            public void onNeverClick(View view) {
                showLogoutConfirmDialog(activity);
            }
        });
    }

    /**
     * Builds a dialog naming the refused group by type: TYPE_BOTH names storage and phone,
     * TYPE_PHONE names phone, and TYPE_STORAGE names storage. Other values leave content and title
     * name empty and highlights null. Unlike the other builders it does not call applyDialogStyle,
     * so its style fields keep the RegularDialogParams defaults.
     */
    private void showKeepPermissionDialog(final FragmentActivity activity, final int type, final List<String> permissions,
                                          final DetainListener listener) {
        RegularDialogParams params = new RegularDialogParams();
        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_cancel);
        params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_ok);
        String name = "";
        String content = "";
        String[] highlights = null;
        if (type == TYPE_BOTH) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_both_content);
            highlights = new String[]{"存储", "电话"};
            name = "存储和电话";
        } else if (type == TYPE_PHONE) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_phone_content);
            highlights = new String[]{"电话"};
            name = "电话";
        } else if (type == TYPE_STORAGE) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_storage_content);
            highlights = new String[]{"存储"};
            name = "存储";
        }
        params.content = content;
        params.title = activity.getResources().getString(R.string.dialog_permission_keep_title, name);
        params.highlights = highlights;
        // Both phone and storage are requested whatever the type.
        params.permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        currentDialog = RegularDialogFactory.createDialog(activity, params, new PermissionListener2() {
            @Override
            public void onOkClick(View view) {

            }

            @Override
            public void onNeverClick(View view) {
                // Declining reports the caller's permissions list as failed, not a list returned
                // by the system.
                if (listener != null)
                    listener.onPermissionFailure(permissions);
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                if (listener != null)
                    listener.onPermissionFailure(list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                if (listener != null)
                    listener.onPermissionFailureWithAskNeverAgain(list);
            }

            @Override
            public void onPermissionSuccess() {
                if (listener != null)
                    listener.onPermissionSuccess();
            }
        });
    }

    /**
     * Closes only currentDialog; dialogs held in settingsDialog, or not stored at all, stay open.
     */
    public void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    /***
     * 显示权限申请弹窗，已永久拒绝时引导去系统设置
     */
    public void showPermissionSettingDialog(final FragmentActivity activity, final String permission,
                                            final String title, int icon, final PermissionListener2 listener) {
        // Read before params are built: a stored never-ask-again mark switches this dialog to the
        // settings variant.
        boolean neverAskAgain = isPermissionNeverAskAgain(permission);

        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);

        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_cancel);
        params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_ok);

        String permissionDesc = "";
        String settingTips = "";
        String[] permissions = null;
        // Location requests coarse and fine together. A permission outside the four constants
        // leaves the description empty and permissions null.
        if (TextUtils.equals(permission, PERMISSION_COARSE_LOCATION)) {
            permissionDesc = "定位";
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            settingTips = activity.getResources().getString(R.string.dialog_permission_location_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            permissionDesc = "存储";
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            settingTips = activity.getResources().getString(R.string.dialog_permission_storage_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_READ_PHONE_STATE)) {
            permissionDesc = "电话";
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            settingTips = activity.getResources().getString(R.string.dialog_permission_phone_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_CAMERA)) {
            permissionDesc = "摄像头";
            permissions = new String[]{Manifest.permission.CAMERA};
            settingTips = activity.getResources().getString(R.string.dialog_permission_camera_setting_tips);
        }

        // Every permission uses the same content template with permissionDesc inserted; only the
        // title, icon and highlight vary.
        params.content = activity.getResources().getString(R.string.dialog_permission_location_content, permissionDesc);
        params.title = title;
        params.iconRes = icon;
        params.highlights = new String[]{permissionDesc};
        params.permissions = permissions;
        // With the mark set, the positive button becomes the settings button and the tips text is
        // shown, since the system no longer shows its own request for a never-ask-again
        // permission.
        if (neverAskAgain) {
            params.settingTips = settingTips;
            params.showSettingsButton = true;
            params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_setting);
        }

        // Copy for the anonymous listener, which needs an effectively final reference.
        final String[] finalPermissions = permissions;
        settingsDialog = RegularDialogFactory.createSettingDialog(activity, params, new PermissionListener2() {
            @Override
            public void onOkClick(View view) {
                // Set before the click is handed on; the failure, status and success handlers
                // below clear it again.
                NavUtil.sEnabled = true;
                if (listener != null) {
                    listener.onOkClick(view);
                }
            }

            @Override
            public void onNeverClick(View view) {
                if (listener != null) {
                    listener.onNeverClick(view);
                }
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                NavUtil.sEnabled = false;
                // A plain refusal opens the follow-up keep dialog without the settings variant.
                // The caller's listener is passed on and hears the outcome from that dialog, not
                // from here.
                showPermissionDialog(activity, permission, false, listener);
                // Each refused item is recorded as failed after the follow-up dialog is opened.
                for (String item : list) {
                    reportPermissionStatus(item, PermissionStatus.PermissionFailure);
                }
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                NavUtil.sEnabled = false;
                // The mark is saved before the follow-up, so later calls to this method open the
                // settings variant directly.
                markPermissionNeverAskAgain(permission);
                showPermissionDialog(activity, permission, true, listener);
                for (String item : list) {
                    reportPermissionStatus(item, PermissionStatus.PermissionFailureWithAskNeverAgain);
                }
            }

            @Override
            public void onSuspendWindowStatus(boolean canDrawOverlays) {
                Log.e(TAG, "showPermissionDialog -> onSuspendWindowStatus  :" + canDrawOverlays);
            }

            @Override
            public void onPermissionStatus(List<String> list) {
                NavUtil.sEnabled = false;
                Log.e(TAG, "showPermissionDialog -> onPermissionStatus ->list :" + list);
                // A non-empty status list is taken as granted, and every requested permission, not
                // just those listed, is recorded as success. An empty or null list does nothing.
                if (list != null && !list.isEmpty()) {
                    for (String item : params.permissions) {
                        reportPermissionStatus(item, PermissionStatus.PermissionSuccess);
                    }
                    if (listener != null) {
                        listener.onPermissionSuccess();
                    }
                }
            }

            @Override
            public void onPermissionSuccess() {
                NavUtil.sEnabled = false;
                if (listener != null) {
                    listener.onPermissionSuccess();
                }
                // finalPermissions holds the full requested set, so for location both coarse and
                // fine are passed, but reportPermissionStatus stores only the coarse entry.
                for (String item : finalPermissions) {
                    reportPermissionStatus(item, PermissionStatus.PermissionSuccess);
                }
            }
        });
    }

    /**
     * Follow-up dialog with no icon, so showPermissionDialogWithType builds the keep title from
     * the permission description.
     */
    public void showPermissionDialog(final FragmentActivity activity, final String permission, boolean neverAskAgain,
                                     PermissionListener2 listener) {
        showPermissionDialogWithType(activity, permission, neverAskAgain, 0, listener);
    }

    /**
     * Builds the follow-up keep dialog for a refused permission, or one of the two logout steps
     * when permission is a logout key. A fast repeat click returns without a dialog or any
     * callback. undefToMjb is an icon resource: nonzero shows it and keeps the title set above,
     * while zero replaces title and highlights with the keep title built from permissionDesc.
     * Example: PERMISSION_CAMERA with 0 gives dialog_permission_keep_title formatted with 摄像头, and
     * 摄像头 is highlighted.
     */
    public void showPermissionDialogWithType(final FragmentActivity activity, final String permission, final boolean neverAskAgain,
                                             int undefToMjb, final PermissionListener2 listener) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        RegularDialogParams params = new RegularDialogParams();
        applyDialogStyle(params);

        params.negativeText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_cancel);
        // The never-ask-again variant offers settings as the positive action because the system
        // request can no longer appear.
        if (neverAskAgain) {
            params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_setting);
        } else {
            params.positiveText = activity.getResources().getString(com.comm.regular.R.string.regular_permission_ok);
        }

        String permissionDesc = "";
        String settingTips = "";
        String content = "";
        String[] permissions = null;
        if (TextUtils.equals(permission, PERMISSION_COARSE_LOCATION)) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_location_content);
            permissionDesc = "定位";
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            settingTips = activity.getResources().getString(R.string.dialog_permission_location_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_storage_content);
            permissionDesc = "存储";
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            settingTips = activity.getResources().getString(R.string.dialog_permission_storage_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_CAMERA)) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_camera_content);
            permissionDesc = "摄像头";
            permissions = new String[]{Manifest.permission.CAMERA};
            settingTips = activity.getResources().getString(R.string.dialog_permission_camera_setting_tips);
        } else if (TextUtils.equals(permission, PERMISSION_READ_PHONE_STATE)) {
            content = activity.getResources().getString(R.string.dialog_permission_keep_phone_content);
            permissionDesc = "电话";
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            settingTips = activity.getResources().getString(R.string.dialog_permission_phone_setting_tips);
        } else if (TextUtils.equals(permission, KEY_REGULAR_PERMISSION_LOGOUT)) {
            content = activity.getResources().getString(R.string.dialog_permission_logout_content);
            params.title = "注销帐户";
            params.highlights = new String[]{"不可恢复的操作"};
            params.negativeText = "继续注销";
            params.positiveText = "返回";
        } else if (TextUtils.equals(permission, KEY_REGULAR_PERMISSION_CONFIRM_LOGOUT)) {
            content = activity.getResources().getString(R.string.dialog_permission_confirm_logout_content);
            params.title = "确认注销";
            params.highlights = new String[]{"彻底删除你的帐户信息"};
            params.negativeText = "确认注销";
            params.positiveText = "取消";
        }
        params.content = content;
        params.permissions = permissions;
        if (neverAskAgain) {
            params.settingTips = settingTips;
            params.showSettingsButton = true;
        }

        // showLogoutDialog passes its icon here, so 注销帐户 stays the title, while
        // showPermissionDialog always passes 0.
        if (undefToMjb != 0) {
            params.showIcon = true;
            params.iconRes = undefToMjb;
        } else {
            params.title = activity.getResources().getString(R.string.dialog_permission_keep_title, permissionDesc);
            params.highlights = new String[]{permissionDesc};
        }

        final String[] finalPermissions = permissions;
        settingsDialog = RegularDialogFactory.createDialog(activity, params, new PermissionListener2() {
            // Counts onPermissionStatus calls for this dialog only; each dialog gets a fresh
            // listener and so a fresh count.
            public int checkCount = 0;

            @Override
            public void onOkClick(View view) {
                // In the settings variant the flag is neither set nor cleared by this dialog's
                // handlers, so its earlier value stays.
                if (!neverAskAgain) {
                    NavUtil.sEnabled = true;
                }
                if (listener != null) {
                    listener.onOkClick(view);
                }
            }

            @Override
            public void onNeverClick(View view) {
                if (listener != null) {
                    listener.onNeverClick(view);
                }
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                if (!neverAskAgain) {
                    NavUtil.sEnabled = false;
                }
                if (listener != null) listener.onPermissionFailure(list);
                for (String item : list) {
                    reportPermissionStatus(item, PermissionStatus.PermissionFailure);
                }
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                if (!neverAskAgain) {
                    NavUtil.sEnabled = false;
                }
                // Unlike a plain refusal, this result is marked but not passed to
                // reportPermissionStatus.
                markPermissionNeverAskAgain(permission);
                if (listener != null)
                    listener.onPermissionFailureWithAskNeverAgain(list);
            }

            @Override
            public void onPermissionStatus(List<String> list) {
                // 前两次状态回调不处理
                if (checkCount < 2) {
                    // Example: calls one and two only raise checkCount to 1 and 2; the third call
                    // and every later one reach the else branch.
                    checkCount++;
                } else {
                    if (list == null || list.isEmpty()) {
                        // An empty or null status list is reported as a failure with a null list,
                        // which listeners must tolerate.
                        if (listener != null) listener.onPermissionFailure(null);
                    } else {
                        for (String item : params.permissions) {
                            reportPermissionStatus(item, PermissionStatus.PermissionSuccess);
                        }
                        // Every requested permission is recorded as granted, and the listener is
                        // told of success for any non-empty list.
                        if (!list.isEmpty()) {
                            if (listener != null) listener.onPermissionSuccess();
                        }
                    }
                }
            }

            @Override
            public void onPermissionSuccess() {
                for (String item : finalPermissions) {
                    reportPermissionStatus(item, PermissionStatus.PermissionSuccess);
                }
                if (listener != null) listener.onPermissionSuccess();
            }
        });
    }

    /**
     * callback is used without a null check on the granted path.
     */
    public void checkRainPermission(FragmentActivity activity, FinishCallback callback) {
        if (PermissionHelper.getInstance().hasPermission(activity, PERMISSION_READ_PHONE_STATE)) {
            callback.onFinishListener();
        } else {
            showPermissionSettingDialog(activity, PERMISSION_READ_PHONE_STATE, "分钟级降水数据",
                    R.mipmap.icon_regular_dialog_rain, callback);
        }
    }

    /**
     * Two-step logout: the first dialog's negative button opens the confirm dialog, which forwards
     * its clicks to the caller's listener, and the first dialog's positive button does nothing.
     * Both steps go through showPermissionDialogWithType, so each passes its fast-click check.
     */
    public void showLogoutDialog(FragmentActivity activity, PermissionListener2 listener) {
        showPermissionDialogWithType(activity, KEY_REGULAR_PERMISSION_LOGOUT, false, R.mipmap.icon_regular_dialog_logout_title, new PermissionListener2() {
            @Override
            public void onOkClick(View view) {

            }

            @Override
            public void onNeverClick(View view) {
                showPermissionDialogWithType(activity, KEY_REGULAR_PERMISSION_CONFIRM_LOGOUT, false, R.mipmap.icon_regular_dialog_logout_title, listener);
            }
        });
    }

    /**
     * Returns null without a dialog when activity or callback is null; otherwise it returns the
     * created dialog, which is kept in no field.
     */
    public SuspendWindowDialog showSuspendWindowDialog(FragmentActivity activity,
                                                       DialogCallback dialogCallback) {
        if (activity == null || dialogCallback == null) {
            return null;
        }

        ArrayList<SuspendItem> itemList = new ArrayList<>();
        SuspendItem item_1 = new SuspendItem();
        item_1.textColor = R.color.color_mjb_sup_des;
        item_1.iconRes = R.mipmap.icon_suspension_yubao_01;
        item_1.text = "天气预警";
        itemList.add(item_1);

        SuspendItem item_2 = new SuspendItem();
        item_2.textColor = R.color.color_mjb_sup_des;
        item_2.iconRes = R.mipmap.icon_suspension_yubao_02;
        item_2.text = "降雨提醒";
        itemList.add(item_2);

        SuspendItem item_3 = new SuspendItem();
        item_3.textColor = R.color.color_mjb_sup_des;
        item_3.iconRes = R.mipmap.icon_suspension_yubao_03;
        item_3.text = "早晚播报";
        itemList.add(item_3);

        RegularDialogParams params = new RegularDialogParams();
        params.suspendBackgroundRes = R.drawable.zg_bg_dialog_suspend_window;
        applyDialogStyle(params);
        params.items = itemList;
        params.title = activity.getResources().getString(R.string.suspended_title);

        String[] permissions;
        String content;
        // When both overlay and background popup are off, only the overlay is highlighted; in
        // every other case both names are highlighted, with the longer text.
        if (!SystemWindowUtils.isOverlayEnabled() && !SystemWindowUtils.isBackgroundPopupEnabled()) {
            permissions = new String[]{"悬浮窗"};
            content = "获取以上服务，需要开启悬浮窗权限";
        } else {
            permissions = new String[]{"悬浮窗", "后台弹出界面"};
            content = "获取以上服务，需要开启悬浮窗及后台弹出界面权限";
        }
        params.content = content;
        params.positiveText = activity.getResources().getString(R.string.permission_inApp_yes);
        params.negativeText = activity.getResources().getString(R.string.permission_inApp_no);
        params.highlights = permissions;
        // Only SYSTEM_ALERT_WINDOW is listed; the OK handler starts the request itself through
        // SuspendWindowPermission.
        params.permissions = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        return RegularDialogFactory.createSuspendWindowDialog(activity, params, new PermissionListener2() {

            @Override
            public void onOkClick(View view) {
                // Logs the click, starts the overlay request, then calls onConfirm right away
                // without waiting for the result.
                NPDeskStatisticHelper.permissionClick("开启按钮");
                SuspendWindowPermission.requestPermission(activity);
                if (dialogCallback != null) {
                    dialogCallback.onConfirm("");
                }
            }

            @Override
            public void onNeverClick(View view) {
                NPDeskStatisticHelper.permissionClick("返回按钮");
                if (dialogCallback != null) {
                    dialogCallback.clickCancel();
                }
            }
        });
    }

    /**
     * True only when the stored status equals the never-ask-again name; any other status, or none,
     * gives false.
     */
    public boolean isPermissionNeverAskAgain(String permission) {
        String status = PermissionStatusStore.getStatus(getPermissionKey(permission));
        return PermissionStatus.PermissionFailureWithAskNeverAgain.getName().equals(status);
    }

    /**
     * Runs the news permission check at most once per calendar day, keyed by a formatted date
     * string in SpUtils. The date is saved right after the check starts, whatever the user picks,
     * and checkNewsPermission accepts the null callback.
     */
    public void checkRefuseDaily(FragmentActivity activity) {
        String newsTime = SpUtils.getString("zx_refuse_cur_date", "");
        String curDate = DateUtils.formatToday();
        if (!curDate.equals(newsTime)) {
            RegularPermissionHelper.getInstance().checkNewsPermission(activity, null);
            SpUtils.putString("zx_refuse_cur_date", curDate);
        }
    }

    /**
     * Adapter that turns decline, refusal, never-ask-again and success into one onFinishListener
     * call, while the OK click does nothing. Subclasses implement only onFinishListener.
     */
    abstract
    public static class FinishCallback implements PermissionListener2 {
        @Override
        public void onOkClick(View view) {

        }

        @Override
        public void onNeverClick(View view) {
            onFinishListener();
        }

        @Override
        public void onPermissionFailure(List<String> list) {
            onFinishListener();
        }

        @Override
        public void onPermissionFailureWithAskNeverAgain(List<String> list) {
            onFinishListener();
        }

        @Override
        public void onPermissionSuccess() {
            onFinishListener();
        }

        public abstract void onFinishListener();
    }

    /**
     * 设置对弹框样式属性
     *
     * @param params
     */
    public void applyDialogStyle(RegularDialogParams params) {
        params.showCloseButton = false;//是否需要关闭按钮
        params.maskColor = R.color.black_70;//弹框背景透明色
        params.backgroundRes = R.drawable.zg_bg_dialog_center;//弹框背景
        params.titleColor = R.color.color_3F3535;//标题字体颜色
        params.contentColor = R.color.color_3F3535;//内容字体颜色
        params.negativeTextColor = com.jike.oss.R.color.color_999999;//取消按钮字体颜色
        params.cancelable = true;//点空白处是否允许关闭弹窗
        params.dividerColor = R.color.color_EEEEEE;//水平分割线颜色
        params.itemBgColor = R.color.color_EEEEEE;//列表item背景颜色

    }

    /**
     * 记录设备权限状态
     *
     * @param permsssion 权限名称
     * @param status     权限状态
     */
    public static void reportPermissionStatus(String permsssion, PermissionStatus status) {
        // Separate ifs, not else-if, though at most one matches. The argument must be non-null
        // because equals is called on it. These keys carry a zx_ prefix and differ from
        // getPermissionKey's keys except for storage; ACCESS_FINE_LOCATION and any other string
        // are ignored.
        if (permsssion.equals(PERMISSION_COARSE_LOCATION)) {
            PermissionStatusStore
                    .saveStatus("zx_permsssion_location", status.getName());
        }

        if (permsssion.equals(PERMISSION_READ_PHONE_STATE)) {
            PermissionStatusStore
                    .saveStatus("zx_permsssion_readphonestate", status.getName());
        }

        if (permsssion.equals(PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            PermissionStatusStore
                    .saveStatus("zx_permsssion_writestorage", status.getName());
        }

        if (permsssion.equals(PERMISSION_CAMERA)) {
            PermissionStatusStore
                    .saveStatus("zx_permission_camera", status.getName());
        }
    }
}
