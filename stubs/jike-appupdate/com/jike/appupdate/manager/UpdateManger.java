// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.manager;

import android.content.Context;

import com.jike.appupdate.bean.UpgradeRequestEntity;
import com.jike.appupdate.callbacks.UpgradeSdkListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The update check. The maker's update server is not part of the app, so a check finds no newer
 * version: the listeners hear that there is no dialog to show, and nothing is downloaded.
 */
public class UpdateManger {
    private static final UpdateManger INSTANCE = new UpdateManger();
    private final List<UpgradeSdkListener> listeners = new CopyOnWriteArrayList<>();

    public static UpdateManger getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
    }

    public void addListener(UpgradeSdkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void checkAppUpdate(UpgradeRequestEntity entity, boolean showFailToast) {
        for (UpgradeSdkListener listener : listeners) {
            listener.onShowDialog(null);
        }
    }

    /** Nothing is downloading, so a network change resumes nothing. */
    public void onNetworkChanged(Context context) {
    }

    public String getStaticJson() {
        return "";
    }

    public String getUpdateSuccessTime() {
        return "";
    }

    public void onClickImmediatelyUpdateButton(int downloadType) {
    }

    public void onClickFreeFlowUpdateButton() {
    }

    /** False: nothing waits for a later time, so the caller goes on at once. */
    public boolean onClickNextTimeButton() {
        return false;
    }

    public void onClickNextTimeManualCheckButton() {
    }

    public void onCloseButton() {
    }

    public void onRefuseButton() {
    }

    public void exitApp() {
    }
}
