/*
 * Drives the in-app upgrade flow. checkUpgrade registers one shared listener with the update
 * manager singleton and sends a version check. The manager's callbacks then decide which upgrade
 * dialog, download dialog, toast or statistics report follows. Dialog buttons are routed by the
 * entity's dialog type into the manager's update, postpone, refuse or exit actions, and most paths
 * end by calling the stored UpgradeCallback's onFinish. The helper is a process-wide singleton
 * whose fields (activity, callback, dialogs, dialogType, showInfo) are shared state that those
 * callbacks read lazily, and the listener exists only after checkUpgrade has run. Type 4 is the
 * one flow that keeps a download dialog open, updating it on progress and replacing it with a
 * forced dialog on success.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.main.event.ExitEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jike.appupdate.bean.ShowInfoEntity;
import com.jike.appupdate.bean.UpdateStatisticBean;
import com.jike.appupdate.bean.UpgradeRequestEntity;
import com.jike.appupdate.callbacks.UpgradeSdkListener;
import com.jike.appupdate.constant.Constants;
import com.jike.appupdate.http.utils.LogUtils;
import com.jike.appupdate.manager.UpdateManger;
import com.jike.appupdate.utils.ActivityHelper;
import com.jike.appupdate.utils.BasicUtils;
import com.quatatec.statistic.UpdateStatisticUtils;

import org.simple.eventbus.EventBus;

public class VersionUpgradeHelper {
    public static final String LOG_TAG = "VersionUpgradeHelper";
    /**
     * Title used by onShowDialog for dialog types 5 and 6, whose button texts are passed blank.
     */
    public static final String stayPromptText = "客官再考虑下？";
    /**
     * Title and button text sets handed to showDialog; onShowDialog picks texts 1–3, 4–6 or 1, 2
     * and 7 according to the dialog type.
     */
    public static final String placeholderText1 = "";
    public static final String placeholderText2 = "";
    public static final String placeholderText3 = "";
    public static final String placeholderText4 = "";
    public static final String placeholderText5 = "";
    public static final String placeholderText6 = "";
    public static final String placeholderText7 = "";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    public static volatile VersionUpgradeHelper instance;
    /**
     * Current upgrade dialog; replaced on every showUpgradeDialog call, after the previous one is
     * dismissed if it is still showing.
     */
    public UpgradeDialog upgradeDialog;
    /**
     * Progress dialog for type 4 foreground downloads; created by showDownloadDialog and driven by
     * onProgress and onSuccess.
     */
    public DownloadDialog downloadDialog;
    /**
     * Receives onFinish when a flow ends and onShowNew when the manager reports it. Every access
     * goes through getCallback, so a later checkUpgrade or setCallback redirects events that are
     * already in flight.
     */
    public UpgradeCallback callback;
    /**
     * Host for dialogs and toasts; resolveActivity replaces it with the top activity once it is
     * null, finishing or destroyed.
     */
    public Activity activity;
    public UpdateManger updateManager;
    /**
     * Created once by initListener and reused, so every later check registers this same listener
     * instance.
     */
    public UpgradeSdkListener upgradeListener;
    /**
     * When true, a failed check shows the manager's message as a long toast.
     */
    public boolean showFailToast = false;
    /**
     * Type of the last dialog built by showUpgradeDialog; onProgress and onSuccess act only while
     * it is 4.
     */
    public int dialogType;
    /**
     * Last non-null entity from onShowDialog, reused by onSuccess to show the follow-up forced
     * dialog.
     */
    public ShowInfoEntity showInfo;

    /**
     * Lazily creates the single helper with double-checked locking. The outer null test skips the
     * lock once the helper exists, and the inner test stops two racing threads from both
     * constructing it.
     */
    public static VersionUpgradeHelper getInstance() {
        try {
            if (instance == null) {
                synchronized (VersionUpgradeHelper.class) {
                    if (instance == null) {
                        instance = new VersionUpgradeHelper();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public UpgradeDialog getUpgradeDialogInstance() {
        return upgradeDialog;
    }

    public boolean isShowFailToast() {
        return showFailToast;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the upgrade dialog for the entity and wires its confirm, cancel and close
     * buttons to update-manager actions chosen by dialog type. Returns null when no usable
     * activity can be resolved. Otherwise it returns the dialog, even when show() was skipped
     * because the activity is finishing.
     */
    public Dialog showUpgradeDialog(String dialogTitle, final String rightBtnText, final String leftBtnText,
                                    ShowInfoEntity showInfoEntity, boolean cancelUpdate) {
        LogUtils.d(LOG_TAG, "VersionUpgradeHelper->showMyDialog()");
        activity = resolveActivity();
        if (activity == null) {
            return null;
        }
        // Final copy so the button listeners below read the entity's type at click time, not when
        // the dialog was built.
        final ShowInfoEntity entity = showInfoEntity;
        // Dismiss any dialog still on screen so only one upgrade dialog is shown at a time.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        upgradeDialog = new UpgradeDialog(activity);
        upgradeDialog.initWindow(activity.getWindow());

        upgradeDialog.setChangeDesc(showInfoEntity.getChangeDesc());
        // False for the forced and stay-prompt types chosen in onShowDialog, true for the
        // postponable ones.
        upgradeDialog.setCancelUpdate(cancelUpdate);
        upgradeDialog.setTitleText(dialogTitle);
        upgradeDialog.setVersionName(showInfoEntity.getNewVersionName());
        // Recorded here so the download callbacks can tell whether a type 4 progress dialog
        // applies.
        dialogType = showInfoEntity.getDialogType();
        // Confirm: types 1, 5 and 11 start the free-flow update, and types 2, 6 and 12 start a
        // silent download; all six then dismiss and finish. Type 4 starts a foreground download
        // and swaps in the progress dialog without finishing. Type 3 starts the update but neither
        // dismisses the dialog nor calls onFinish. Any other type does nothing.
        upgradeDialog.setConfirmButton(rightBtnText, new UpgradeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtils.d(LOG_TAG, "VersionUpgradeHelper->showMyDialog()->DialogType:" + entity.getDialogType());
                switch (entity.getDialogType()) {
                    case 1:
                        getUpdateManager().onClickFreeFlowUpdateButton();
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                           getCallback().onFinish();
                        }
                        break;
                    case 2:
                        //静默下载不显示进度条
                        getUpdateManager().onClickImmediatelyUpdateButton(Constants.SILENT_DOWNLOAD);
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 6:
                        //静默下载不显示进度条
                        getUpdateManager().onClickImmediatelyUpdateButton(Constants.SILENT_DOWNLOAD);
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 5:
                        //流量升级
                        getUpdateManager().onClickFreeFlowUpdateButton();
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 4:
                        //前台下载显示进度条
                        getUpdateManager().onClickImmediatelyUpdateButton(Constants.FRONT_DOWNLOAD);
                        getUpgradeDialog().dismiss();
                        showDownloadDialog();
                        break;
                    case 3:
                        getUpdateManager().onClickFreeFlowUpdateButton();
                        break;
                    case 11:
                        //流量升级
                        getUpdateManager().onClickFreeFlowUpdateButton();
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 12:
                        //静默下载不显示进度条
                        getUpdateManager().onClickImmediatelyUpdateButton(Constants.SILENT_DOWNLOAD);
                        getUpgradeDialog().dismiss();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                }
            }
        });
        // Cancel does nothing while no update manager exists, for example when this dialog is
        // shown before checkUpgrade has run.
        upgradeDialog.setCancelButton(leftBtnText, new UpgradeDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                if (getUpdateManager() == null) {
                    return;
                }
                switch (entity.getDialogType()) {
                    // Types 1 and 2 postpone; onFinish runs only if onClickNextTimeButton returns
                    // false.
                    case 1:
                        getUpgradeDialog().dismiss();
                        if(!getUpdateManager().onClickNextTimeButton()){
                            if(getCallback() != null){
                                getCallback().onFinish();
                            }
                        }
                        break;
                    case 2:
                        getUpgradeDialog().dismiss();
                        if(!getUpdateManager().onClickNextTimeButton()) {
                            if (getCallback() != null) {
                                getCallback().onFinish();
                            }
                        }
                        break;
                    // Types 5 and 6 dismiss, record a refusal and finish.
                    case 5:
                        getUpgradeDialog().dismiss();
                        getUpdateManager().onRefuseButton();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    // Types 3 and 4 both exit: the manager's exitApp runs first, then exitApp2
                    // finishes the held activity and posts ExitEvent. No onFinish is sent.
                    case 3://点击退出应用
                        //退出应用
                        getUpgradeDialog().dismiss();
                        getUpdateManager().exitApp();
                        exitApp2();
                        break;
                    case 6://静默下载，直接关闭弹窗
                        //浮层关闭
                        getUpgradeDialog().dismiss();
                        getUpdateManager().onRefuseButton();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 4://前台下载，点击退出应用
                        //退出应用
                        getUpgradeDialog().dismiss();
                        getUpdateManager().exitApp();
                        exitApp2();
                        break;
                    // Types 11 and 12 postpone through the manual-check variant and always finish.
                    case 12:
                        getUpgradeDialog().dismiss();
                        getUpdateManager().onClickNextTimeManualCheckButton();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                    case 11:
                        getUpgradeDialog().dismiss();
                        getUpdateManager().onClickNextTimeManualCheckButton();
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        break;
                }
            }
        });
        // This listener only calls onCloseButton; it does not dismiss the dialog or call onFinish.
        upgradeDialog.setOnCloseListener(new UpgradeDialog.OnCloseListener() {
            @Override
            public void onClick() {
                getUpdateManager().onCloseButton();
            }
        });
        // The dialog is stored and returned even when the activity is finishing and show() is
        // skipped.
        if (activity != null && !activity.isFinishing()) {
            upgradeDialog.show();
        }
        return upgradeDialog;
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts a version check. It stores the host, toast flag and callback for the listener to
     * read, makes sure the manager and listener exist, registers the listener, and sends a request
     * built from channel, version code, version name and bid. If no manager is available, the
     * callback is finished immediately.
     */
    public void checkUpgrade(@NonNull Activity activity, boolean showFailToast, UpgradeCallback callback) {
        this.activity = activity;
        this.showFailToast = showFailToast;
        this.callback = callback;

        initListener(activity);
        if (updateManager != null) {
            updateManager.addListener(upgradeListener);

            //版本检查
            UpgradeRequestEntity entity = new UpgradeRequestEntity(
                    "0",
                    "15",
                    MainApp.getChannelName(),
                    "" + AppInfo.getVersionCode(),
                    AppInfo.getVersionName(),
                    "" + BasicUtils.getBid());

            updateManager.checkAppUpdate(entity, showFailToast);
        } else {
            if(callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Used by onShowDialog; hands the texts and entity to DialogManager instead of building the
     * dialog here.
     */
    public void showDialog(String dialogTitle, final String rightBtnText, final String leftBtnText,
                           ShowInfoEntity showInfoEntity, boolean cancelUpdate) {
        DialogManager.getInstance()
                .showUpdateDialog(dialogTitle, rightBtnText, leftBtnText, showInfoEntity, cancelUpdate);
    }

    /**
     * Obtains the manager singleton and builds the listener once. The listener reads activity,
     * callback, dialogs and type through getters as each event arrives, so it always sees the
     * latest values stored by checkUpgrade or showUpgradeDialog.
     */
    private void initListener(@NonNull final Context context) {
        if (updateManager == null) {
            updateManager = UpdateManger.getInstance();
        }

        if (upgradeListener == null) {
            upgradeListener = new UpgradeSdkListener() {
                @Override
                public void onCheckUpgradeFail(int errorCode, String message) {
                    // Failure handling runs only while an activity is held: an optional long toast
                    // with the manager's message, then onFinish.
                    if (getActivity() != null && getActivity() instanceof Activity) {
                        if(VersionUpgradeHelper.this.isShowFailToast()) {
                            ToastUtils2.show(Toast.makeText(getActivity(), message, Toast.LENGTH_LONG));
                        }
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                    }
                }

                @Override
                public void onFailed(String errorCode, String message) {
                    LogUtils.w("", "errorCode:" + errorCode + ",message:" + message);
                    if(getCallback() != null){
                        getCallback().onFinish();
                    }
                }

                @Override
                public void onProgress(long progress, long totalSize) {
                    LogUtils.w("", "progress:" + progress + ",totalSize:" + totalSize);
                    if (getDialogType() == 4) {
                        if (getDownloadDialog() != null) {
                            getDownloadDialog().setProgress((int) progress);
                        }
                    }
                }

                /**
                 * 显示升级弹窗
                 *
                 * @param showInfoEntity 升级信息
                 */
                @Override
                public void onShowDialog(ShowInfoEntity showInfoEntity) {
                    // A null entity ends the flow at once; otherwise the entity is kept in
                    // showInfo for onSuccess.
                    if(showInfoEntity == null){
                        if(getCallback() != null){
                            getCallback().onFinish();
                        }
                        return;
                    }
                    showInfo = showInfoEntity;
                    LogUtils.w("", "DialogType:" + showInfo.getDialogType());
                    // Types 1 and 11 use texts 1–3, and types 2 and 12 use texts 4–6, all
                    // cancelable. Forced types 3 and 4 use texts 1, 2 and 7, and types 5 and 6 use
                    // the stay prompt with blank buttons; both of these groups pass cancelUpdate
                    // false. An unknown type shows nothing and leaves the callback unfinished.
                    switch (showInfoEntity.getDialogType()) {
                        case 1:
                            //可更新，可取消 流量升级
                            showDialog(placeholderText1, placeholderText2, placeholderText3, showInfoEntity, true);
                            break;
                        case 2:
                            //立即可更新，可取消 流量升级
                            showDialog(placeholderText4, placeholderText5, placeholderText6, showInfoEntity, true);
                            break;
                        case 3:
                            //强制更新 wifi升级
                            showDialog(placeholderText1, placeholderText2, placeholderText7, showInfoEntity, false);
                            break;
                        case 5:
                            //可更新，取消升级
                            showDialog(stayPromptText, "", "", showInfoEntity, false);
                            break;
                        case 6:
                            //立即可更新，取消升级
                            showDialog(stayPromptText, "", "", showInfoEntity, false);
                            break;
                        case 4:
                            //立即可更新，退出应用
                            showDialog(placeholderText1, placeholderText2, placeholderText7, showInfoEntity, false);
                            break;
                        case 12:
                            //可更新，可取消 自主检查
                            showDialog(placeholderText4, placeholderText5, placeholderText6, showInfoEntity, true);
                            break;
                        case 11:
                            //可更新，可取消 自主检查
                            showDialog(placeholderText1, placeholderText2, placeholderText3, showInfoEntity, true);
                            break;
                    }
                }

                @Override
                public void onShowNew() {
                    // Forwarded unchanged to the callback, if one is set.
                    if(getCallback() != null){
                        getCallback().onShowNew();
                    }
                }

                @Override
                public void onSlientDownload() {
                    // A silent download needs no further dialog here, so the flow finishes.
                    if(getCallback() != null){
                        getCallback().onFinish();
                    }
                }

                @Override
                public void onStartDownloading() {
                    // Shows a long toast while an activity is held.
                    if (getActivity() != null) {
                        ToastUtils2.show(Toast.makeText(getActivity(), "", Toast.LENGTH_LONG));
                    }
                }

                /**
                 * @param isNotShow 为 false 时附带上次升级时间
                 */
                @Override
                public void onStatitsData(boolean isNotShow) {
                    // Reports an upgrade-show event built from the manager's statistics JSON. It
                    // returns without reporting when the manager, the JSON or the parsed bean is
                    // missing.
                    if (getUpdateManager() == null) {
                        return;
                    }
                    String statisticsDataString = getUpdateManager().getStaticJson();
                    if (TextUtils.isEmpty(statisticsDataString)) {
                        return;
                    }
                    // Gson maps the JSON onto UpdateStatisticBean; the anonymous TypeToken
                    // supplies the target type.
                    UpdateStatisticBean updateStatisticBean = new Gson().fromJson(statisticsDataString,
                            new TypeToken<UpdateStatisticBean>() {
                            }.getType());

                    if (updateStatisticBean == null) {
                        return;
                    }

                    String versionCode = "";
                    String downloadType = "";
                    String downloadEnv = "";
                    String updateInterval;
                    String launchInterval;
                    String updateResult = "";


                    versionCode = updateStatisticBean.getVersionCode();
                    String updateType = updateStatisticBean.getUpdateType();
                    updateInterval = updateStatisticBean.getCycle();
                    launchInterval = updateStatisticBean.getAgainCycle();
                    // Download environment is reported only when updateType is not "1";
                    // downloadType is always sent blank.
                    if (!updateType.equals("1")) {
                        downloadEnv = updateStatisticBean.getDownloadEnvironment();
                    }
                    // When isNotShow is true, updateResult stays blank.
                    if (!isNotShow) {
                        updateResult = getUpdateManager().getUpdateSuccessTime();
                    }

                    // The page is fixed to home_page and the status code is always blank.
                    UpdateStatisticUtils.updateShow(UpdateStatisticUtils.getUpdateStatisticEvent(
                            "home_page",                                                       //弹窗的页面
                            versionCode,                                                       //	升级包版本的版本号
                            downloadType,                                                       //下载的方式
                            downloadEnv,                                                       //	下载环境
                            updateInterval,                                                    //上次升级与本次升级时候的时间间隔
                            launchInterval,                                                    //已经启动的时间间隔
                            "",                                                                 //状态码
                            updateResult));                                                    //	上次手机进行app升级的时间
                }

                @Override
                public void onSuccess(String filePath) {
                    LogUtils.w("", "filePath:" + filePath);
                    if (getDialogType() == 4) {
                        if (getDownloadDialog() != null && getDownloadDialog().isShowing()) {
                            getDownloadDialog().dismiss();
                            if (getShowInfo() != null) {
                                // Changes the shared entity, so any later click on a dialog built
                                // from that same entity reads type 3.
                                getShowInfo().setDialogType(3);
                                showDialog(placeholderText1, placeholderText2, placeholderText7, getShowInfo(), false);
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Creates a fresh progress dialog on a usable activity and shows it unless that activity is
     * finishing. With no activity, downloadDialog keeps its previous value.
     */
    private void showDownloadDialog() {
        activity = resolveActivity();
        if (activity == null) {
            return;
        }
        downloadDialog = new DownloadDialog(activity);
        downloadDialog.initWindow(activity.getWindow());
        if (activity != null && !activity.isFinishing()) {
            downloadDialog.show();
        }
    }

    private UpgradeDialog getUpgradeDialog() {
        return upgradeDialog;
    }

    private UpdateManger getUpdateManager() {
        return updateManager;
    }

    private UpgradeCallback getCallback() {
        return callback;
    }

    private Activity getActivity() {
        return activity;
    }

    private ShowInfoEntity getShowInfo() {
        return showInfo;
    }

    private DownloadDialog getDownloadDialog() {
        return downloadDialog;
    }

    private int getDialogType() {
        return dialogType;
    }

    /**
     * Keeps the held activity while it is usable; otherwise falls back to ActivityHelper's top
     * activity and stores it, which may still be null.
     */
    private Activity resolveActivity() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityHelper.getTopActivity();
        }
        return activity;
    }

    /**
     * Finishes the held activity and posts ExitEvent on the default EventBus. If either step
     * throws, it kills its own process and calls System.exit(0) instead.
     */
    public void exitApp2() {
        try {
            if (activity != null) {
                activity.finish();
            }
            EventBus.getDefault().post(new ExitEvent());
        } catch (Exception e) {
            e.getMessage();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
