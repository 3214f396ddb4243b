/*
 * Wraps three DialogHelper dialogs so that their buttons reach the caller's DialogCallback in one
 * common form: confirm or go-to-settings becomes onAccept, and cancel becomes onRefuse or
 * clickCancel. Each factory returns the CommonDialog that DialogHelper gives back, so showing or
 * queueing it is left to the caller.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.pelvivel.jk.weather.R;

/**
 * The location dialogs of the home dialog queue, built on DialogHelper's dialogs: the located city
 * (accept or refuse it), the locate tip, and the missing location permission.
 */
public class LocationDialogs {
    /**
     * Both buttons hand the caller the located city rather than the confirm data, and district is
     * only passed on to DialogHelper.
     */
    public static CommonDialog createSuccessDialog(FragmentActivity activity, String city, String district, DialogCallback callback) {
        return DialogHelper.showCurrentLocationDialog(activity, city, district, new DialogCallback() {
            @Override
            public void onConfirm(String data) {
                callback.onAccept(city);
            }

            @Override
            public void clickCancel() {
                callback.onRefuse(city);
            }
        });
    }

    public static CommonDialog createTipsDialog(FragmentActivity activity, DialogCallback callback) {
        return DialogHelper.showAutoLocateDialog(activity, new DialogCallback() {
            @Override
            public void onConfirm(String data) {
                callback.onAccept(data);
            }

            @Override
            public void clickCancel() {
                callback.clickCancel();
            }
        });
    }

    public static CommonDialog createPermissionDialog(FragmentActivity activity, DialogCallback callback) {
        String tips = activity.getString(R.string.dialog_permission_location_setting_tips);
        // The settings screen is opened before onAccept runs, so the caller hears of acceptance
        // after settings were asked for. The two nulls and false go to DialogHelper unchanged.
        return DialogHelper.showCustomPermissionNeverDialog(activity, tips, null, null, false, new DialogCallback() {
            @Override
            public void onGoToSettings(String data) {
                NavUtil.openAppSettings(activity);
                callback.onAccept(data);
            }

            @Override
            public void clickCancel() {
                callback.clickCancel();
            }
        });
    }
}
