/*
 * Fetches info-stream news and schedules the ads that fill gaps in it, reporting both to the news
 * view. requestYdInfo signs each call with an encrypted key + random + timestamp string and posts
 * a JSON body of user and device details through Retrofit. It reshapes a non-empty reply into
 * thirteen rows with empty placeholders at indices 1, 5 and 9. loadADForSwitch then asks the ad
 * engine for each placeholder slot and hands the view either a loaded ad or an empty entry.
 * secretKey, previousTimeStamp and requestCount persist across calls and carry the signature, the
 * previous session timestamp and the retry count.
 */
package com.pelvivel.jk.weather.modules.news.mvp.presenter;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.agile.frame.utils.DeviceUtils;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.constant.Constants;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.pelvivel.jk.weather.news.bean.YiDianInfoStreamNewEntity;
import com.pelvivel.webpage.utils.NetkUtils;
import com.google.gson.Gson;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.bean.InfoStreamAd;
import com.quatatec.adengine.bean.InfoTTFeedAd;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.netlibrary.XNOkHttpWrapper;
import com.quatatec.statistic.AdStatisticUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AppInfo;
import unnamed.AppRestarter;
import unnamed.CryptoUtils;
import unnamed.DeviceIdUtils;
import unnamed.LocationHelper;
import unnamed.LogUtils2;
import unnamed.NewsApi;
import unnamed.NewsContract;
import unnamed.PreferenceStore;
import unnamed.RequestUtils;
import unnamed.RxSchedulers;
import unnamed.ScreenUtils;
import unnamed.DensityUtils;

public class NewsPresenter extends BasePresenter<NewsContract.Model, NewsContract.View> {


    @Inject
    public AppManager mAppManager;
    @Inject
    public Application mApplication;
    public final String TAG = "dkk";
    /**
     * The last successfully encrypted signature. requestYdInfo overwrites it only on success;
     * otherwise the previous value, initially empty, is sent.
     */
    public String secretKey = "";
    /**
     * The date of the previous requestYdInfo call, sent as the j parameter of the next request.
     */
    public String previousTimeStamp = "";
    /**
     * Counts retries made after response code 24. It is capped at 4 and reset to 0 by any other
     * response.
     */
    public int requestCount = 0;


    @Inject
    public NewsPresenter(NewsContract.Model model, NewsContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    /**
     * 截取列表前 size 个条目
     */
    public List<ResultBean> getPureResult(int size, List<ResultBean> results) {
        // Copies the first size items in order. Size 10 on a 13-item list keeps indices 0 to 9, a
        // size at or above the list length copies everything, and a size of 0 or less gives an
        // empty list. A null list throws NullPointerException.
        List<ResultBean> pureResult = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (i < size) {
                pureResult.add(results.get(i));
            }
        }
        return pureResult;
    }

    public RequestBody getRequestBodyObject(HashMap<String, Object> map) {
        // Gson turns the nested HashMaps into nested JSON objects, which are sent with an
        // application/json UTF-8 media type.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }


    public void requestYdInfo(String date, int pageDownOrRefresh, String adSpaceId, String requestSource) throws SocketException {
        if (mRootView == null) {
            return;
        }
        //参数验证
        //请求参数：1.12位随机数R，2.固定key，3.timestamp(请求时间戳)
        //拼接字符串 key+R+timestamp 加密，得到para
        final String Uuid = "YOUR_APP_ID";
        String timeStamp = date;
        String key = "YOUR_SECRET_KEY";
        // Twelve random characters, sent as R and also mixed into the signed string, so both uses
        // come from this one value.
        String R = RequestUtils.getInstance().randomString(12);
        String para = "";
        try {
            // para = encrypt(getKey(key) + R + timeStamp). If any step throws, secretKey keeps its
            // earlier value.
            key = CryptoUtils.getKey(key);
            String KeyRtimestamp = key + R + timeStamp;
            para = CryptoUtils.encrypt(KeyRtimestamp);
            secretKey = para;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //优先使用存储过的地址，否则用定位信息
        String province = PreferenceStore.getInstance().getString("ydinfo_province", LocationHelper.getInstance().getProvince());
        String city = PreferenceStore.getInstance().getString("ydinfo_city", LocationHelper.getInstance().getCity());
        String district = PreferenceStore.getInstance().getString("ydinfo_district", LocationHelper.getInstance().getDistrict());
        String region;
        // With no province, the city fills the first two fields: city A and district B give A,A,B.
        if (TextUtils.isEmpty(province)) {
            region = city + "," + city + "," + district;
        } else {
            region = province + "," + city + "," + district;
        }


        HashMap<String, Object> clientInfo = new HashMap<String, Object>();
        HashMap<String, Object> reqBody = new HashMap<String, Object>();
        HashMap<String, String> userInfo = new HashMap<String, String>();
        // The MAC address is MD5-hashed. Above API 23 it is read through the activity; otherwise
        // it comes from AppInfo.getWifiMac.
        userInfo.put("mac", RequestUtils.md5(Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                ? AppInfo.getMacAddress(mRootView.getActivity()) : AppInfo.getWifiMac()));
        // Above API 28 the ad engine's oaId replaces the IMEI. This unhashed value goes in the
        // body, while the imei query parameter below carries its MD5.
        userInfo.put("imei", Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                ? NiuAdEngine.oaId : DeviceIdUtils.getImei(MainApp.getContext()));
        userInfo.put("ip", RequestUtils.getInstance().ip);
        userInfo.put("appVersion", DeviceUtils.getVersionName(mRootView.getActivity()));
        userInfo.put("region", region);
        userInfo.put("cityCode", PreferenceStore.getInstance().getString("ydinfo_areacode", LocationHelper.getInstance().getAreaCode()));
        userInfo.put("3rd_ad_version", "1.0");


        clientInfo.put("userInfo", userInfo);
        HashMap<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("screenHeight", ScreenUtils.getScreenHeight(MainApp.getContext(), true));
        deviceInfo.put("screenWidth", ScreenUtils.getScreenWidth(MainApp.getContext(), true));
        deviceInfo.put("device", "lcsh92_wet_tdd");
        deviceInfo.put("androidVersion", AppRestarter.getAndroidVersion());
        deviceInfo.put("network", DeviceUtils.getNetworkState(mRootView.getActivity()));
        deviceInfo.put("useragent", RequestUtils.getUserAgent());
        clientInfo.put("deviceInfo", deviceInfo);
        reqBody.put("clientInfo", clientInfo);
        //请求
        RequestBody bodyObject = getRequestBodyObject(reqBody);
        String reqType;
        // Only 1 means refresh. Every other value, including 3, which enables ad merging below,
        // requests the next page.
        if (pageDownOrRefresh == 1) {//1 刷新，其余为翻页
            reqType = "refresh";
        } else {
            reqType = "page_down";
        }
        String imei = RequestUtils.md5(Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                ? NiuAdEngine.oaId : DeviceIdUtils.getImei(MainApp.getContext()));
        String splash_ver = "13";
        String version = "1";
        String xd = AppInfo.getChannel();//渠道名
        // j carries the date of the previous call. A first call with 100 sends j = 100 and the
        // assignment after the request stores 100; a later call with 200 then sends j = 100 and
        // stores 200.
        if (TextUtils.isEmpty(previousTimeStamp)) {
            previousTimeStamp = date;
        } else {
            previousTimeStamp = previousTimeStamp;
        }
        String j = previousTimeStamp;//上一次的会话时间戳
        String p = "android";
        String api = "13";


        // The request runs asynchronously, so the previousTimeStamp update that follows it runs
        // before any response arrives.
        XNOkHttpWrapper.getInstance().getRetrofit().create(NewsApi.class)
                .getInfoStream(Uuid, timeStamp, R, secretKey, imei, reqType, splash_ver, j, NetkUtils.getNetworkType(MainApp.getContext()), version, api, xd, p, adSpaceId, requestSource, bodyObject)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResourceSubscriber<YiDianInfoStreamNewEntity>() {
                    @Override
                    public void onNext(YiDianInfoStreamNewEntity entity) {
                        if (mRootView == null) return;
                        // Code 24 triggers a new request stamped with Constants.SERVER_TIME /
                        // 1000, up to four retries. Returning here skips handling of this reply.
                        if (entity.getCode() == 24 && requestCount < 4) {
                            requestCount++;
                            try {
                                requestYdInfo(Constants.SERVER_TIME / 1000 + "", pageDownOrRefresh, adSpaceId, requestSource);
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Any other response resets the retry budget for the next call.
                        requestCount = 0;
                        List<ResultBean> results = entity.getResult();
                        if (results != null) {
                            if (results.size() != 0) {
                                //将广告从列表中分离出来
                                List<ResultBean> ydSdk = new ArrayList<>();
                                List<ResultBean> ad = new ArrayList<>();
                                // Items whose ctype is advertisement are pulled out so only news
                                // is padded and trimmed. The ad list keeps them in feed order.
                                for (ResultBean bean : results) {
                                    if (TextUtils.equals(bean.getCtype(), "advertisement")) {
                                        ad.add(bean);//ad
                                    }
                                }
                                results.removeAll(ad);

                                // The news part is forced to exactly 10 items, either by padding
                                // with empty ResultBean rows or by keeping the first 10.
                                if (results.size() < 10) {
                                    while (results.size() < 10) {
                                        results.add(new ResultBean());
                                    }
                                } else {
                                    List<ResultBean> pureResult = getPureResult(10, results);
                                    results.clear();
                                    results.addAll(pureResult);
                                }

                                //放入广告数据占位
                                if (results.size() > 1) {
                                    results.add(1, new ResultBean());
                                }
                                if (results.size() > 5) {
                                    results.add(5, new ResultBean());//增加广告位
                                }
                                if (results.size() > 9) {
                                    results.add(9, new ResultBean());//增加广告位
                                }

                                // In mode 3, the first feed ad, if there is one, replaces the
                                // placeholder at index 5 and the other feed ads are dropped. In
                                // other modes all feed ads are dropped.
                                if (pageDownOrRefresh == 3) {
                                    List<ResultBean> pureResult;
                                    if (ad.size() == 0) {
                                        pureResult = getPureResult(13, results);
                                    } else {
                                        pureResult = getPureResult(13, results);
                                        pureResult.remove(5);
                                        pureResult.add(5, ad.get(0));
                                    }
                                    mRootView.getNewsList(entity.getYd_userid(), pureResult);
                                } else {
                                    List<ResultBean> pureResult;
                                    // getPureResult(13) keeps every row here, since the list has
                                    // exactly 13 items.
                                    pureResult = getPureResult(13, results);
                                    mRootView.getNewsList(entity.getYd_userid(), pureResult);
                                }
                            } else {
                                // An empty or missing result still reaches the view as an empty
                                // list, together with the user id.
                                mRootView.getNewsList(entity.getYd_userid(), new ArrayList<>());
                            }
                        } else {
                            mRootView.getNewsList(entity.getYd_userid(), new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView == null) return;
                        // The flag is false on failure and true after normal completion.
                        mRootView.cancelLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        if (mRootView == null) return;
                        mRootView.cancelLoading(true);
                    }
                });

        this.previousTimeStamp = date;
    }


    /**
     * 处理广告展示逻辑
     */
    public void loadADForSwitch(int page, int pageIndex, String serverCache) {
        // Each page gets three ad slots at pageIndex * (page - 1) plus 1, 5 and 9. The first
        // starts at once and the others go through MainApp.postDelay with 300 and 600. Page 1
        // gives slots 1, 5 and 9; page 2 with pageIndex 13 gives 14, 18 and 22. Page values below
        // 1 also fall into default.
        switch (page - 1) {
            case 0:
                //处理第一页的广告
                loadAdConfig(pageIndex * (page - 1) + 1, "zuidian_info_ad1", serverCache);
                MainApp.postDelay(() -> loadAdConfig(pageIndex * (page - 1) + 5, "zuidian_info_ad2", serverCache), 300);
                MainApp.postDelay(() -> loadAdConfig(pageIndex * (page - 1) + 9, "zuidian_info_ad3", serverCache), 600);
                break;
            // Page 2 requests its second and third slots with the same ad code.
            case 1:
                //处理第二页的广告
                loadAdConfig(pageIndex * (page - 1) + 1, "zuidian_info_ad4", serverCache);
                MainApp.postDelay(() -> loadAdConfig(pageIndex * (page - 1) + 5, "zuidian_info_ad5", serverCache), 300);
                MainApp.postDelay(() -> {
                    loadAdConfig(pageIndex * (page - 1) + 9, "zuidian_info_ad5", serverCache);
                }, 600);
                break;
            default:
                //处理第三页及之后的广告
                loadAdConfig(pageIndex * (page - 1) + 1, "zuidian_info_ad5", serverCache);
                MainApp.postDelay(() -> {
                    //第三页不加载第二个广告位
                    if (page - 1 != 2) {
                        loadAdConfig(pageIndex * (page - 1) + 5, "zuidian_info_ad5", serverCache);
                    }
                }, 300);
                MainApp.postDelay(() -> loadAdConfig(pageIndex * (page - 1) + 9, "zuidian_info_ad5", serverCache), 600);
                break;
        }
    }


    /**
     * 广告配置
     */
    private void loadAdConfig(int itemId, String adCode, String requestSource) {
        if (null == mRootView) {
            return;
        }
        //今天关闭过该广告，就不加载了，直接替换List集合中当前位置的数据
        if (AdsUtils.isTodayAds(MainApp.getContext(), AdsUtils.getCloseKey(adCode))) {
            // An ad closed earlier today under its close key is not requested again, and its slot
            // gets the empty entry at once.
            replaceNullItem(itemId, requestSource);
            return;
        }
        // Listener callbacks run later and may find the view gone, so every view access below is
        // guarded by a null check.
        NiuAdEngine.getAdsManger().loadAd(mRootView.getActivity(), adCode, new AdListener() {
            /**
             * 广告加载成功的回调
             * @param adInfo 返回的需要加载的内容
             */
            @Override
            public void adSuccess(AdInfo adInfo) {
                LogUtils2.log("", "DEMO>>>adSuccess");
                if (adInfo == null) {
                    return;
                }

                //广告加载成功，填充数据
                InfoStreamAd infoStreamAd = new InfoStreamAd(itemId, adInfo.getAdView());

                // A loaded ad goes into the slot as the engine's InfoStreamAd wrapping the ad
                // view, keyed by itemId.
                if (mRootView != null) {
                    mRootView.insertAd(infoStreamAd);
                }
            }

            /**
             * 广告展示的回调
             */
            @Override
            public void adExposed(AdInfo adInfo) {
                if (adInfo == null) {
                    LogUtils2.log("", "DEMO>>>adExposed， AdInfo is empty");
                }
            }

            /**
             * 广告加载失败的回调，回调错误码
             */
            @Override
            public void adError(AdInfo adInfo, int code, String msg) {
                LogUtils2.log("", "DEMO>>>adError");
                //替换广告数据位占位的数据
                if (adInfo != null) {
                    // The slot is emptied only when the engine supplies a non-null adInfo with the
                    // error; otherwise the placeholder stays.
                    replaceNullItem(itemId, requestSource);
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void adClose(AdInfo adInfo) {
                LogUtils2.log("", "DEMO>>>adClose");
                if (adInfo == null) {
                    return;
                }
                // The close is recorded before the view is told to swap the ad for an empty entry
                // with id -1.
                AdsUtils.statisticClose(adCode, MainApp.getContext(), adInfo.getAdView());
                //处理广告关闭后，将adapter中包含的AD数据替换为空广告
                InfoTTFeedAd infoStreamAd = new InfoTTFeedAd(itemId, "-1", null, requestSource);
                if (mRootView != null) {
                    mRootView.closeAd(infoStreamAd);
                }
            }

            /**
             * 广告被点击之后回调
             */
            @Override
            public void adClicked(AdInfo adInfo) {
                LogUtils2.log("", "DEMO>>>adClicked");
            }
        }, AdStatisticUtil.getAdFloor(itemId), requestSource);
    }

    /**
     * 直接替换掉数据,用来处理已经关闭过或者出错的广告
     */
    public void replaceNullItem(int itemId, String requestSource) {
        //将adapter中当前位置的AD数据替换为空广告
        InfoTTFeedAd infoStreamAd = new InfoTTFeedAd(itemId, "-1", null, requestSource);
        // Hands the view an InfoTTFeedAd with id -1 and no content for this itemId. adClose sends
        // the same kind of entry, but through closeAd rather than insertAd.
        if (mRootView != null) {
            mRootView.insertAd(infoStreamAd);
        }
    }
}
