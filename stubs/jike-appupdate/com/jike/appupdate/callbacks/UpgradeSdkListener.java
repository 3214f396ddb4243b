// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.callbacks;

import com.jike.appupdate.bean.ShowInfoEntity;

/** What the update check reports. */
public interface UpgradeSdkListener {
    void onCheckUpgradeFail(int errorCode, String message);

    void onFailed(String errorCode, String message);

    void onProgress(long progress, long totalSize);

    void onShowDialog(ShowInfoEntity showInfoEntity);

    void onShowNew();

    void onSlientDownload();

    void onStartDownloading();

    void onStatitsData(boolean isNotShow);

    void onSuccess(String filePath);
}
