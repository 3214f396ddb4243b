/*
 * Runs the app's startup and home-screen dialogs one at a time in a fixed priority order. A
 * singleton keeps a TreeMap of pending DialogEntity tasks keyed by order, and its lowest key is
 * the one allowed on screen. An RxJava emitter, captured when an activity is attached, carries the
 * head task to a consumer that builds the matching DialogHandler subclass and calls handle, which
 * shows it. When a dialog finishes, onDialogDismiss drops the head and emits the next one, while
 * the public show and remove methods let callers fill in data, re-add tasks or skip orders.
 * Dialogs that appear are also kept in a list so dismissAll can close them together.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.agile.frame.integration.EventBusManager;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.main.event.AdShowEvent;
import com.pelvivel.jk.weather.main.event.HomeGuideEvent;
import com.jike.appupdate.bean.ShowInfoEntity;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.constant.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

public class DialogManager {

    /**
     * Lazily created singleton; resetInstance clears it so the next getInstance builds a new
     * manager with a freshly seeded queue.
     */
    public static DialogManager instance;
    public static final String TAG = "DialogManager";
    public FragmentActivity activity;
    /**
     * Dialogs recorded through addDialog for dismissAll; entries stay here when a dialog closes on
     * its own and leave only when dismissAll clears the list.
     */
    public List<Dialog> dialogList = new ArrayList<>();

    /**
     * Static reference read by dismissLocationAd and replaced through setCurrentDialog;
     * dismissLocationAd does not clear it.
     */
    public static InsertAdDialog currentDialog;

    /**
     * Static so that showNextDialog and every handler's onDialogDismiss reach the same emitter; it
     * stays null until subscribeTasks runs, and while it is null nothing is emitted.
     */
    public static ObservableEmitter<DialogEntity> dialogEmitter;

    /**
     * Pending tasks keyed by order; a TreeMap keeps keys sorted, so firstKey is the lowest order,
     * the one whose dialog may be on screen. Keys are unique, so putting an order again replaces
     * its entity.
     */
    public TreeMap<Integer, DialogEntity> taskQueue = new TreeMap<>();

    // 隐私协议弹窗优先级
    public final int ORDER_PROTOCOL = 1;
    // 新版本升级弹窗
    public final int ORDER_NEW_VERSION = 2;
    // 定位权限弹窗是否授权
    public static final int ORDER_LOCATION = 3;
    // 定位成功显示城市信息
    public static final int ORDER_LOCATION_SUCCESS = 4;
    // 定位失败弹窗
    public static final int ORDER_LOCATION_TIPS = 5;
    /**
     * ORDER_AD and the other instance-level orders have constant initializers, so they are still
     * constant expressions and can serve as case labels in buildDialog.
     */
    public final int ORDER_AD = 6;
    public final int ORDER_AD_SHOW = 7;
    // 首页弹窗插屏广告
    public static final int ORDER_HOME_INSERT = 8;
    // 首页引导流程弹窗
    public static final int ORDER_HOME_GUIDE = 9;
    /**
     * Order handled by AdShowDialog, which posts the ad-show event and advances at once.
     */
    public static final int ORDER_EVENT = 10;
    // 更新提示弹窗
    public static final int ORDER_UPDATE = 11;

    /**
     * Set to true just before the home insert ad is requested; nothing in this class sets it back
     * to false.
     */
    public static boolean homeInsertShowing = false;

    /**
     * Only the singleton reference is dropped; the static emitter, currentDialog and
     * homeInsertShowing keep their values.
     */
    public void resetInstance() {
        instance = null;
    }

    public static InsertAdDialog getCurrentDialog() {
        return currentDialog;
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                instance = new DialogManager();
            }
        }
        return instance;
    }

    public DialogManager() {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   DialogManager");
        // Seeding happens per instance, so every new manager starts with orders 1 through 10
        // pending; ORDER_UPDATE is absent until showUpdateDialog adds it.
        initTaskQueue();
    }

    private void initTaskQueue() {
        taskQueue.put(ORDER_PROTOCOL, createEntityNoFlag(ORDER_PROTOCOL));
        taskQueue.put(ORDER_NEW_VERSION, createEntityNoFlag(ORDER_NEW_VERSION));
        // The location task starts with the address "refuse", which showLocationDialog or
        // showLocationDialogWithTag later replace.
        taskQueue.put(ORDER_LOCATION, createLocationEntity(ORDER_LOCATION, "refuse"));
        // Only this task is created with shown set, so onDialogDismiss skips emitting it; it waits
        // at the head until showLocationSuccessDialog supplies a city and calls showIfHead.
        taskQueue.put(ORDER_LOCATION_SUCCESS, createEntity(ORDER_LOCATION_SUCCESS));
        taskQueue.put(ORDER_LOCATION_TIPS, createEntityNoFlag(ORDER_LOCATION_TIPS));
        taskQueue.put(ORDER_AD, createEntityNoFlag(ORDER_AD));
        taskQueue.put(ORDER_AD_SHOW, createEntityNoFlag(ORDER_AD_SHOW));
        taskQueue.put(ORDER_HOME_INSERT, createEntityNoFlag(ORDER_HOME_INSERT));
        taskQueue.put(ORDER_HOME_GUIDE, createEntityNoFlag(ORDER_HOME_GUIDE));
        taskQueue.put(ORDER_EVENT, createEntityNoFlag(ORDER_EVENT));
    }

    // 隐私协议弹窗
    public class ProtocolDialog extends DialogHandler {
        public ProtocolDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_PROTOCOL;
        }

        @Override
        public void show(DialogEntity entity) {
            // Compares the configured protocol version with the one last accepted, stored under a
            // preference key that defaults to 1. Example: configured 3, stored 2, installed on an
            // earlier day gives 3 > 2, so the dialog shows; if installed today, the stored value
            // is first raised to 3, and 3 <= 3 skips it.
            int protocolVersion = AppConfigHelper.getCurrentProtocolVersion();
            long firstInstallTime = PreferenceStore.getInstance().getLong(Constants.FIRST_INSTALL_TIME, 0L);
            int nativeLocalVersion = PreferenceStore.getInstance().getInt("Regular_Native_Protocol_Version", 1);
            if (DateUtils.isToday(DateUtils.fromTimestamp(Long.valueOf(firstInstallTime)))) {
                // 安装当天直接记为当前协议版本
                nativeLocalVersion = protocolVersion;
                PreferenceStore.getInstance().putInt("Regular_Native_Protocol_Version", nativeLocalVersion);
            }
            // Already accepted: the task is dropped and the next one emitted without showing
            // anything.
            if (protocolVersion <= nativeLocalVersion) {
                onDialogDismiss();
                return;
            }
            RegularPermissionHelper.getInstance().showProtocolDialog(activity, new DetainListener() {
                @Override
                public void onDisagree() {
                    // Refusing the agreement exits the app, so the queue is not advanced.
                    AppExitManager.getInstance().exitApp();
                }

                @Override
                public void onAgree() {
                    // Only an explicit agreement stores the version, so the dialog returns on
                    // later launches until the user agrees.
                    PreferenceStore.getInstance().putInt("Regular_Native_Protocol_Version", protocolVersion);
                    onDialogDismiss();
                }

                @Override
                public void onPermissionSuccess() {

                }

                @Override
                public void onPermissionFailure(@NotNull List<String> permissions) {

                }

                @Override
                public void onPermissionFailureWithAskNeverAgain(@NotNull List<String> permissions) {

                }
            });
        }
    }

    /**
     * Tasks built here carry shown set, which keeps onDialogDismiss from emitting them; only the
     * location-success task uses it.
     */
    private DialogEntity createEntity(int order) {
        DialogEntity dialogEntity = new DialogEntity();
        dialogEntity.order = order;
        dialogEntity.shown = true;
        return dialogEntity;
    }

    /**
     * Default task: shown stays false, so onDialogDismiss emits it as soon as it reaches the head.
     */
    private DialogEntity createEntityNoFlag(int order) {
        DialogEntity dialogEntity = new DialogEntity();
        dialogEntity.order = order;
        return dialogEntity;
    }

    /**
     * Like createEntityNoFlag, but also stores the address that LocationDialog hands to the
     * permission helper.
     */
    private DialogEntity createLocationEntity(int order, String address) {
        DialogEntity dialogEntity = new DialogEntity();
        dialogEntity.order = order;
        dialogEntity.address = address;
        return dialogEntity;
    }

    // 新版本升级弹窗
    public class NewVersionDialog extends DialogHandler {
        public NewVersionDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_NEW_VERSION;
        }

        @Override
        public void show(DialogEntity entity) {
            // The queue advances only in onFinish; onShowNew just records that a newer version
            // exists, so the upgrade check decides when the next task runs.
            VersionUpgradeHelper.getInstance().checkUpgrade(activity, false, new UpgradeCallback() {
                @Override
                public void onFinish() {
                    onDialogDismiss();
                }

                @Override
                public void onShowNew() {
                    AppConfig.getInstance().setHasNewVersion(true);
                }
            });
        }
    }

    // 首页插屏广告
    public class HomeInsertAdDialog extends DialogHandler {
        public HomeInsertAdDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_HOME_INSERT;
        }

        @Override
        public void show(DialogEntity entity) {
            // A missing slot, a slot whose isOpen is not 1, or AppConfigHelper.isOpenExamine
            // returning true skips straight to the next task.
            ConfigBean.AdListBean adBean = AdsConfig.getInstance(NiuAdEngine.getContext()).getConfig("zuidian_home_insert");
            if (adBean == null || adBean.getIsOpen() != 1) {
                onDialogDismiss();
                return;
            }
            if (AppConfigHelper.isOpenExamine()) {
                onDialogDismiss();
                return;
            }
            AdsenseExtra adsenseExtra = adBean.getAdsenseExtra();
            if (adsenseExtra != null) {
                // The configured delay is in seconds; for example 3 becomes 3000 ms before the ad
                // is requested. A negative value returns without loading and without advancing the
                // queue.
                long delayTime = adsenseExtra.getDelayShowTime() * 1000;
                if (delayTime < 0) {
                    return;
                }
                MainApp.postDelay(() -> {
                    LogUtils2.debug(TAG, "================请求首页插屏弹窗,=================");
                    homeInsertShowing = true;
                    // This handler is passed to the listener instead of advancing here, so on this
                    // path the queue waits on the ad load.
                    NiuAdEngine.getAdsManger().loadAd(activity, "zuidian_home_insert", new HomeInsertAdListener(this));
                }, delayTime);
            } else {
                // With no extra settings there is no delay value, so the slot is skipped.
                onDialogDismiss();
            }
        }
    }

    // 首页引导流程弹窗
    public class HomeGuideDialog extends DialogHandler {
        public HomeGuideDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_HOME_GUIDE;
        }

        @Override
        public void show(DialogEntity entity) {
            // Only posts the guide event; this handler does not advance the queue itself, so the
            // guide task stays at the head until onDialogDismiss or a remove method is called.
            EventBus.getDefault().post(new HomeGuideEvent());
        }
    }

    /**
     * Handler for ORDER_EVENT, not ORDER_AD_SHOW: it posts the ad-show event through
     * EventBusManager and advances at once, so it never holds the queue.
     */
    public class AdShowDialog extends DialogHandler {
        public AdShowDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_EVENT;
        }

        @Override
        public void show(DialogEntity entity) {
            EventBusManager.getInstance().post(new AdShowEvent());
            onDialogDismiss();
        }
    }

    // 定位权限弹窗是否授权
    public class LocationDialog extends DialogHandler {
        public LocationDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_LOCATION;
        }

        /**
         * The caller's callback is read from the entity at each answer, since the caller may
         * supply it after the dialog is shown; it may be null. Every outcome
         * advances the queue first. Each refusal or failure also drops the location-success task,
         * since no city will follow.
         */
        @Override
        public void show(DialogEntity entity) {
            LogUtils2.debug(TAG, "================展示定位弹窗,=================");
            // The helper builds the permission dialog from the task's address. Example with
            // {3,4,5,...}: onRefuse calls onDialogDismiss, which removes 3 and emits nothing
            // because 4 is flagged shown; removeAndShowNext(4) then removes 4, and since the new
            // head 5 is at least 4, it emits 5.
            Dialog locationDialog = DialogHelper.requestLocationPermission(activity, entity.address, new DialogCallback() {
                @Override
                public void onPermissionSuccess() {
                    // On success only the head is removed; the flagged location-success task
                    // becomes head and waits for showLocationSuccessDialog.
                    onDialogDismiss();
                    if (entity.callback != null) {
                        entity.callback.onPermissionSuccess();
                    }
                }

                @Override
                public void onPermissionFailure(List<String> permissions) {
                    onDialogDismiss();
                    DialogManager.getInstance().removeAndShowNext(ORDER_LOCATION_SUCCESS);
                    if (entity.callback != null) {
                        // A permission failure reaches the caller as a cancel.
                        entity.callback.clickCancel();
                    }
                }

                @Override
                public void clickCancel() {
                    onDialogDismiss();
                    DialogManager.getInstance().removeAndShowNext(ORDER_LOCATION_SUCCESS);
                    if (entity.callback != null) {
                        entity.callback.clickCancel();
                    }
                }

                @Override
                public void onPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    onDialogDismiss();
                    DialogManager.getInstance().removeAndShowNext(ORDER_LOCATION_SUCCESS);
                    if (entity.callback != null) {
                        entity.callback.clickCancel();
                    }
                }

                @Override
                public void onAccept(String position) {
                    // As with success, the location-success task is left waiting for a city.
                    onDialogDismiss();
                    if (entity.callback != null) {
                        entity.callback.onAccept(position);
                    }
                }

                @Override
                public void onRefuse(String address) {
                    onDialogDismiss();
                    DialogManager.getInstance().removeAndShowNext(ORDER_LOCATION_SUCCESS);
                    if (entity.callback != null) {
                        entity.callback.onRefuse(address);
                    }
                }
            });
            // Recorded so dismissAll can close it; addDialog ignores a null from the helper.
            addDialog(locationDialog);
        }
    }

    /**
     * 定位成功显示城市信息
     */
    public class LocationSuccessDialog extends DialogHandler {
        public LocationSuccessDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_LOCATION_SUCCESS;
        }

        @Override
        public void show(DialogEntity entity) {
            LogUtils2.debug("DialogManager", "================展示定位成功弹窗,=================");
            // Without a city there is nothing to display, so the task is dropped and the next one
            // emitted.
            if (TextUtils.isEmpty(entity.city)) {
                onDialogDismiss();
                return;
            }
            LogUtils2.debug("DialogManager", "================展示定位成功弹窗,=================");
            // Unlike LocationDialog, the callback is captured once here, and each button calls it
            // before the queue advances, so the caller runs while this task is still the head.
            DialogCallback callback = entity.callback;
            CommonDialog commonDialog = LocationDialogs.createSuccessDialog(activity, entity.city, entity.district, new DialogCallback() {
                @Override
                public void clickCancel() {
                    if (callback != null) {
                        callback.clickCancel();
                    }
                    onDialogDismiss();
                }

                @Override
                public void onAccept(String position) {
                    if (callback != null) {
                        callback.onAccept(position);
                    }
                    onDialogDismiss();
                }

                @Override
                public void onRefuse(String city) {
                    if (callback != null) {
                        callback.onRefuse(city);
                    }
                    onDialogDismiss();
                }
            });
            addDialog(commonDialog);
        }

    }

    /**
     * 定位失败弹窗
     */
    public class LocationTipsDialog extends DialogHandler {
        public LocationTipsDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_LOCATION_TIPS;
        }

        @Override
        public void show(DialogEntity entity) {
            DialogCallback callback = entity.callback;
            // Only accepting is passed to the caller; cancel and refuse just advance the queue.
            CommonDialog commonDialog = LocationDialogs.createTipsDialog(activity, new DialogCallback() {
                @Override
                public void clickCancel() {
                    onDialogDismiss();
                }

                @Override
                public void onAccept(String position) {
                    onDialogDismiss();
                    if (callback != null) {
                        callback.onAccept(position);
                    }
                }

                @Override
                public void onRefuse(String city) {
                    onDialogDismiss();
                }
            });
            // A null dialog from the factory still advances, so the queue does not stall on this
            // task.
            if (commonDialog == null) {
                onDialogDismiss();
            } else {
                addDialog(commonDialog);
            }
        }
    }

    /**
     * Runs for ORDER_AD_SHOW: it shows the location permission prompt and passes each outcome to
     * the caller after advancing.
     */
    public class LocationPermissionDialog extends DialogHandler {
        public LocationPermissionDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_AD_SHOW;
        }

        @Override
        public void show(DialogEntity entity) {
            DialogCallback callback = entity.callback;
            CommonDialog commonDialog = LocationDialogs.createPermissionDialog(activity, new DialogCallback() {
                @Override
                public void clickCancel() {
                    onDialogDismiss();
                    if (callback != null) {
                        callback.clickCancel();
                    }
                }

                @Override
                public void onAccept(String position) {
                    onDialogDismiss();
                    if (callback != null) {
                        callback.onAccept(position);
                    }
                }

                @Override
                public void onRefuse(String city) {
                    onDialogDismiss();
                    if (callback != null) {
                        callback.onRefuse(city);
                    }
                }
            });
            if (commonDialog == null) {
                onDialogDismiss();
            } else {
                addDialog(commonDialog);
            }
        }
    }

    /**
     * Runs for ORDER_AD with the floating-window permission dialog; every button only advances,
     * and the entity's callback is not used.
     */
    public class PopupAdDialog extends DialogHandler {
        public PopupAdDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_AD;
        }

        @Override
        public void show(DialogEntity entity) {
            SuspendWindowDialog commonDialog = SuspendWindowPermission.createDialog(activity, new DialogCallback() {
                @Override
                public void clickCancel() {
                    onDialogDismiss();
                }

                @Override
                public void onAccept(String position) {
                    onDialogDismiss();
                }

                @Override
                public void onRefuse(String city) {
                    onDialogDismiss();
                }
            });
            if (commonDialog == null) {
                onDialogDismiss();
            } else {
                addDialog(commonDialog);
            }
        }
    }

    // 更新提示弹窗
    public class UpdateDialog extends DialogHandler {
        public UpdateDialog(FragmentActivity activity) {
            super(activity);
            this.order = ORDER_UPDATE;
        }

        @Override
        public void show(DialogEntity entity) {
            // The heading is fixed, and entity.title holds the version name stored by
            // showUpdateDialog, not its title argument. The callback on the shared upgrade helper
            // is registered after showing, and its onFinish advances past this task.
            Dialog dialog = VersionUpgradeHelper.getInstance().showUpgradeDialog("发现新版本!", entity.title, entity.content, entity.showInfo, entity.forceUpdate);
            VersionUpgradeHelper.getInstance().setCallback(new UpgradeCallback() {

                @Override
                public void onFinish() {
                    onDialogDismiss();
                }

                @Override
                public void onShowNew() {
                    AppConfig.getInstance().setHasNewVersion(true);
                }
            });
            // A null dialog is not tracked, and nothing here advances the queue; advancing depends
            // on onFinish.
            if (dialog != null) {
                addDialog(dialog);
            }
        }
    }

    /**
     * Closes every tracked dialog and empties the list; the task queue is left as it is, so
     * pending tasks still run on the next showNextDialog.
     */
    public void dismissAll() {
        if (dialogList == null) {
            return;
        }
        for (Dialog dialog : dialogList) {
            dismissQuietly(dialog);
        }
        if (dialogList != null) {
            dialogList.clear();
        }
    }

    /**
     * Only showing dialogs are dismissed, and exceptions are printed, not thrown, so one failing
     * dialog does not stop dismissAll's loop.
     */
    private void dismissQuietly(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static counterpart for the dialog held in currentDialog: it closes that dialog if showing
     * and keeps the reference.
     */
    public static void dismissLocationAd() {
        try {
            LogUtils2.debug(TAG, "================关闭插屏广告===================");
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null dialogs are ignored, since several factories above may return null.
     */
    private void addDialog(Dialog dialog) {
        if (dialog != null && dialogList != null) {
            dialogList.add(dialog);
        }
    }

    /**
     * Maps an entity's order to a new handler. Every handler built here sets its own order to that
     * same value, so the equality check in handle passes; an unknown order or a null entity gives
     * null, which the consumer skips.
     */
    private DialogHandler buildDialog(FragmentActivity activity, DialogEntity entity) {
        if (entity == null) {
            return null;
        }
        DialogHandler dialogHandler = null;
        switch (entity.order) {
            case ORDER_PROTOCOL:
                dialogHandler = new ProtocolDialog(activity);
                break;
            case ORDER_NEW_VERSION:
                dialogHandler = new NewVersionDialog(activity);
                break;
            case ORDER_LOCATION:
                dialogHandler = new LocationDialog(activity);
                break;
            case ORDER_LOCATION_SUCCESS:
                dialogHandler = new LocationSuccessDialog(activity);
                break;
            case ORDER_LOCATION_TIPS:
                dialogHandler = new LocationTipsDialog(activity);
                break;
            case ORDER_AD:
                dialogHandler = new PopupAdDialog(activity);
                break;
            case ORDER_AD_SHOW:
                dialogHandler = new LocationPermissionDialog(activity);
                break;
            case ORDER_HOME_INSERT:
                dialogHandler = new HomeInsertAdDialog(activity);
                break;
            case ORDER_HOME_GUIDE:
                dialogHandler = new HomeGuideDialog(activity);
                break;
            case ORDER_EVENT:
                dialogHandler = new AdShowDialog(activity);
                break;
            case ORDER_UPDATE:
                dialogHandler = new UpdateDialog(activity);
                break;
        }
        return dialogHandler;
    }

    public static ObservableEmitter getEmitter() {
        return dialogEmitter;
    }

    /**
     * Returns its argument for use in an expression; only the most recent emitter is kept.
     */
    public static ObservableEmitter setEmitter(ObservableEmitter emitter) {
        dialogEmitter = emitter;
        return emitter;
    }

    public static InsertAdDialog setCurrentDialog(InsertAdDialog dialog) {
        currentDialog = dialog;
        return dialog;
    }

    /**
     * Each call creates a new subscription. With Observable.create the subscribe body runs on
     * subscription, so the emitter is stored before this method returns. With no scheduler, onNext
     * calls the consumer on the caller's thread, so emitting shows the dialog synchronously, and a
     * handler that advances inside show emits the next task within the same call.
     */
    private void subscribeTasks(FragmentActivity activity) {
        Observable.create(new ObservableOnSubscribe<DialogEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DialogEntity> emitter) throws Exception {
                setEmitter(emitter);
            }
        }).subscribe(new Consumer<DialogEntity>() {
            @Override
            public void accept(DialogEntity entity) throws Exception {
                DialogHandler dialogHandler = buildDialog(activity, entity);
                if (dialogHandler != null) {
                    dialogHandler.handle(entity);
                }
            }
        });
    }

    /**
     * Base for one queued dialog: handle runs show only when the entity's order matches this
     * handler's order, and onDialogDismiss advances the enclosing manager's shared queue.
     */
    public abstract class DialogHandler {

        public FragmentActivity activity;
        public int order;
        public DialogEntity entity;

        public DialogHandler(FragmentActivity activity) {
            this.activity = activity;
        }

        public void handle(DialogEntity entity) throws Exception {
            // Stored first because onDialogDismiss logs this entity's order.
            this.entity = entity;
            // With no usable activity, a cancelable task (the default) stays at the head with
            // running unset, so a later showNextDialog can retry it; a non-cancelable one is
            // dropped.
            if (activity == null || activity.isFinishing()) {
                if (entity != null && !entity.cancelable) {
                    onDialogDismiss();
                }
                return;
            }
            LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   accept:" + entity.order + "     " +
                    "currentOrder :" + this.order + "    两个值相同时，执行弹窗显示逻辑 ");
            if (this.order == entity.order) {
                // Marking it running stops showNextDialog from emitting the same head again, for
                // example when onActivityResume runs while the dialog is visible.
                entity.running = true;
                show(entity);
                // A non-cancelable task advances right after show returns, without waiting for the
                // user.
                if (!entity.cancelable) {
                    onDialogDismiss();
                }
            }
        }

        public abstract void show(DialogEntity entity);

        /**
         * Removes whatever key is first, so it assumes the finishing task is still the head. The
         * new head is emitted only if its shown flag is false. Example: from {3,4,5}, removing 3
         * leaves 4, which is flagged shown, so nothing is emitted until showLocationSuccessDialog
         * calls showIfHead.
         */
        public void onDialogDismiss() {
            LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "currentOrder: " + entity.order + "   onDialogDismiss:" + getTaskQueue(DialogManager.this));
            if (getTaskQueue(DialogManager.this).size() > 0) {
                getTaskQueue(DialogManager.this).remove(getTaskQueue(DialogManager.this).firstKey());
            }
            if (getEmitter() != null && getTaskQueue(DialogManager.this).size() > 0) {
                DialogEntity next = (DialogEntity) getTaskQueue(DialogManager.this).get(getTaskQueue(DialogManager.this).firstKey());
                if (next != null && !next.shown) {
                    getEmitter().onNext(next);
                }
            }
        }
    }

    /**
     * One queued dialog task; equality and hashing use only order, the same value as its queue
     * key.
     */
    public static class DialogEntity implements Comparable<DialogEntity> {

        public int order;

        public String address;

        public FragmentActivity activity;

        /**
         * Caller's callback, set by the show methods below; it may be null.
         */
        public DialogCallback callback;

        /**
         * When set, onDialogDismiss does not emit this task, and onActivityResume holds back while
         * it is head with no city.
         */
        public boolean shown;

        /**
         * Set in handle; showNextDialog will not emit a running head.
         */
        public boolean running;

        /**
         * False makes handle advance the queue right after show, or at once when no activity is
         * available.
         */
        public boolean cancelable = true;

        /**
         * Filled by showLocationSuccessDialog; when it is empty, the success dialog is skipped.
         */
        public String city;

        public String district;
        /**
         * 版本信息
         */
        public String title;

        /**
         * 消息更新内容
         */
        public String content;

        public ShowInfoEntity showInfo;

        /**
         * 是否强制更新
         */
        public boolean forceUpdate;

        /**
         * Sorts by ascending order and places a null argument after this one; the subtraction
         * stays small for the order values used here.
         */
        @Override
        public int compareTo(DialogEntity entity) {
            if (entity == null) {
                return -1;
            }
            return this.order - entity.order;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || DialogEntity.class != o.getClass()) return false;
            DialogEntity that = (DialogEntity) o;
            return order == that.order;
        }

        @Override
        public int hashCode() {
            return Objects.hash(order);
        }

        @Override
        public String toString() {
            return "DialogEntity{" +
                    "order=" + order +
                    '}';
        }
    }

    /**
     * Static bridges to private or instance members; getTaskQueue returns the live map, not a
     * copy.
     */
    public static DialogHandler createDialogFor(DialogManager dialogManager, FragmentActivity activity, DialogEntity dialogEntity) {
        return dialogManager.buildDialog(activity, dialogEntity);
    }

    public static TreeMap getTaskQueue(DialogManager dialogManager) {
        return dialogManager.taskQueue;
    }

    public static void addDialog(DialogManager dialogManager, Dialog dialog) {
        dialogManager.addDialog(dialog);
    }

    /**
     * Emits the head task unless there is no emitter, the queue is empty, or the head entity is
     * null or already running. It does not check shown, so this is how a flagged task gets
     * emitted.
     */
    private void showNextDialog() {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   showNextDialog   taskOrder:" + taskQueue);
        if (dialogEmitter == null || taskQueue.size() <= 0) {
            return;
        }
        DialogEntity dialogEntity = taskQueue.get(taskQueue.firstKey());
        if (null == dialogEntity) {
            return;
        }
        if (dialogEntity.running) {
            return;
        }
        dialogEmitter.onNext(dialogEntity);
    }

    public void onActivityResume(FragmentActivity activity) {
        // Subscribes only while this.activity is null; since this method does not assign the
        // field, the check stays true until setActivity runs.
        if (this.activity == null && activity != null) {
            subscribeTasks(activity);
        }
        DialogEntity head = taskQueue.isEmpty() ? null : taskQueue.get(taskQueue.firstKey());
        // A flagged head with no city is the location-success task still waiting for its data, so
        // nothing is emitted; otherwise the head is offered.
        if (head != null && head.shown && TextUtils.isEmpty(head.city)) {
            return;
        }
        showNextDialog();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        if (activity != null) {
            subscribeTasks(activity);
        }
    }

    /**
     * 移除指定优先级，若队首优先级不小于它则展示下一项
     */
    public void removeAndShowNext(Integer order) {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   移除当前弹窗优先级并执行下一项  priority:" + order);
        if (!taskQueue.containsKey(order)) {
            LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   当前弹窗已经弹过了，不再队列中   priority:" + order);
            return;
        }
        taskQueue.remove(order);
        // The next task is offered only when the new head is at or after the removed order.
        // Example: removing 4 while 3 is head gives 3 < 4, so the current dialog keeps its place;
        // removing 4 when it was head leaves 5 >= 4, which is emitted.
        if (!taskQueue.isEmpty() && taskQueue.firstKey() >= order) {
            showNextDialog();
        }
    }

    /**
     * 同时移除一组弹窗的优先级
     */
    public void removeOrdersAndShowNext(Integer... orders) {
        StringBuilder builder = new StringBuilder();
        for (Integer order : orders) {
            builder.append(order).append(",");
        }
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   同时移除一组弹窗的优先级  priority:" + builder.toString());
        int num = 0;
        boolean removed = false;
        // Tracks the highest requested order, present or not, and whether any key was removed. The
        // head is offered only when it is at or after that highest order. Example: removing 3 and
        // 4 with 5 next gives num 4, and 5 >= 4, so 5 is emitted.
        for (Integer order : orders) {
            removed |= taskQueue.remove(order) != null;
            if (num < order) {
                num = order;
            }
        }
        if (!removed) {
            LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   当前弹窗已经弹过了，不再队列中   priority:" + num);
            return;
        }
        if (!taskQueue.isEmpty() && taskQueue.firstKey() >= num) {
            showNextDialog();
        }
    }

    /**
     * 仅移除一组弹窗的优先级，不展示下一项
     */
    public void removeOrders(Integer... orders) {
        StringBuilder builder = new StringBuilder();
        for (Integer order : orders) {
            builder.append(order).append(",");
        }
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   仅仅移除当前的弹窗优先级  priority:" + builder);
        // Removal is silent: if a removed key was the head, the next task waits for a later
        // showNextDialog or onDialogDismiss.
        for (Integer order : orders) {
            taskQueue.remove(order);
        }
    }

    /**
     * 移除弹窗优先级
     */
    public void removeOrder(Integer order) {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   仅仅移除当前的弹窗优先级  priority:" + order);
        taskQueue.remove(order);
    }

    /**
     * 重新加入定位权限弹窗任务并尝试展示
     */
    public void showLocationDialogWithTag(String positionType, DialogCallback callback) {
        // Puts a fresh location task in place of any existing one, so the permission dialog can be
        // queued again after it was removed.
        taskQueue.put(DialogManager.ORDER_LOCATION, createLocationEntity(DialogManager.ORDER_LOCATION, positionType));
        showLocationDialog(positionType, callback);
    }

    /**
     * 按优先级加入弹窗任务并尝试展示
     */
    public void showDialogOrder(int order) {
        // The new task is unflagged and replaces any entity at this order; the head is then
        // offered, and that head is not necessarily this task.
        taskQueue.put(order, createEntityNoFlag(order));
        showNextDialog();
    }

    public void showLocationDialog(String address, DialogCallback callback) {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   showLocationDialog");
        DialogEntity locationEntity = taskQueue.get(ORDER_LOCATION);
        // With no location task in the queue, the call does nothing.
        if (null == locationEntity) {
            return;
        }
        // Address and callback are stored on the queued entity that the handler reads when it
        // shows, so they are also used later if the queue reaches this task after other tasks.
        locationEntity.address = address;
        locationEntity.callback = callback;
        showIfHead(locationEntity);
    }

    public void showLocationTipsDialog(DialogCallback callback) {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   showLocationTipsDialog");
        DialogEntity locationEntity = taskQueue.get(ORDER_LOCATION_TIPS);
        if (null == locationEntity) {
            return;
        }
        locationEntity.callback = callback;
        showIfHead(locationEntity);
    }

    public void showLocationSuccessDialog(String city, String district, DialogCallback callback) {
        LogUtils2.debug("TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT", "   showLocationSuccessDialog");
        DialogEntity locationEntity = taskQueue.get(ORDER_LOCATION_SUCCESS);
        // Without a queued success task, the call ends after removeAndShowNext, which finds the
        // key absent and only logs.
        if (locationEntity == null) {
            removeAndShowNext(DialogManager.ORDER_LOCATION_SUCCESS);
            return;
        }
        locationEntity.city = city;
        locationEntity.district = district;
        locationEntity.callback = callback;
        showIfHead(locationEntity);
    }

    private void showIfHead(DialogEntity locationEntity) {
        // Offers the queue only when this entity is the head; the Integer key is unboxed for the
        // comparison, so values are compared, not references.
        if (taskQueue.size() > 0 && taskQueue.firstKey() == locationEntity.order) {
            showNextDialog();
        }
    }

    public void showUpdateDialog(String title, String versionName, String content, ShowInfoEntity showInfoEntity, boolean forceUpdate) {
        // If the new-version check is the head, the upgrade dialog is shown straight away without
        // queuing; otherwise an ORDER_UPDATE task is queued, and it sorts after every seeded
        // order.
        if (taskQueue.size() > 0 && taskQueue.firstKey() == this.ORDER_NEW_VERSION) {
            VersionUpgradeHelper.getInstance().showUpgradeDialog(title, versionName, content, showInfoEntity, forceUpdate);
        } else {
            DialogEntity updateEntity = createEntityNoFlag(ORDER_UPDATE);
            // Only the version name is kept, in the title field; UpdateDialog supplies its own
            // heading.
            updateEntity.title = versionName;
            updateEntity.content = content;
            updateEntity.showInfo = showInfoEntity;
            updateEntity.forceUpdate = forceUpdate;
            taskQueue.put(ORDER_UPDATE, updateEntity);
            // Shown at once only when nothing else is pending; otherwise it runs when the queue
            // reaches order 11.
            if (taskQueue.size() == 1) {
                showNextDialog();
            }
        }
    }
}
