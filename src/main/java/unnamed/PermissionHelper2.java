/*
 * Checks and requests runtime permissions for a FragmentActivity through a PermissionChecker, and
 * reports outcomes to a PermissionCallback. checkAllPermissions covers the phone-state and storage
 * permissions: it finds the denied ones and requests them together. It then stores each result's
 * status name in PermissionStatusStore, rereads the grant state and fires per-permission and
 * summary callbacks. checkPermission2 handles one permission and reports only success or denial.
 * Below Android 6.0 both paths report success without asking. The callback and permissionEntity
 * fields are read when results arrive, so they must be set before a check starts.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.pelvivel.jk.weather.constant.PermissionStatus;
import com.pelvivel.jk.weather.entity.PermissionEntity;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class PermissionHelper2 {
    public static final String  TAG="RxPermissionHelper";

    public static final String PERMISSION_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;            // 地理位置
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;          // 手机状态
    public static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;      // 读写权限

    /**
     * Set in the constructor. If it is later cleared, the null checks treat every permission as
     * not granted.
     */
    public PermissionChecker      rxPermissions  = null;
    /**
     * Given to every request subscriber, so stream errors reach the listener built in the
     * constructor, which only logs a warning.
     */
    public RxErrorHandler          errorHandler   = null;

    // 需要统计接口字段所对应的权限
    public final String[] requiredPermissions = {PERMISSION_READ_PHONE_STATE, PERMISSION_WRITE_STORAGE};

    public boolean enabled = true;
    /**
     * Must stay non-null: cacheStatus and dispatchResults both return early when it is null, so no
     * status is stored and no callback fires.
     */
    public PermissionEntity permissionEntity = new PermissionEntity();

    public PermissionCallback callback = null;
    /**
     * Overwritten by each checkAllPermissions call with the denied subset of requiredPermissions.
     */
    public String[] pendingPermissions;
    public static int requestCount;

    /**
     * Builds both collaborators from the same activity; nothing is requested until a check method
     * runs.
     */
    public PermissionHelper2(FragmentActivity site) {
        rxPermissions = new PermissionChecker(site);
        errorHandler = RxErrorHandler
                .builder()
                .with(site)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        if (t instanceof UnknownHostException) {

                        } else if (t instanceof SocketTimeoutException) {

                        }
                        Log.w(TAG, "Error handle");
                    }
                }).build();
    }

    /**
     * Returns the entries of requiredPermissions that are not granted, in their original order. A
     * check that throws counts as not granted, so that permission is requested again. Example:
     * phone granted and storage not gives just WRITE_EXTERNAL_STORAGE.
     */
    private String[] getDeniedPermissions() {
        if (rxPermissions == null) {
            // With no checker, every required permission is reported as denied.
            return requiredPermissions;
        }

        List<String> pendingPermissions = new LinkedList<>();
        for (String p : requiredPermissions) {
            boolean granted = false;
            try {
                granted = rxPermissions.isGranted(p);
            } catch (Exception e) {
                LogUtils2.e("", "");
                e.printStackTrace();
            }

            if (!granted)
                pendingPermissions.add(p);
        }

        return pendingPermissions.toArray(new String[0]);
    }

    /**
     * Returns false rather than throwing when there is no checker.
     */
    public boolean isPermissionGranted(String permission) {
        if (rxPermissions == null) {
            return false;
        }
        return rxPermissions.isGranted(permission);
    }

    /**
     * 检查一系列的权限
     */
    public void checkAllPermissions() {

        LogUtils2.d(TAG, "RxPermissionHelper->checkPermission()");

        // Before Android 6.0 permissions are granted at install, so success is reported without a
        // request. On this path the statistics are recorded only when a callback is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0版本之前的处理
            if (callback != null) {
                callback.onPermissionSuccess();
                NPStatistic.grand("phone","1");
                NPStatistic.grand("storage","1");
            }
            return;
        }

        pendingPermissions = getDeniedPermissions();
        // Nothing left to request: report success and record both permissions as granted, whether
        // or not a callback exists.
        if (pendingPermissions == null || pendingPermissions.length == 0) {
            LogUtils2.d(TAG, "RxPermissionHelper->checkPermission()：权限获取成功");
            if (callback != null) {
                callback.onPermissionSuccess();
            }
            NPStatistic.grand("phone","1");
            NPStatistic.grand("storage","1");
            return;
        }

        // requestEach emits one result per pending permission, and toList waits for all of them.
        // onNext therefore runs once with the whole batch.
        rxPermissions
                .requestEach(pendingPermissions)
                .toList().toObservable()
                .subscribe(new ErrorHandleSubscriber<List<PermissionResult>>(errorHandler) {

                    @Override
                    public void onNext(List<PermissionResult> permissions) {

                        LogUtils2.d(TAG, "RxPermissionHelper->checkPermission()，还需要" + permissions.size() + "");

                        for (PermissionResult permission : permissions) {
                            // Three outcomes map to three statuses. Granted becomes
                            // PermissionSuccess. Denied but still askable (shouldShowRationale)
                            // becomes PermissionFailure. Denied without a rationale becomes
                            // PermissionFailureWithAskNeverAgain.
                            if (permission.granted) {
                                // 用户已经同意该权限
                                LogUtils2.d(TAG,
                                        "RxPermissionHelper->checkPermission()->" + permission.name + "权限正常使用");

                                dispatchStatus(PermissionHelper2.this,
                                        permission,
                                        PermissionStatus.PermissionSuccess);
                            } else if (permission.shouldShowRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』
                                LogUtils2.d(TAG,
                                        "RxPermissionHelper->checkPermission()->" + permission.name + "");

                                dispatchStatus(PermissionHelper2.this,
                                        permission,
                                        PermissionStatus.PermissionFailure);
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                LogUtils2.d(TAG,
                                        "RxPermissionHelper->checkPermission()->" + permission.name + "");

                                dispatchStatus(PermissionHelper2.this,
                                        permission,
                                        PermissionStatus.PermissionFailureWithAskNeverAgain);
                            }
                        }

                        // Runs only after every result in the batch is cached, so the summary
                        // callback fires once per request.
                        notifyOperationDone(PermissionHelper2.this);
                    }
                });
    }

    /**
     * Single-permission path: it caches no status and only ever calls onPermissionSuccess or
     * onPermissionDenied.
     */
    public void checkPermission2(String permission) {

        LogUtils2.d(TAG, "RxPermissionHelper->checkPermission()");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0版本之前的处理
            if (callback != null) {
                callback.onPermissionSuccess();
            }
            return;
        }

        // Already granted, so no dialog is shown.
        if (isPermissionGranted(permission)) {
            if (callback != null) {
                callback.onPermissionSuccess();
            }
            return;
        }

        // request emits one Boolean for this permission, true when granted.
        rxPermissions
                .request(permission)
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {

                    @Override
                    public void onNext(Boolean granted) {

                        if (granted) {
                            // 已授权
                            if (callback != null) {
                                callback.onPermissionSuccess();
                            }
                        } else {
                            // 权限拒绝
                            if (callback != null) {
                                callback.onPermissionDenied();
                            }
                        }
                    }
                });
    }
    /**
     * Static bridges used from the anonymous subscriber; each forwards to the instance method on
     * that.
     */
    public static void dispatchStatus(PermissionHelper2 that, PermissionResult result,
                                       PermissionStatus status) {
        that.cacheStatus(result, status);
    }

    public static void notifyOperationDone(PermissionHelper2 that) {
        that.dispatchResults();
    }

    /**
     * Saves the status name under a fixed key per permission so dispatchResults can later read how
     * a denied permission was refused. The three checks are independent, and a name matching none
     * stores nothing.
     */
    private void cacheStatus(PermissionResult result, PermissionStatus status) {
        if (permissionEntity == null) {
            return;
        }

        // 手机位置权限状态
        if (result.name.equals(PERMISSION_LOCATION)) {
            PermissionStatusStore.put("zx_permsssion_location", status.getName());
        }

        // 读取手机状态权限
        if (result.name.equals(PERMISSION_READ_PHONE_STATE)) {
            permissionEntity.readPhoneTitle = "";
            PermissionStatusStore.put("zx_permsssion_readphonestate", status.getName());
        }

        // 写入存储权限
        if (result.name.equals(PERMISSION_WRITE_STORAGE)) {
            permissionEntity.writeStorageTitle = "";
            PermissionStatusStore.put("zx_permsssion_writestorage", status.getName());
        }
    }

    /**
     * Decides from the current grant state, not from the request results, so a permission granted
     * in the meantime still counts.
     */
    private void dispatchResults() {

        LogUtils2.d(TAG, "RxPermissionHelper->doOperation()");

        if (permissionEntity == null) {
            return;
        }

        // With no callback there is nobody to report to, so nothing is evaluated.
        if (callback == null)
            return;

        boolean phoneState = false;
        boolean storage = false;
        // Each granted permission fires its own callback and sets its flag. A denied one leaves
        // its flag false and reads its cached status.
        for (int i = 0; i < requiredPermissions.length; ++i) {
            String p = requiredPermissions[i];
            boolean granted = isPermissionGranted(p);
            if (granted) {
                switch (p) {
                    case PERMISSION_LOCATION:

                        callback.onLocationResult(granted);
                        break;
                    case PERMISSION_READ_PHONE_STATE:
                        callback.onPhoneStateResult(granted);
                        phoneState = granted;
                        break;
                    case PERMISSION_WRITE_STORAGE:
                        callback.onStorageResult(granted);
                        storage = granted;
                        break;
                    default:
                }
            } else {
                LogUtils2.d(TAG, "RxPermissionHelper->doOperation()->权限拒绝");

                switch (p) {
                    case PERMISSION_LOCATION:
                        String ls = PermissionStatusStore.get("zx_permsssion_location");
                        if(PermissionStatus.PermissionFailureWithAskNeverAgain.getName().equals(ls)){
                        } else
                        if(PermissionStatus.PermissionFailure.getName().equals(ls)){
                        }
                        break;
                    case PERMISSION_READ_PHONE_STATE:
                        String phoneStatus = PermissionStatusStore.get("zx_permsssion_readphonestate");
                        if(PermissionStatus.PermissionFailureWithAskNeverAgain.getName().equals(phoneStatus)){
                        } else
                        if(PermissionStatus.PermissionFailure.getName().equals(phoneStatus)){
                        }
                        phoneState = granted;
                        break;
                    case PERMISSION_WRITE_STORAGE:
                        String storageStatus = PermissionStatusStore.get("zx_permsssion_writestorage");
                        if(PermissionStatus.PermissionFailureWithAskNeverAgain.getName().equals(storageStatus)){
                        } else
                        if(PermissionStatus.PermissionFailure.getName().equals(storageStatus)){
                        }
                        storage = granted;
                        break;
                    default:
                }
            }
        }

        if (callback != null) {
            // Success needs both flags. For example, phone granted and storage denied calls
            // onRequestComplete(true, false).
            if (phoneState && storage) {
                callback.onPermissionSuccess();
            } else {
                callback.onRequestComplete(phoneState, storage);
            }
        }
    }

    /**
     * Implemented by the caller and installed with setCallback. checkAllPermissions drives the
     * per-permission and onRequestComplete methods; checkPermission2 drives the success and denied
     * methods.
     */
    public interface PermissionCallback {

        // 地理位置权限
        void onLocationResult(boolean granted);

        void onPermissionRequestError(String error);

        void onPermissionRationale(String error);

        void onPermissionNeverAskAgain(String error);

        void onPermissionDenied();

        void onPermissionSuccess();

        // 读取手机状态权限
        void onPhoneStateResult(boolean granted);

        void onPhoneStateRationale(String error);

        // 存储权限
        void onStorageResult(boolean granted);

        void onStorageRationale(String error);

        void onRequestComplete(boolean phoneState, boolean storage);

        void onLocationRationale(String error);
    }

    /**
     * Replaces any earlier callback. Requests already in flight report to whichever callback is
     * set when their results arrive.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
