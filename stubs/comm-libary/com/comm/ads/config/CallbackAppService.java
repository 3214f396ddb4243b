// Stand-in for the maker's com.comm.ads library (no file of it in the first commit): the service
// the ad module asks the app for through ARouter (/weatherServer/callback).
package com.comm.ads.config;

import com.alibaba.android.arouter.facade.template.IProvider;

/** What the ad module asks of the app: data uploads, headers, pages to open and per-position rules. */
public interface CallbackAppService extends IProvider {
    void uploadXmData(int type, String key, String data);

    Object getHeaders();

    void startWebPage(String pageKey, String pageUrl, String title);

    void startDownloadPage(String pageUrl);

    boolean isSupportShowMaxTimesDay(String adPositionId);

    boolean isSupportShowMaxTimesDayByZyy(String adPositionId);

    boolean isShowIntervalDay(String adPositionId);

    boolean isSupportClose(String adPositionId);

    String getPageId(String adPositionId);
}
