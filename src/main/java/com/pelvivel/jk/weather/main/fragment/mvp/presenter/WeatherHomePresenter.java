/*
 * Acts as the presenter for the weather home screen: it loads remote ad and operation config,
 * refreshes followed cities' daily weather, turns a location fix into an area code and a
 * located-city database row, fetches real-time weather, and keeps the broadcast audio files on
 * disk in step with their remote OSS objects. Network calls go through mModel, run on the io
 * scheduler and deliver on the main thread, and results reach the screen through mRootView, which
 * nearly every callback checks for null first. When a request fails, the code usually falls back
 * to local data: the cached followed-city list, the cached real-time weather, or the existing
 * audio files. The location path runs in a fixed order: dealLocationSuccess, then requestAreaCode,
 * then parseAreaCode, which reconciles the database, notifies the view and uploads the position.
 * For the audio files, a formatted last-modified time stored in preferences decides whether the
 * remote object must be downloaded again.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.agile.frame.utils.RxLifecycleUtils;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.response.AreaCodeResponse;
import com.pelvivel.jk.weather.base.response.AttentionResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.base.response.WeatherResponeUtils;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.main.bean.AttentionEntity;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.events.LocationCompleteEvent;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.google.gson.Gson;
import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;
import com.quatatec.adengine.ad.listener.AdManager;
import com.quatatec.adengine.config.AdsConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import unnamed.VoicePlayer;
import unnamed.ScreenUtils;
import unnamed.DensityUtils;
import unnamed.OssDownloadCallback;
import unnamed.HeadObjectCallback;
import unnamed.OssDownloader;
import unnamed.PreferenceStore;
import unnamed.RealTimeCacheReader;
import unnamed.ResponseParser;
import unnamed.DecryptUtils;
import unnamed.DefaultCityUtils;
import unnamed.ConfigTimeUtils;
import unnamed.VoiceConfig;
import unnamed.CurrentCityNameUtils;
import unnamed.AttentionCityUtils;
import unnamed.LocationPrefs;
import unnamed.DateUtils;
import unnamed.RealTimeCacheWriter;
import unnamed.VoiceFileCache;
import unnamed.DeviceIdUtils;
import unnamed.LocationHelper;
import unnamed.WidgetUpdater;
import unnamed.WeatherHomeContract;
import unnamed.LogUtils2;

@FragmentScope
public class WeatherHomePresenter extends BasePresenter<WeatherHomeContract.Model, WeatherHomeContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager     mAppManager;
    @Inject
    public ImageLoader    mImageLoader;
    @Inject
    public Application    mApplication;
    /**
     * One shared Gson builds the JSON request bodies, serializes the cached forecast video bean
     * and parses the speech audio response.
     */
    public Gson   mGson         = new Gson();
    /**
     * OSS last-modified dates go through this one pattern both before they are stored and before
     * they are compared, so two equal strings mean the same time to the second. The audio checks
     * skip their work when this formatter is null.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public AdManager        adManager        = null;


    /**
     * The model and view passed here become mModel and mRootView in BasePresenter; every method
     * below reads them from there.
     */
    @Inject
    public WeatherHomePresenter(WeatherHomeContract.Model model, WeatherHomeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends the screen size and today's formatted date as JSON, then hands the decrypted reply to
     * AdsConfig. For example, a 1080 by 2340 screen sends switcherName "1080x2340", screenWidth
     * 1080 and screenHeight 2340. A successful reply can also start requestContent.
     */
    public void requestNewConfigData(Context context) {
        // The context is needed both to measure the screen and later by AdsConfig.refAdsData, so
        // without one no request is made.
        if (context == null) {
            return;
        }
        int width = ScreenUtils.getWidth(context);
        int height = ScreenUtils.getHeight(context);
        Map<String, Object> map = new HashMap<>();
        map.put("switcherName", width + "x" + height);
        map.put("screenWidth", width);
        map.put("screenHeight", height);
        map.put("imageDate", DateUtils.formatToday());
        // The body is the Gson serialization of the map, sent with a JSON media type in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mGson.toJson(map));

        // Unlike the followed-city request, this chain is not bound to the view lifecycle, so it
        // runs to the end even if the screen goes away.
        mModel.requestNewConfigData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // A null response, an empty payload and a failed decryption each log and
                        // return before anything is applied, so the config time below is saved
                        // only when all three steps pass.
                        if (response == null) {
                            LogUtils2.error("dkk", "请求新 配置失败...");
                            return;
                        }
                        String data = response.getData();
                        if (TextUtils.isEmpty(data)) {
                            LogUtils2.error("dkk", "请求新 配置失败...");
                            return;
                        }
                        LogUtils2.debug("dkk", "请求新 配置成功...");
                        LogUtils2.debug("dkk", "新 配置data: " + data);
                        // The payload arrives encrypted; only the decrypted text is handed to
                        // AdsConfig.
                        String decryptStr = DecryptUtils.decrypt(data);
                        if (TextUtils.isEmpty(decryptStr)) {
                            LogUtils2.error("dkk", "请求新 配置失败...");
                            return;
                        }
                        LogUtils2.debug("dkk", "新 配置json: " + decryptStr);
                        AdsConfig.refAdsData(context, decryptStr);
                        //请求运营位实时数据
                        String operateId = PreferenceStore.getInstance().get("CONFIG_INFO_SELF_ID_LIST", "");
                        if (!TextUtils.isEmpty(operateId)) {
                            requestContent(operateId);
                        }
                        // A failed request leaves the earlier saved time as it was, because this
                        // line is reached only on success.
                        ConfigTimeUtils.save(System.currentTimeMillis());
                    }

                    // This override does not call super, so RxErrorHandler never sees the error;
                    // it is only logged.
                    @Override
                    public void onError(Throwable t) {
                        LogUtils2.error("dkk", "请求新 配置失败...");
                    }
                });
    }

    /**
     * Fetches operation-slot data for the given id string, decrypts it and passes the text to
     * AdsConfig.refYunyingData. The whole onNext body is wrapped in try/catch, so an exception
     * during decryption or refresh is printed and does not reach onError.
     */
    public void requestContent(String operateId) {
        mModel.requestOperateConfigData(operateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Any exception thrown by the steps inside is caught here and printed, so
                        // AdsConfig is left as it was.
                        try {
                            if (response == null) {
                                LogUtils2.error("dkk", "请求 " + operateId + " 运营位失败...");
                                return;
                            }
                            String data = response.getData();
                            if (TextUtils.isEmpty(data)) {
                                LogUtils2.error("dkk", "请求 " + operateId + " 运营位失败...");
                                return;
                            }
                            LogUtils2.debug("dkk", "运营位加密信息: " + data);
                            String decryptStr = DecryptUtils.decrypt(data);
                            if (TextUtils.isEmpty(decryptStr)) {
                                LogUtils2.error("dkk", "运营位信息解密失败...");
                                return;
                            }
                            LogUtils2.debug("dkk", "请求运营位成功...");
                            LogUtils2.debug("dkk", "运营位明文 : " + decryptStr);
                            //刷新配置
                            AdsConfig.refYunyingData(decryptStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils2.error("dkk", "请求新 运营位失败..." + t.getMessage());
                    }
                });
    }

    /**
     * Joins the area codes of the sorted followed cities into one comma-separated query and asks
     * the server for today's weather. The decrypted result is merged into the stored entities; any
     * failure shows the cached list instead. For example, cities with codes 101 and 202 send
     * "101,202".
     */
    public void requestAttentionCityInfo() {
        if (mModel == null) {
            return;
        }
        //关注城市数据结合
        List<AttentionCityEntity> attentionCityEntities = mModel.querySortAttentionCityWeatherEntitys();
        // With no followed cities there is nothing to query, and the view is not refreshed either.
        if (attentionCityEntities == null || attentionCityEntities.isEmpty()) {
            return;
        }

        //强制更新一次 widget
        if (TextUtils.isEmpty(CurrentCityNameUtils.get("widget4x2_datainfo_key", ""))) {
            WidgetUpdater.update(mApplication);
        }

        List<String> areaCodes = new ArrayList<>();
        //areaCode作为key
        Map<String, AttentionCityEntity> map = new HashMap<>();

        //areacode 字符串
        StringBuffer areaCodeBuffer = new StringBuffer();
        areaCodeBuffer.setLength(0);
        // The first flag puts a comma only between codes, so three cities give "a,b,c" with no
        // leading or trailing comma.
        boolean first = true;
        for (AttentionCityEntity attentionCityEntity : attentionCityEntities) {
            if (attentionCityEntity == null) {
                continue;
            }

            // Prefixing with an empty string turns the code into text. A null code becomes "null",
            // so the check below stops only a code that is already empty.
            String areaCode = "" + attentionCityEntity.getAreaCode();

            // An empty code ends the whole method, not only this city, so no request is sent.
            if (TextUtils.isEmpty(areaCode)) {
                return;
            }

            if (first) {
                first = false;
            } else {
                areaCodeBuffer.append(",");
            }
            areaCodeBuffer.append(areaCode);
            areaCodes.add(areaCode);


            map.put(areaCode, attentionCityEntity);
        }

        String areaCodeString = areaCodeBuffer.toString();
        // If every entry was null, the joined string is empty and nothing is requested.
        if (TextUtils.isEmpty(areaCodeString)) {
            return;
        }

        mModel.getAttentionCityInfo(areaCodeString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AttentionResponse>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<AttentionResponse> response) {
                        // A null response, an unsuccessful response and missing data all fall back
                        // to requestSortCacheAttentionCityDatas, which shows the cities as stored
                        // locally.
                        if (response == null) {
                            requestSortCacheAttentionCityDatas();
                            return;
                        }
                        if (!response.isSuccess()) {
                            requestSortCacheAttentionCityDatas();
                            return;
                        }
                        AttentionResponse data = response.getData();
                        if (data == null) {
                            requestSortCacheAttentionCityDatas();
                            return;
                        }

                        String today = data.today;
                        //解密
                        String json = DecryptUtils.decrypt(today);
                        List<AttentionEntity> attentionList = ResponseParser.parseAttentionList(MainApp.getContext(), json);
                        // The merge can return null when nothing matched and nothing was cached;
                        // that null is passed on to refreshAttentionCitys as it is.
                        List<AttentionCityEntity> attentionCityList = parseAttentionCityWeathers(attentionList, map);

                        if (mRootView != null) {
                            mRootView.refreshAttentionCitys(attentionCityList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler handle the error before the cached
                        // list is shown.
                        super.onError(t);
                        LogUtils2.info(TAG, "onError: " + t.getLocalizedMessage());
                        requestSortCacheAttentionCityDatas();
                    }
                });

    }

    /**
     * Copies today's temperatures, date, sky condition and sunrise and sunset times from each
     * returned record into the matching followed-city entity. It then adds every entity that
     * AttentionCityUtils.buildList returns for the same map, sorts the result, saves it through
     * the model and returns it. The result is null when no entity was collected.
     */
    private List<AttentionCityEntity> parseAttentionCityWeathers(@Nullable List<AttentionEntity> attentionEntities, @NonNull Map<String, AttentionCityEntity> cityMap) {
        LinkedHashSet<AttentionCityEntity> attentionCitySet = new LinkedHashSet<>();
        // The current time is taken once, so every record is checked against the same day.
        Date todayDate = DateUtils.now();
        if (attentionEntities != null && !attentionEntities.isEmpty()) {
            for (AttentionEntity attentionEntity : attentionEntities) {
                if (attentionEntity == null) {
                    continue;
                }

                // Records are matched by the same area-code string that was used as the map key,
                // and records for cities not being followed are skipped.
                AttentionCityEntity attentionCity = cityMap.get(attentionEntity.areaCode);

                if (attentionCity == null) {
                    continue;
                }

                String weatherDate = attentionEntity.getDate();
                // A record for another day is skipped, so that city keeps the values it already
                // had.
                boolean isSameDay = DateUtils.isSameDay(todayDate, DateUtils.parseDate(attentionEntity.date));
                if (!isSameDay) {
                    continue;
                }

                attentionCity.setLowestTemperature("" + attentionEntity.getTemperMin());
                attentionCity.setHighestTemperature("" + attentionEntity.getTemperMax());
                attentionCity.setWeatherDate("" + attentionEntity.getDate());

                // Only a date longer than ten characters is cut to its first ten; a shorter date
                // leaves weatherInfoYYYYMMDD as it was.
                if (!TextUtils.isEmpty(weatherDate) && weatherDate.length() > 10) {
                    attentionCity.setWeatherInfoYYYYMMDD(weatherDate.substring(0, 10));
                }
                attentionCity.setSkyCondition(attentionEntity.getSkyConValue());
                attentionCity.setSunRiseTime(attentionEntity.getSunrise());
                attentionCity.setSunSetTime(attentionEntity.getSunset());
                // A LinkedHashSet keeps the order of first insertion and ignores an entity equal
                // to one already added. The updated cities therefore stay put when the cached ones
                // are added below.
                attentionCitySet.add(attentionCity);
            }
        }

        //再次判断城市缓存集合里面是否有缓存城市，有则添加到城市关注集合中
        try {
            // Adding the cached cities means followed cities with no record for today still
            // appear. If building the list throws, the exception is printed and the cities
            // collected so far are kept.
            for (AttentionCityEntity attentionCityEntity : AttentionCityUtils.buildList(cityMap)) {
                if (attentionCityEntity == null) {
                    continue;
                }
                attentionCitySet.add(attentionCityEntity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // An empty result gives null rather than an empty list; callers hand that null to the
        // view.
        if (attentionCitySet.isEmpty()) {
            return null;
        }
        List<AttentionCityEntity> attentionCities = new ArrayList<>(attentionCitySet);
        if (attentionCities.isEmpty()) {
            return null;
        }
        // The list is sorted by the entity's natural order, so the set's insertion order does not
        // decide the final order.
        Collections.sort(attentionCities);

        // The merged values are written to the database before the list is returned, so a later
        // read from the cache shows today's data.
        if (mModel != null) {
            //修改数据库
            mModel.saveOrUpdateAttentionCityWeather(attentionCities);
        }

        return attentionCities;
    }


    /**
     * 定位成功处理回调
     */
    public void dealLocationSuccess(LocationCityInfo locationCityInfos) {
        if (locationCityInfos == null) {
            return;
        }
        PreferenceStore.getInstance().put("last_location_success_time", System.currentTimeMillis());
        LocationPrefs.setLatitude(locationCityInfos.getLatitude());
        LocationPrefs.setLongitude(locationCityInfos.getLongitude());
        LocationPrefs.setAddress(locationCityInfos.getAddress());
        LocationHelper.getInstance().setLatitude(locationCityInfos.getLatitude());
        LocationHelper.getInstance().setLongitude(locationCityInfos.getLongitude());
        //请求areaCode
        requestAreaCode(locationCityInfos);
    }

    /**
     * Resolves the area code for the coordinates and passes it to parseAreaCode. The argument must
     * not be null, because its coordinates are read before any check; dealLocationSuccess filters
     * out null first. Every failure, including an exception in parseAreaCode, ends in
     * updateLocationFailure.
     */
    public void requestAreaCode(LocationCityInfo locationCityInfos) {
        if (mModel == null) {
            return;
        }

        String edsLongitude = locationCityInfos.getLongitude();
        String edsLatitude = locationCityInfos.getLatitude();

        mModel.getAreaCode(edsLongitude, edsLatitude)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Each way of failing (null response, unsuccessful status, empty data,
                        // parse failure) reports updateLocationFailure, so the view always hears
                        // back on those paths.
                        if (response == null) {
                            if (mRootView != null) {
                                mRootView.updateLocationFailure();
                            }
                            return;
                        }
                        if (!response.isSuccess()) {
                            if (mRootView != null) {
                                mRootView.updateLocationFailure();
                            }
                            return;
                        }
                        String data = response.getData();
                        if (locationCityInfos == null || TextUtils.isEmpty(data)) {
                            if (mRootView != null) {
                                mRootView.updateLocationFailure();
                            }
                            return;
                        }

                        //解密
                        String json = DecryptUtils.decrypt(data);

                        // The payload is decrypted first, and the JSON is then parsed into the
                        // area code and its parent code.
                        AreaCodeResponse areaCodeResponse = ResponseParser.parseAreaCode(MainApp.getContext(), json);
                        if (areaCodeResponse == null) {
                            if (mRootView != null) {
                                mRootView.updateLocationFailure();
                            }
                            return;
                        }
                        // Exceptions from parseAreaCode, which includes the database
                        // reconciliation, are reported to the view as a location failure.
                        try {
                            parseAreaCode(locationCityInfos, areaCodeResponse);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (mRootView != null) {
                                mRootView.updateLocationFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error is passed to RxErrorHandler and logged, and then the view is
                        // told the location failed.
                        super.onError(t);
                        LogUtils2.error("dkk", "获取异常" + t.toString());
                        if (mRootView != null) {
                            mRootView.updateLocationFailure();
                        }
                    }
                });
    }

    /**
     * Builds the located-city entity from the area-code response and the location fix, reconciles
     * it with the stored cities, and then notifies the view, saves the area code and uploads the
     * position. If the view is already gone, it returns without telling the view anything.
     */
    private void parseAreaCode(LocationCityInfo info, AreaCodeResponse areaCodeResponse) {
        if (info == null || mRootView == null) {
            return;
        }
        AttentionCityEntity positionCity = new AttentionCityEntity();
        if (areaCodeResponse != null) {
            positionCity.setAreaCode(areaCodeResponse.areaCode);
            positionCity.setParentAreaCode(areaCodeResponse.parentAreaCode);
            // City type 4 is set only when an area-code response is present, together with the
            // codes that come from it.
            positionCity.setCityType(4);
        }
        // Insert source 0 is the value that insertOrReplacePositionAttentionCity later tests on
        // the old located city, where it chooses deletion instead of demotion.
        positionCity.setInsertFrom(0);
        positionCity.setIsPosition(1);
        positionCity.setDistrict(info.getDistrict());
        positionCity.setCity(info.getCity());
        positionCity.setReset(info.isReset());
        positionCity.setCityName(info.getDistrict());
        // The detail address is the first non-empty value among the AOI name, the POI name and the
        // street.
        positionCity.setDetailAddress(!TextUtils.isEmpty(info.getAoiName()) ? info.getAoiName() :
                (!TextUtils.isEmpty(info.getPoiName()) ? info.getPoiName() : info.getStreet()));
        // The database is reconciled before the view hears of success. Apart from two early-return
        // cases, that step also posts LocationCompleteEvent.
        insertOrReplacePositionAttentionCity(positionCity);

        // The view is checked again because the database work above ran first.
        if (mRootView == null) {
            return;
        }
        mRootView.updateLocationSuccess(positionCity);
        PreferenceStore.getInstance().put("Location_AreaCode_Key", positionCity.getAreaCode());

        // The uploaded position is the district joined directly to the first non-empty value among
        // AOI name, POI name and street. For example, district "D" with no AOI name and POI name
        // "P" gives "DP".
        String address = "";
        if (!TextUtils.isEmpty(info.getAoiName())) {
            address = info.getDistrict() + info.getAoiName();
        } else if (!TextUtils.isEmpty(info.getPoiName())) {
            address = info.getDistrict() + info.getPoiName();
        } else {
            address = info.getDistrict() + info.getStreet();
        }

        uploadPositionCity(positionCity, info.getLatitude(), info.getLongitude(), address);
    }

    /**
     * Clears the injected references when the presenter ends. After this, uploadPositionCity
     * returns early because mErrorHandler is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    //请求实时天气，失败时读取缓存
    public void requestRealTimeData(AttentionCityEntity attentionCity, String from) {
        if (mModel == null) {
            return;
        }
        if (attentionCity == null) {
            return;
        }

        String areaCode = attentionCity.getAreaCode();
        // The district takes priority over the city name, and an empty district falls back to the
        // city name.
        String cityName = TextUtils.isEmpty(attentionCity.getDistrict()) ? attentionCity.getCityName() : attentionCity.getDistrict();

        //请求数据
        mModel.requestWeatherGroupData(attentionCity, from)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WeatherBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<WeatherBean> baseResponse) {
                        // A null view also takes the cache path, but doCacheRealTime returns at
                        // once when the view is null, so nothing is shown.
                        if (baseResponse == null || mRootView == null) {
                            doCacheRealTime(areaCode, cityName);
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            try {
                                WeatherBean weatherBean = baseResponse.getData();
                                if (weatherBean == null) {
                                    // Missing data and a failed parse are both thrown, so they
                                    // share the catch block's fallback to the cache.
                                    throw new RuntimeException("实时天气-获取服务端数据异常");
                                }
                                RealTimeWeatherBean data = doRealTimeData(weatherBean, areaCode, cityName);
                                if (data == null) {
                                    throw new RuntimeException("实时天气-解析数据异常");
                                }
                                //刷新界面数据
                                if (mRootView != null) {
                                    mRootView.refreshDefaultCityNotification(data);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                doCacheRealTime(areaCode, cityName);
                            }
                        } else {
                            LogUtils2.error("dkk", "服务端返回状态码异常");
                            doCacheRealTime(areaCode, cityName);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("dkk", "请求天气数据接口失败...");
                        doCacheRealTime(areaCode, cityName);
                    }
                });

    }

    /**
     * If the server sent no real-time section, the cached weather is used instead. Otherwise the
     * content is decrypted, parsed, and given the area code, city name and publish time. It
     * returns null when the view is gone; the caller treats that as a failure.
     */
    private RealTimeWeatherBean doRealTimeData(WeatherBean weatherBean, String areaCode, String cityName) {
        if (mRootView == null) {
            return null;
        }
        RealTimeWeatherBean realTimeWeatherBean = null;
        if (weatherBean.realTime == null) {
            realTimeWeatherBean = RealTimeCacheReader.read(mRootView.getParentActivity(), areaCode, cityName);
        } else {
            //解密
            String dataInfo = DecryptUtils.decrypt(weatherBean.realTime.content);
            // The view's parent activity supplies the context that the parser needs.
            realTimeWeatherBean = ResponseParser.parseRealTime(mRootView.getParentActivity(), dataInfo);
            if (realTimeWeatherBean != null) {
                realTimeWeatherBean.areaCode = areaCode;
                realTimeWeatherBean.cityName = cityName;
                realTimeWeatherBean.publishTime = getPublishTime();
            }
            // The decrypted text is written to the cache even when parsing returned null, so the
            // cache keeps the newest server content.
            RealTimeCacheWriter.write(areaCode, dataInfo);
        }
        return realTimeWeatherBean;
    }

    /**
     * Reads the cached real-time weather for the same area code and name. If nothing is cached,
     * the notification is not refreshed.
     */
    private void doCacheRealTime(String areaCode, String cityName) {
        if (mRootView == null) {
            return;
        }
        RealTimeWeatherBean realTimeWeatherBean = RealTimeCacheReader.read(mRootView.getParentActivity(), areaCode, cityName);
        if (realTimeWeatherBean != null) {
            mRootView.refreshDefaultCityNotification(realTimeWeatherBean);
        }
    }

    /**
     * Formats the current time as hour and minute followed by the character 分; for example, 14:05
     * gives "14:05分". A new formatter is made on each call.
     */
    private String getPublishTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm分");
        return dateFormat.format(new Date(now.getTime()));
    }

    /**
     * Decides how the new located city enters the followed-city table, based on three lookups: a
     * row with the same area code, the old located city, and the current default city. It then
     * runs the one matching AttentionCityHelper operation. Except for the two early returns, it
     * ends by reporting the default-city tag and posting LocationCompleteEvent.
     */
    private void insertOrReplacePositionAttentionCity(@NonNull AttentionCityEntity positionAttentionCity) {
        LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity()");
        if (positionAttentionCity == null) {
            return;
        }

        //查询新的定位城市原先是否被插入过
        boolean isExistAttentionCity = false;
        // When a row with this area code exists, the update helpers get that stored row
        // (attentionCity); the insert helpers get the newly built entity.
        AttentionCityEntity attentionCity = AttentionCityHelper.queryAttentionCityByAreaCode(positionAttentionCity.getAreaCode());
        if (attentionCity == null) {
            isExistAttentionCity = false;
            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():新定位城市原先没有被添加过，后续是插入操作");
        } else {
            isExistAttentionCity = true;
            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():新定位城市原先已经被添加过，后续是更新操作");
        }

        //1.查询旧的定位城市的数据
        AttentionCityEntity oldPositionAttentionCity = AttentionCityHelper.selectLocationedAttentionCity();
        //默认城市的数据
        AttentionCityEntity defaultAttentionCity = AttentionCityHelper.selectDefaultedAttentionCity();

        // With no old located city there is nothing to delete or demote; the new city is updated
        // or inserted, and the current default city is passed along.
        if (oldPositionAttentionCity == null) {//旧的定位城市不存在
            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市不存在");
            if (isExistAttentionCity) {
                AttentionCityHelper.noOldPositionThenUpdatePositionUpdateDefaultAttentionCity(attentionCity, defaultAttentionCity);
            } else {
                AttentionCityHelper.insertNewPositionUpdateDefaultAttentionCity(positionAttentionCity, defaultAttentionCity);
            }
        } else {//旧的定位城市存在
            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市存在");
            // An old located city with an empty area code cannot be compared, so it goes to case
            // 2-14 at the end: delete it and insert the new one.
            if (!TextUtils.isEmpty(oldPositionAttentionCity.getAreaCode())) {//旧的定位城市的areaCode不为空
                if (oldPositionAttentionCity.getAreaCode().equals(positionAttentionCity.getAreaCode())) {//旧的定位城市与新的定位城市相等
                    // A default flag of 1 means that city is already the default.
                    if (1 == oldPositionAttentionCity.getIsDefault()) {//旧的定位城市已经是默认城市
                        LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市与新的定位城市相等,旧的定位城市已经是默认城市，无须处理");
                        return;//case2-1://旧的定位城市与新的定位城市相等,旧的定位城市已经是默认城市,直接返回
                    } else {
                        // A default city that the user set by hand is kept, so the located city is
                        // not promoted.
                        if (DefaultCityUtils.isUserSet()) {//用户手动设置过默认城市
                            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市与新的定位城市相等,旧的定位城市不是默认城市，用户手动设置过默认城市，无须处理");
                            return;//case2-2:旧的定位城市与新的定位城市相等,旧的定位城市不是默认城市，但用户手动设置过默认城市,返回
                        } else {//用户未手动设置默认城市
                            //case2-3:旧的定位城市与新的定位城市相等,旧的定位城市不是默认城市，并且用户没有手动设置默认城市
                            //更新原来关注城市中默认城市（如果存在），
                            // 更新原来的旧的定位城市为默认城市。
                            AttentionCityHelper.directUpdateDefaultThenUpdatePositionToDefaultAttentionCity(defaultAttentionCity, oldPositionAttentionCity);
                        }
                    }
                } else {
                    LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市与新的定位城市不相等");
                    //旧的定位城市与新的定位城市不相等
                    if (1 == oldPositionAttentionCity.getIsDefault()) {
                        LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市与新的定位城市不相等，是默认城市");
                        // A default-source value of 1 marks a default that the user chose by hand.
                        if (1 == oldPositionAttentionCity.getDefaultCityFrom()) {
                            //旧的定位城市是用户手动设置成功默认的城市
                            if (isExistAttentionCity) {
                                //case2-4：旧的定位城市是用户手动设置成功默认的城市，并且新定位城市原先被添加过
                                AttentionCityHelper.directUpdatePositionDefaultThenUpdatePositionAttentionCity(oldPositionAttentionCity, attentionCity);
                            } else {
                                //case2-5：旧的定位城市是用户手动设置成功默认的城市，并且新定位城市原先没有被添加过
                                AttentionCityHelper.directUpdatePositionDefaultThenInsertPositionAttentionCity(oldPositionAttentionCity, positionAttentionCity);
                            }
                        } else {
                            //旧的定位城市不是用户手动设置成功默认的城市
                            if (oldPositionAttentionCity.getInsertFrom() == 0) {
                                if (isExistAttentionCity) {
                                    //case2-6：旧的定位城市不是用户手动设置成功默认的城市，旧的定位城市是自动定位添加的，直接删除旧的定位城市，并且新定位城市原先被添加过
                                    AttentionCityHelper.directDeletePositionDefaultThenUpdatePositionAttentionCity(oldPositionAttentionCity, attentionCity);
                                } else {
                                    //case2-7：旧的定位城市不是用户手动设置成功默认的城市，旧的定位城市是自动定位添加的，直接删除旧的定位城市，并且新定位城市原先没有被添加过
                                    AttentionCityHelper.directDeletePositionDefaultThenInsertPositionAttentionCity(oldPositionAttentionCity, positionAttentionCity);
                                }
                            } else {
                                if (isExistAttentionCity) {
                                    //case2-8：旧的定位城市不是用户手动设置成功默认的城市，旧的定位城市不是自动定位添加的，直接更新旧的定位城市为普通城市，并且新定位城市原先被添加过
                                    AttentionCityHelper.directUpdatePositionDefaultThenUpdatePositionAttentionCity(oldPositionAttentionCity, attentionCity);
                                } else {
                                    //case2-9：旧的定位城市不是用户手动设置成功默认的城市，旧的定位城市不是自动定位添加的，直接更新旧的定位城市为普通城市，并且新定位城市原先没有被添加过
                                    AttentionCityHelper.directUpdatePositionDefaultThenInsertPositionAttentionCity(oldPositionAttentionCity, positionAttentionCity);
                                }
                            }
                        }
                    } else {
                        // In the non-default branches defaultAttentionCity is passed as well,
                        // since the default status lies with another row.
                        if (oldPositionAttentionCity.getInsertFrom() == 0) {
                            //旧的定位城市不是默认城市，旧的定位城市是自动定位添加的，直接删除旧的定位城市
                            LogUtils2.info(TAG, TAG + "->insertOrReplacePositionAttentionCity():旧的定位城市与新的定位城市不相等，自动定位完成添加");
                            if (isExistAttentionCity) {
                                //case2-10：旧的定位城市不是默认城市，旧的定位城市是自动定位添加的，直接删除旧的定位城市，并且新定位城市原先被添加过
                                AttentionCityHelper.directDeletePositionThenUpdatePositionDefaultAttentionCity(oldPositionAttentionCity, attentionCity, defaultAttentionCity);
                            } else {
                                //case2-11：旧的定位城市不是默认城市，旧的定位城市是自动定位添加的，直接删除旧的定位城市，并且新定位城市原先没有被添加过
                                AttentionCityHelper.directDeletePositionThenInsertPositionUpdateDefaultAttentionCity(oldPositionAttentionCity, positionAttentionCity, defaultAttentionCity);
                            }
                        } else {
                            if (isExistAttentionCity) {
                                //case2-12：旧的定位城市不是默认城市，旧的定位城市不是自动定位添加的，直接更新旧的定位城市为普通城市，并且新定位城市原先被添加过
                                AttentionCityHelper.directUpdatePositionThenUpdatePositionDefaultAttentionCity(oldPositionAttentionCity, attentionCity, defaultAttentionCity);
                            } else {
                                //case2-13：旧的定位城市不是默认城市，旧的定位城市不是自动定位添加的，直接更新旧的定位城市为普通城市，并且新定位城市原先没有被添加过
                                AttentionCityHelper.directUpdatePositionThenInsertPositionUpdateDefaultAttentionCity(oldPositionAttentionCity, positionAttentionCity, defaultAttentionCity);
                            }
                        }
                    }
                }
            } else {
                //case2-14：直接删除旧的定位城市记录，插入新的定位城市记录，更新默认关注城市
                AttentionCityHelper.directDeletePositionThenInsertPositionUpdateDefaultAttentionCity(oldPositionAttentionCity, positionAttentionCity, defaultAttentionCity);
            }
        }
        if (positionAttentionCity != null) {
            LogUtils2.debug("dkk", "==================================== location city isDefault = " + positionAttentionCity.getIsDefault());
        }
        // The tag report and the event come after every database change, so subscribers read the
        // updated rows.
        AttentionCityHelper.reportDefaultCityTag();
        EventBus.getDefault().post(new LocationCompleteEvent());
    }

    /**
     * No database work happens here; a non-null city is only passed to the view. The model must
     * still be non-null for the call to go through.
     */
    public void deleteAttentionCity(AttentionCityEntity attentionCity) {
        if (mModel == null) {
            return;
        }
        if (mRootView == null || attentionCity == null) {
            return;
        }
        mRootView.deleteAttentionCityComplete(attentionCity);
    }

    /**
     * Like the single delete, this only forwards a non-empty map to the view; a null or empty map
     * does nothing.
     */
    public void deleteAttentionCitys(Map<String, AttentionCityEntity> attentionCityMap) {
        if (mModel == null) {
            return;
        }
        if (mRootView == null || attentionCityMap == null || attentionCityMap.isEmpty()) {
            return;
        }
        mRootView.deleteAttentionCitysComplete(attentionCityMap);
    }

    /**
     * Reads the sorted followed cities: a null or empty list calls noAttentionCity, otherwise
     * setAttentionCity. If the query throws, the exception is only logged and the view gets
     * neither call.
     */
    public void getAttentionCity() {
        LogUtils2.info("dkk", "获取关注城市 ...");
        if (mModel == null) {
            return;
        }
        try {
            List<AttentionCityEntity> attentionCityEntities = mModel.querySortAttentionCityWeatherEntitys();
            if (attentionCityEntities == null || attentionCityEntities.isEmpty()) {
                if (mRootView != null) {
                    mRootView.noAttentionCity();
                }
                return;
            }
            if (mRootView != null) {
                mRootView.setAttentionCity(attentionCityEntities);
            }
        } catch (Exception ex) {
            LogUtils2.info(TAG, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Fallback that shows the stored cities, with weatherInfoYYYYMMDD derived by the same
     * ten-character rule as the network path. A null list returns without any view call, but an
     * empty list is still passed to the view.
     */
    public void requestSortCacheAttentionCityDatas() {
        LogUtils2.debug("dkk", "获取缓存关注城市");
        if (mModel == null || mRootView == null) {
            return;
        }
        List<AttentionCityEntity> attentionCityEntities = mModel.querySortAttentionCityWeatherEntitys();
        if (attentionCityEntities == null) {
            return;
        }

        for (AttentionCityEntity attentionCityEntity : attentionCityEntities) {
            if (attentionCityEntity == null) {
                continue;
            }

            String weatherDate = attentionCityEntity.getWeatherDate();
            // Dates of ten characters or fewer leave the field as stored.
            if (!TextUtils.isEmpty(weatherDate) && weatherDate.length() > 10) {
                attentionCityEntity.setWeatherInfoYYYYMMDD(weatherDate.substring(0, 10));
            }
        }

        mRootView.refreshAttentionCitys(attentionCityEntities);
    }

    /**
     * Posts the device uuid, coordinates, area code and address text as JSON; the response is
     * ignored. The error handler must still be set, because the subscriber is built with it; after
     * onDestroy the method returns early.
     */
    public void uploadPositionCity(@NonNull AttentionCityEntity attentionCityEntity, @NonNull String latitude, @NonNull String longitude, @NonNull String position) {
        LogUtils2.info("", "uploadPositionCity");
        if (attentionCityEntity == null) {
            return;
        }
        if (mModel == null || mRootView == null || mErrorHandler == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uuid", DeviceIdUtils.getUuid(MainApp.getContext()));
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("areaCode", attentionCityEntity.getAreaCode());
        map.put("position", position);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mGson.toJson(map));
        mModel.uploadPositionCity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    // Success needs no action; errors go to RxErrorHandler through the subscriber.
                    @Override
                    public void onNext(BaseResponse<String> response) {
                    }
                });
    }

    /**
     * 获取天气预报视频
     */
    public void requestWeatherForecastInfo() {
        LogUtils2.info(TAG, TAG + "->requestWeatherForecastInfo()");
        addDispose(mModel.requestWeatherForecastInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<WeatherVideoBean>>() {
                    @Override
                    public void accept(BaseResponse<WeatherVideoBean> response) throws Exception {
                        LogUtils2.info(TAG, "requestWeatherForecastInfo->accept: ");
                        if (response == null) {
                            return;
                        }
                        try {
                            // When the view is gone, the data is not cached.
                            if (mRootView == null) {
                                return;
                            }
                            WeatherVideoBean videoBean = response.getData();
                            if (videoBean == null) {
                                return;
                            }
                            //缓存视频数据
                            PreferenceStore.getInstance().put("HOME_WEATHER_FORECAST_VIDEO_NEW",
                                    mGson.toJson(videoBean));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * If the template folder is missing, the archive is downloaded from offset 0. Otherwise the
     * remote object's metadata is fetched and its formatted last-modified time compared with the
     * stored date; on a mismatch the archive is downloaded again, resuming from any partial file.
     * The check runs in a callback, so requestSpeechBgFile starts without waiting for it.
     */
    public void requestCheckAudioUpdateDownload() {
        //查询阿里云音频压缩包的上次修改日期，和本地存的修改日期是否一致，如果一致，就不管，如果不一致，就重新下载
        try {
            String basePath = VoiceConfig.getInstance().getBasePath() + "audio/";
            String templatePath = basePath + "template";

            File templateFolder = new File(templatePath);
            if (!templateFolder.exists()) {
                //如果template文件夹不存在，就直接下载
                LogUtils2.info(TAG, TAG + "->initAudioDownload()->template文件夹不存在，直接下载");
                downloadPatchTemplateAudioFiles("audio/template.7z", basePath, 0);
            } else {
                //如果template文件夹存在，判断是否和阿里云的日期一致
                LogUtils2.info(TAG, TAG + "->initAudioDownload()->template文件夹存在，判断是否和阿里云的日期一致");
                OssDownloader.getInstance()
                        .headObject("audio/template.7z", new HeadObjectCallback() {
                            @Override
                            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                                LogUtils2.info(TAG, TAG + "->initAudioDownload()->onSuccess()");
                                try {
                                    if (result != null && result.getMetadata() != null && result.getMetadata().getLastModified() != null) {
                                        if (simpleDateFormat != null) {
                                            String remoteLastModifiedDate = simpleDateFormat.format(result.getMetadata().getLastModified());
                                            Log.d(TAG, TAG + "->initAudioDownload()->remoteLastModifiedDate: " + remoteLastModifiedDate);

                                            String localLastModifiedDate = PreferenceStore.getInstance().get("audio_template_file_date", "");

                                            if (!remoteLastModifiedDate.equals(localLastModifiedDate)) {
                                                //如果template文件夹存在，判断和阿里云的日期不一致，就重新下载
                                                LogUtils2.info(TAG, TAG + "->initAudioDownload()->template文件夹存在，和阿里云的日期不一致，需要重新下载");

                                                // Removes any template.7z left inside the template
                                                // folder before downloading again.
                                                File branchZipFile = new File(templatePath, "template.7z");
                                                if (branchZipFile.exists()) {
                                                    branchZipFile.delete();
                                                }

                                                // The resume offset is the size of the partial file
                                                // whose cache path is keyed by the remote date. For
                                                // example, 40960 bytes already on disk resume the
                                                // download at byte 40960; with no file it starts at
                                                // 0.
                                                String localFilePath = VoiceFileCache.getPath(basePath, remoteLastModifiedDate, "template.7z");
                                                File localFile = new File(localFilePath);

                                                long startPosition = 0;
                                                if (localFile.exists()) {
                                                    startPosition = localFile.length();
                                                }
                                                downloadPatchTemplateAudioFiles("audio/template.7z", basePath, startPosition);
                                            } else {
                                                LogUtils2.info(TAG, TAG + "->initAudioDownload()->template文件夹存在，和阿里云的日期一致,无须重新下载");
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    LogUtils2.info(TAG, TAG + "->initAudioDownload()->onSuccess()->e:" + ex.getMessage());
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(String errorCode, String message) {
                                LogUtils2.error(TAG, TAG + "->initAudioDownload()->onFailed()->errorCode:" + errorCode + ",message:" + message);
                            }
                        });
            }

        } catch (Exception ex) {
            LogUtils2.error(TAG, TAG + "->initAudioDownload()->Exception:" + ex.getMessage());
            ex.printStackTrace();
        }

        // Called outside the try block, so the background-audio check runs even if the template
        // check threw.
        requestSpeechBgFile();
    }

    /**
     * 下载播报背景音乐
     */
    public void requestSpeechBgFile() {
        //查询阿里云背景音文件的上次修改日期，和本地存的修改日期是否一致，如果一致，就不管，如果不一致，就重新下载
        try {
            String basePath = VoiceConfig.getInstance().getBasePath() + "audio/bgm/";
            File speechBgFile = new File(basePath, "voice_broadcast_bg.mp3");
            // A missing file skips the remote check and is downloaded directly.
            if (!speechBgFile.exists()) {
                //如果背景音文件不存在，就直接下载
                LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->speechBgFile文件不存在，直接下载");
                downloadSpeechBgFile("audio/bgm/voice_broadcast_bg.mp3", basePath);
            } else {
                //如果speechBgFile文件存在，判断是否和阿里云的日期一致
                LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->speechBgFile文件存在，判断是否和阿里云的日期一致");
                OssDownloader.getInstance()
                        .headObject("audio/bgm/voice_broadcast_bg.mp3", new HeadObjectCallback() {
                            @Override
                            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                                LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->onSuccess()");
                                try {
                                    if (result != null && result.getMetadata() != null &&
                                            result.getMetadata().getLastModified() != null) {
                                        if (simpleDateFormat != null) {
                                            String remoteLastModifiedDate = simpleDateFormat.format(result.getMetadata().getLastModified());
                                            Log.d(TAG, TAG + "->requestSpeechBgFile()->remoteLastModifiedDate: " + remoteLastModifiedDate);

                                            String localLastModifiedDate = PreferenceStore.getInstance().get("audio_voice_bg_file_date", "");

                                            if (!remoteLastModifiedDate.equals(localLastModifiedDate)) {
                                                //如果speechBgFile文件存在，判断和阿里云的日期不一致，就重新下载
                                                LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->speechBgFile文件存在，和阿里云的日期不一致，需要重新下载");
                                                if (speechBgFile != null && speechBgFile.exists()) {
                                                    speechBgFile.delete();
                                                }

                                                //删除 sp 中的本地路径-播报背景音路径
                                                PreferenceStore.getInstance().put("audio_voice_bg_file_local_path_name", "");

                                                downloadSpeechBgFile("audio/bgm/voice_broadcast_bg.mp3", basePath);
                                            } else {
                                                LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->speechBgFile文件存在，和阿里云的日期一致,无须重新下载");
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    LogUtils2.info(TAG, TAG + "->requestSpeechBgFile()->onSuccess()->e:" + ex.getMessage());
                                    ex.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailed(String errorCode, String message) {
                                LogUtils2.error(TAG, TAG + "->requestSpeechBgFile()->onFailed()->errorCode:" + errorCode + ",message:" + message);
                            }
                        });
            }

        } catch (Exception ex) {
            LogUtils2.error(TAG, TAG + "->requestSpeechBgFile()->Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * 请求语音播报接口数据-获取到背景音乐的地址
     */
    public void requestVoiceInfo() {
        LogUtils2.info(TAG, TAG + "->requestVoiceInfo()");

        //请求数据
        mModel.getVoiceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        LogUtils2.debug(TAG, TAG + "->requestVoiceInfo()->onNext()");
                        if (mRootView == null) {
                            return;
                        }

                        // The payload is parsed only when the response is present, successful and
                        // non-empty.
                        if (baseResponse != null && baseResponse.isSuccess() && !TextUtils.isEmpty(baseResponse.getData())) {
                            String decrypt = WeatherResponeUtils.getResponseStr(baseResponse.getData());
                            SpeechAudioEntity speechAudioEntity = mGson.fromJson(decrypt, SpeechAudioEntity.class);

                            if (speechAudioEntity != null) {
                                LogUtils2.debug(TAG, TAG + "->requestVoiceInfo()->onNext()->speechAudioEntity->SpeechBgUrl：" +
                                        speechAudioEntity.getSpeechBgUrl());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils2.info(TAG, TAG + "->requestVoiceInfo()->onError:" + t.getMessage());
                    }
                });
    }


    /**
     * @param objectName   "audio/template.7z"
     * @param templatePath 目标下载保存的地址
     */
    private void downloadPatchTemplateAudioFiles(@NonNull String objectName, @NonNull String templatePath, long startPosition) {
        //先设置为true
        VoicePlayer.getInstance().setDownloading(true);
        // 从指定位置下载
        //参数一：string 文件在OSS对应的路径
        //参数二：long 下载开始位置
        //参数三：string 目标下载保存的地址
        //参数四：文件名，自定义文件名
        //参数五：OssDownloadCallback回调监听下载的结果和进度
        OssDownloader.getInstance().downloadFromOffset(objectName, startPosition, templatePath, "template.7z", new OssDownloadCallback() {
            @Override
            public void onSuccess(GetObjectResult getObjectResult, String filePathName) {
                LogUtils2.info(TAG, TAG + "->downloadPatchTemplateAudioFiles()->onSuccess()->filePathName:" + filePathName);

                File speechTemplateFile = new File(filePathName);

                try {
                    // With no result, no formatter or no file on disk, nothing is extracted and
                    // the stored date stays as it was.
                    if (getObjectResult != null && simpleDateFormat != null && speechTemplateFile.exists()) {
                        String tempLastModifiedDate = "";
                        if (getObjectResult != null && getObjectResult.getMetadata() != null &&
                                getObjectResult.getMetadata().getLastModified() != null) {
                            tempLastModifiedDate = simpleDateFormat.format(getObjectResult.getMetadata().getLastModified());
                            Log.d(TAG, TAG + "->obtainFileInfo()->tempLastModifiedDate: " + tempLastModifiedDate);
                        }
                        // The date is copied into a separate local variable so the anonymous
                        // extraction callback can capture it.
                        String finalTempLastModifiedDate = tempLastModifiedDate;
                        // The archive is unpacked into its own parent directory, the basePath the
                        // caller passed in.
                        Z7Extractor.extractFile(filePathName, speechTemplateFile.getParentFile().getAbsolutePath(), new IExtractCallback() {
                            @Override
                            public void onStart() {
                                LogUtils2.info(TAG, TAG + "-------unzip onStart---------");
                            }

                            @Override
                            public void onGetFileNum(int i) {
                                LogUtils2.info(TAG, TAG + "-------unzip onGetFileNum---------" + i);
                            }

                            @Override
                            public void onProgress(String s, long l) {

                            }

                            @Override
                            public void onError(int i, String s) {
                                LogUtils2.error(TAG, TAG + "-------unzip error---------" + s);
                                //解压失败，设置为false
                                VoicePlayer.getInstance().setDownloading(false);
                            }

                            @Override
                            public void onSucceed() {
                                LogUtils2.info(TAG, TAG + "-------unzip success---------");
                                //解压成功，设置为false
                                VoicePlayer.getInstance().setDownloading(false);
                                //存入日期
                                PreferenceStore.getInstance().put("audio_template_file_date", finalTempLastModifiedDate);
                                //删除下载的文件
                                if (speechTemplateFile != null && speechTemplateFile.exists()) {
                                    LogUtils2.info(TAG, TAG + "-------删除压缩包成功---------");
                                    // The archive is deleted only after a successful extraction,
                                    // so a failed extraction leaves it on disk.
                                    speechTemplateFile.delete();
                                }
                            }
                        });
                    } else {
                        VoicePlayer.getInstance().setDownloading(false);
                    }
                } catch (Exception ex) {
                    LogUtils2.info(TAG, TAG + "->downloadPatchTemplateAudioFiles()->onSuccess()->e:" + ex.getMessage());
                    VoicePlayer.getInstance().setDownloading(false);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onProgress(long downloadIndex, long downloads) {
            }

            @Override
            public void onFailed(String code, String msg) {
                LogUtils2.error(TAG, TAG + "--->downloadPatchTemplateAudioFiles()->onFailed()->errorCode:" + code + ",message:" + msg);
                //下载失败，设置为false
                VoicePlayer.getInstance().setDownloading(false);
            }
        });
    }


    /**
     * @param objectName      "audio/bgm/voice_broadcast_bg.mp3"
     * @param speechBgMp3Path 目标下载保存的地址
     */
    private void downloadSpeechBgFile(@NonNull String objectName, @NonNull String speechBgMp3Path) {
        // 从指定位置下载
        //参数一：string 文件在OSS对应的路径
        //参数二：long 下载开始位置
        //参数三：string 目标下载保存的地址
        //参数四：文件名，自定义文件名
        //参数五：OssDownloadCallback回调监听下载的结果和进度
        OssDownloader.getInstance().downloadFile(objectName, 0L, speechBgMp3Path, "voice_broadcast_bg.mp3",
                new OssDownloadCallback() {
                    @Override
                    public void onSuccess(GetObjectResult getObjectResult, String filePathName) {
                        LogUtils2.info(TAG, TAG + "->downloadSpeechBgFile()->onSuccess()->filePathName:" + filePathName);

                        try {
                            // Without last-modified metadata, the date key keeps its old value, so
                            // the next check compares against that old value.
                            if (getObjectResult != null && getObjectResult.getMetadata() != null &&
                                    getObjectResult.getMetadata().getLastModified() != null && simpleDateFormat != null) {
                                String tempLastModifiedDate = simpleDateFormat.format(getObjectResult.getMetadata().getLastModified());
                                Log.d(TAG, TAG + "->obtainFileInfo()->getLastModifiedDate: " + tempLastModifiedDate);

                                //存入日期
                                PreferenceStore.getInstance().put("audio_voice_bg_file_date", tempLastModifiedDate);
                            }

                            //存入本地路径
                            PreferenceStore.getInstance().put("audio_voice_bg_file_local_path_name", filePathName);
                        } catch (Exception ex) {
                            LogUtils2.info(TAG, TAG + "->downloadSpeechBgFile()->onSuccess()->e:" + ex.getMessage());
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(long downloadIndex, long downloads) {
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // A failure is only logged. If the old file was already deleted because of
                        // a date mismatch, the next check finds no file and downloads it directly.
                        LogUtils2.error(TAG, TAG + "--->downloadSpeechBgFile()->onFailed()->errorCode:" + code + ",message:" + msg);
                    }
                });
    }

}
