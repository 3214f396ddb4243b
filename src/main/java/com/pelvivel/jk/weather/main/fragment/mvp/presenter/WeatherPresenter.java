/*
 * Drives one city page: it asks WeatherModel for the city's weather groups, decrypts each group
 * into one JSON object, stores that object's text under a per-city PreferenceStore key and turns
 * it into the page's ordered cards. When the request errors, is not a success or has no data, the
 * same cards are built from the kept text and sent with the net flag false. The real-time weather
 * and the forecast video are kept under keys of their own, which buildItems reads at build time,
 * and the static readers let other tabs share these caches. Requests run on the io thread and
 * their callbacks reach the view on the main thread, checking first that the view is still there.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.presenter;

import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.mvp.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.jk.weather.base.response.AreaCodeResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.bean.Hours72Bean;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.main.bean.item.AdsHalfItemBean;
import com.pelvivel.jk.weather.main.bean.item.CommItemBean;
import com.pelvivel.jk.weather.main.bean.item.Days16ItemBean;
import com.pelvivel.jk.weather.main.bean.item.HomeItemBean;
import com.pelvivel.jk.weather.main.bean.item.Hours72ItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingOperateItemBean;
import com.pelvivel.jk.weather.main.bean.item.MiddleNewsItemBean;
import com.pelvivel.jk.weather.main.bean.item.NewsItemBean;
import com.pelvivel.jk.weather.main.bean.item.WeatherVideoBannerItemBean;
import com.pelvivel.jk.weather.main.fragment.mvp.model.WeatherModel;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.bean.WeatherCombinationBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import unnamed.AudioPlayerHelper;
import unnamed.CacheHelper;
import unnamed.DecryptUtils;
import unnamed.LocationPrefs;
import unnamed.LogUtils2;
import unnamed.LottieHelper;
import unnamed.PreferenceStore;
import unnamed.ResponseParser;
import unnamed.VoiceBroadcastManager;
import unnamed.WeatherContract;

/**
 * A city's weather page: asks the server for the city's groups (decrypting each), builds the
 * page's cards from them and keeps the last answer per city, which is shown when the server
 * cannot be reached.
 */
@FragmentScope
public class WeatherPresenter extends BasePresenter<WeatherModel, WeatherContract.View> {
    public static final String TAG = "WeatherPresenter";
    /**
     * Prefix of the per-city group cache key: for area code abc the decrypted groups are kept as
     * one JSON object's text under weather_group_cache_abc.
     */
    private static final String CACHE_KEY = "weather_group_cache_";
    /**
     * Prefix of the per-city key for the decrypted real-time text, kept apart from the groups so
     * each request refreshes only its own part.
     */
    private static final String REALTIME_CACHE_KEY = "weather_realtime_cache_";
    /**
     * One key for all cities: the last forecast video answer is shared by every page.
     */
    private static final String VIDEO_CACHE_KEY = "weather_video_cache";

    @Inject
    public RxErrorHandler mErrorHandler;

    /** The days kept from a city's last weather (also read by the 15-day tab). */
    public static List<Days16Bean.DaysEntity> readCachedDays(String areaCode) {
        // Reads the text requestWeatherData stores, so the caller sees the groups of the page's
        // last good answer; the static method uses its own Gson since it has no presenter.
        String json = PreferenceStore.getInstance().getString(CACHE_KEY + areaCode, "");
        if (TextUtils.isEmpty(json)) {
            // An immutable empty list, as is the one for a missing sixteenDay group; callers must
            // not add to either.
            return Collections.emptyList();
        }
        JsonObject groups = new Gson().fromJson(json, JsonObject.class);
        if (!groups.has("sixteenDay")) {
            return Collections.emptyList();
        }
        // The TypeToken keeps the element type at runtime, so Gson builds DaysEntity objects
        // rather than maps; keys the entity does not declare are skipped.
        return new Gson().fromJson(groups.get("sixteenDay"), new TypeToken<ArrayList<Days16Bean.DaysEntity>>() {}.getType());
    }

    /** A city's weather now as last kept (also read by the air quality tab). */
    public static RealTimeWeatherBean readCachedRealTime(String areaCode) {
        // Parses the text requestRealTimeData stored for the city; with nothing kept the parser
        // gets an empty string.
        return ResponseParser.parseRealTime(null, PreferenceStore.getInstance().getString(REALTIME_CACHE_KEY + areaCode, ""));
    }

    /** The forecast video last kept (also read by the video tab). */
    public static WeatherVideoBean readCachedVideo() {
        String json = PreferenceStore.getInstance().getString(VIDEO_CACHE_KEY, "");
        // Null when no video answer has been kept yet.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WeatherVideoBean.class);
    }

    /**
     * Instance parser for this presenter's own reads and writes; the static readers create their
     * own.
     */
    private final Gson mGson = new Gson();
    /**
     * Set only by assembleVoiceInformation and read by voicePlay; both stay null until the page
     * assembles them.
     */
    private AttentionCityEntity mVoiceCity;
    private List<Days16Bean.DaysEntity> mVoiceDays;

    @Inject
    public WeatherPresenter(WeatherModel model, WeatherContract.View rootView) {
        super(model, rootView);
    }

    /** The city's groups (sixteenDay, seventyTwoHours, alertInfo, living); the cache when they fail. */
    public void requestWeatherData(AttentionCityEntity city, String moduleNames) {
        // The area code is read once, so the success and failure paths use the cache key of the
        // city the request was made for.
        String areaCode = city.getAreaCode();
        addDispose(mModel.getWeaterGroup(areaCode, moduleNames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-success answer and a success with no data both give null and fall back
                    // to the cache, as a thrown error does below.
                    JsonObject groups = response.isSuccess() ? decryptGroups(response.getData()) : null;
                    if (groups == null) {
                        showCache(city);
                        return;
                    }
                    // The groups are stored before the cards are built, so the static readers and
                    // refreshCacheDays16 already see this answer when the view reacts to it.
                    PreferenceStore.getInstance().putString(CACHE_KEY + areaCode, groups.toString());
                    CacheHelper.getInstance().markRefreshed();
                    // The view may be gone when the answer arrives; the answer is cached
                    // regardless.
                    if (mRootView != null) {
                        // true marks the items as net data; buildItems also copies it into
                        // HomeItemBean.isNetData.
                        mRootView.onResponseData(buildItems(city, groups, true), true);
                    }
                }, error -> {
                    LogUtils2.e(TAG, "weather of " + areaCode + " failed: " + error);
                    showCache(city);
                }));
    }

    /** The city's weather now; the last one kept when the request fails. */
    public void requestRealTimeData(AttentionCityEntity city, String moduleNames) {
        // Makes the same group request as requestWeatherData but decrypts only the realTime group,
        // which decryptGroups leaves out.
        String areaCode = city.getAreaCode();
        addDispose(mModel.getWeaterGroup(areaCode, moduleNames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    WeatherBean data = response.isSuccess() ? response.getData() : null;
                    // Null data, a missing realTime group or text that decrypts to empty all leave
                    // json empty.
                    String json = data != null && data.realTime != null ? DecryptUtils.decrypt(data.realTime.content) : null;
                    if (!TextUtils.isEmpty(json)) {
                        // Only non-empty decrypted text replaces the kept value, so a bad answer
                        // leaves the last good real-time weather in place.
                        PreferenceStore.getInstance().putString(REALTIME_CACHE_KEY + areaCode, json);
                    } else {
                        // Falls back to the kept text; with nothing kept this is the empty string,
                        // which reaches the view only if the parser makes a bean of it.
                        json = PreferenceStore.getInstance().getString(REALTIME_CACHE_KEY + areaCode, "");
                    }
                    showRealTime(json);
                }, error -> showRealTime(PreferenceStore.getInstance().getString(REALTIME_CACHE_KEY + areaCode, ""))));
    }

    private void showRealTime(String json) {
        RealTimeWeatherBean bean = ResponseParser.parseRealTime(null, json);
        // The view is called only with a parsed bean, so empty or unparsable text leaves the
        // current real-time display as it is.
        if (bean != null && mRootView != null) {
            mRootView.initRealTimeData(bean);
        }
    }

    /** Shows the kept weather of a city, if any, as cache data. */
    private void showCache(AttentionCityEntity city) {
        if (mRootView == null) {
            return;
        }
        JsonObject groups = readCache(city.getAreaCode());
        // With nothing kept the view still gets a call, with null items and the net flag false, so
        // the failure is reported even when no cards can be built.
        mRootView.onResponseData(groups == null ? null : buildItems(city, groups, false), false);
    }

    /**
     * Shows the kept cards for an area code without a city entity; nothing reaches the view when
     * nothing is kept or the view is gone.
     */
    public void initCacheData(String areaCode, String district) {
        JsonObject groups = readCache(areaCode);
        if (groups == null || mRootView == null) {
            return;
        }
        // Only the area code and name are set, which is all buildItems reads from the city; the
        // district serves as the name.
        AttentionCityEntity city = new AttentionCityEntity();
        city.setAreaCode(areaCode);
        city.setCityName(district);
        mRootView.onResponseData(buildItems(city, groups, false), false);
    }

    /**
     * Rebuilds just the 15-day card from the kept groups; null when nothing is kept, and cityName
     * stays unset.
     */
    public Days16ItemBean refreshCacheDays16(String areaCode) {
        JsonObject groups = readCache(areaCode);
        if (groups == null) {
            return null;
        }
        Days16ItemBean bean = new Days16ItemBean();
        bean.areaCode = areaCode;
        bean.day16List = days(groups);
        return bean;
    }

    /**
     * Shared reader of the per-city group cache; it returns null rather than an empty object,
     * which callers use to skip building.
     */
    private JsonObject readCache(String areaCode) {
        String json = PreferenceStore.getInstance().getString(CACHE_KEY + areaCode, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return mGson.fromJson(json, JsonObject.class);
    }

    /** Each group's content decrypted: {"sixteenDay": [...], "alertInfo": [...], ...}. */
    private JsonObject decryptGroups(WeatherCombinationBean data) {
        // Only these four groups go into the object; the realTime group is kept separately by
        // requestRealTimeData. A null bean yields null, which sends requestWeatherData to the
        // cache.
        if (data == null) {
            return null;
        }
        JsonObject groups = new JsonObject();
        put(groups, "sixteenDay", data.sixteenDay);
        put(groups, "seventyTwoHours", data.seventyTwoHours);
        put(groups, "alertInfo", data.alertInfo);
        put(groups, "living", data.living);
        return groups;
    }

    private void put(JsonObject groups, String name, WeatherBean.Group group) {
        // A missing or empty group, or one that decrypts to nothing, is left out of the object, so
        // readers find no key rather than an empty array.
        if (group == null || TextUtils.isEmpty(group.content)) {
            return;
        }
        String json = DecryptUtils.decrypt(group.content);
        if (!TextUtils.isEmpty(json)) {
            // Parsed as a generic element, so the decrypted text is stored in whatever shape it
            // has; list() later accepts only arrays.
            groups.add(name, mGson.fromJson(json, com.google.gson.JsonElement.class));
        }
    }

    private <T> ArrayList<T> list(JsonObject groups, String name, Type type) {
        // A missing group or one that is not an array gives a new, mutable empty list, so callers
        // can iterate, add or take sublists without null checks.
        if (!groups.has(name) || !groups.get(name).isJsonArray()) {
            return new ArrayList<>();
        }
        ArrayList<T> list = mGson.fromJson(groups.get(name), type);
        return list == null ? new ArrayList<>() : list;
    }

    private ArrayList<Days16Bean.DaysEntity> days(JsonObject groups) {
        // The TypeToken keeps the element type at runtime so Gson builds DaysEntity objects, not
        // maps.
        return list(groups, "sixteenDay", new TypeToken<ArrayList<Days16Bean.DaysEntity>>() {}.getType());
    }

    /**
     * The page's cards: the real-time card (now, today, tomorrow, warnings), the headlines (filled
     * in when they arrive), the next 24 hours, the
     * 15 days, the forecast video (the one kept; a new answer fills it in), the life indexes and the
     * operate grid under them (filled by the page from the ad engine); an ad card under the 24
     * hours, the 15 days and the life indexes; last, the news card when the news switch is on.
     */
    private List<CommItemBean> buildItems(AttentionCityEntity city, JsonObject groups, boolean isNetData) {
        // One parse of the sixteenDay group feeds both the real-time card's two days and the
        // 15-day card.
        ArrayList<Days16Bean.DaysEntity> days = days(groups);
        HomeItemBean home = new HomeItemBean();
        home.areaCode = city.getAreaCode();
        home.cityName = city.getCityName();
        home.isNetData = isNetData;
        // Copies at most the first two days: 15 kept days give days 0 and 1, one day gives day 0
        // alone, none gives an empty list; the copy keeps the card off a view into the full list.
        home.day2List = new ArrayList<>(days.subList(0, Math.min(2, days.size())));
        home.warnList = list(groups, "alertInfo", new TypeToken<ArrayList<WarnWeatherPushEntity>>() {}.getType());
        // Each warning gets this city's area code, overwriting whatever the alert group held.
        for (WarnWeatherPushEntity warning : home.warnList) {
            warning.areaCode = city.getAreaCode();
        }
        // The real-time part comes from the separately kept text, so it reflects the last
        // requestRealTimeData answer, not this group answer.
        home.realTime = ResponseParser.parseRealTime(null,
                PreferenceStore.getInstance().getString(REALTIME_CACHE_KEY + city.getAreaCode(), ""));
        Hours72ItemBean hours = new Hours72ItemBean();
        ArrayList<Hours72Bean.HoursEntity> hours72 = list(groups, "seventyTwoHours", new TypeToken<ArrayList<Hours72Bean.HoursEntity>>() {}.getType());
        // Keeps only the first hours in server order: 72 received give the first 24, 10 received
        // give all 10.
        hours.hour24Data = new ArrayList<>(hours72.subList(0, Math.min(24, hours72.size())));
        List<CommItemBean> items = new ArrayList<>();
        items.add(home);
        // Added empty; the headlines come separately through requestFlipperNews.
        items.add(new MiddleNewsItemBean());
        items.add(hours);
        // The ad position names are passed through unchanged to the ad cards.
        items.add(new AdsHalfItemBean("zuidian_home02_24H"));
        Days16ItemBean days16 = new Days16ItemBean();
        days16.areaCode = city.getAreaCode();
        days16.cityName = city.getCityName();
        // The 15-day card gets the whole parsed list itself, not a copy.
        days16.day16List = days;
        items.add(days16);
        items.add(new AdsHalfItemBean("zuidian_home02_15day"));
        WeatherVideoBannerItemBean video = new WeatherVideoBannerItemBean();
        video.setAreaCode(city.getAreaCode());
        video.isChina = true; // the server's cities are all in China
        // Reads the video cache on every build; with nothing kept the card is added without
        // videos, and showVideos later hands the view any new answer.
        WeatherVideoBean kept = readCachedVideo();
        if (kept != null) {
            video.setWeatherVideoLists(Collections.singletonList(kept));
        }
        items.add(video);
        LivingItemBean living = new LivingItemBean();
        living.livingList = list(groups, "living", new TypeToken<ArrayList<LivingEntity>>() {}.getType());
        items.add(living);
        // Added with no views; its list stays null here.
        items.add(new LivingOperateItemBean());
        items.add(new AdsHalfItemBean("zuidian_home02_lifeindex"));
        // The switch is read at build time, so changing it alters the card list only on the next
        // build.
        if (AppConfigHelper.isOpenNewsMain()) {
            items.add(new NewsItemBean()); // the news card is the last one (notifyNewsItem)
        }
        return items;
    }

    /** The life indexes kept for a city. */
    public List<LivingEntity> getLivingList(String areaCode) {
        JsonObject groups = readCache(areaCode);
        // An immutable empty list when nothing is kept; otherwise a fresh list parsed from the
        // kept living group.
        return groups == null ? Collections.emptyList()
                : list(groups, "living", new TypeToken<ArrayList<LivingEntity>>() {}.getType());
    }

    /** Minute rain at the position; shown only when asked for the page. */
    public void requestMinutelyRain(String longitude, String latitude, boolean showOnPage) {
        // Empty coordinates skip the request; non-numeric ones make Double.parseDouble throw here,
        // before any request is made.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return;
        }
        addDispose(mModel.requestMinutelyRain(Double.parseDouble(longitude), Double.parseDouble(latitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String json = response.isSuccess() ? DecryptUtils.decrypt(response.getData()) : null;
                    // The request runs even when showOnPage is false; its answer is then dropped,
                    // as are failed or empty answers.
                    if (TextUtils.isEmpty(json) || mRootView == null || !showOnPage) {
                        return;
                    }
                    // The decrypted text is parsed straight into a WaterEntity.
                    mRootView.showMinutelyRain(mGson.fromJson(json, WaterEntity.class));
                }, error -> LogUtils2.e(TAG, "minutely rain failed: " + error)));
    }

    /** The headlines of the news flipper card. */
    public void requestFlipperNews() {
        addDispose(mModel.requestFlipperNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-success answer is ignored without a log; only a thrown error is
                    // logged.
                    if (response.isSuccess() && mRootView != null) {
                        mRootView.showFlipperNews(response.getData());
                    }
                }, error -> LogUtils2.e(TAG, "flipper news failed: " + error)));
    }

    public void requestVideoData(String areaCode, int page, int size) {
        addDispose(mModel.requestWeatherForecastInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty answer leaves the kept video unchanged.
                    if (!response.isSuccess() || response.getData() == null) {
                        return;
                    }
                    // Stored first, so the next buildItems and readCachedVideo use this answer
                    // even if the view is gone.
                    PreferenceStore.getInstance().putString(VIDEO_CACHE_KEY, mGson.toJson(response.getData()));
                    showVideos(response.getData());
                }, error -> LogUtils2.e(TAG, "forecast video failed: " + error)));
    }

    public void readCacheWeatherVideoList(String areaCode) {
        // Shows the kept video without a request; nothing happens when none is kept.
        String json = PreferenceStore.getInstance().getString(VIDEO_CACHE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            showVideos(mGson.fromJson(json, WeatherVideoBean.class));
        }
    }

    private void showVideos(WeatherVideoBean video) {
        if (mRootView != null && video != null) {
            // The single video is wrapped in a one-element list, the shape the banner call takes.
            List<WeatherVideoBean> list = new ArrayList<>();
            list.add(video);
            mRootView.showWeatherForecastBanner(list);
        }
    }

    /** Keeps the city and its days (today, tomorrow) that the voice button broadcasts. */
    public void assembleVoiceInformation(AttentionCityEntity city, List<Days16Bean.DaysEntity> days) {
        // Holds the caller's list itself, not a copy, so later changes to it show up in the next
        // broadcast.
        mVoiceCity = city;
        mVoiceDays = days;
    }

    /** Broadcasts the city's weather (VoiceBroadcastManager), the voice animation in lottieHelper. */
    public void voicePlay(SpeechAudioEntity audioEntity, LottieHelper lottieHelper, AssetFileDescriptor background) throws Exception {
        // Any running broadcast is stopped first, so a second press restarts rather than
        // overlapping; with fewer than two days, or none assembled, it stops and plays nothing.
        stopVoice(lottieHelper);
        if (mVoiceDays == null || mVoiceDays.size() < 2) {
            return;
        }
        // The animation helper is handed to the player before the broadcast starts.
        AudioPlayerHelper.setBgHelper(lottieHelper);
        // Days 0 and 1 of the assembled list are broadcast for the assembled city.
        VoiceBroadcastManager.broadcastWeatherVoice(MainApp.getContext(), mVoiceCity, mVoiceDays.get(0), mVoiceDays.get(1));
    }

    /** True when a broadcast was playing and is now stopped. */
    public boolean stopVoice(LottieHelper lottieHelper) {
        // The flag is read before stopping, so the result tells whether anything was playing; stop
        // is called either way.
        boolean wasPlaying = AudioPlayerHelper.isPlaying;
        AudioPlayerHelper.stop(null);
        return wasPlaying;
    }

    /** After a pull-to-refresh location: the followed located city with its new area code. */
    public void dealLocationSuccess(LocationCityInfo info) {
        // A null location reports failure at once, without a request.
        if (info == null) {
            mRootView.updateLocationFailure();
            return;
        }
        // The position is saved before the area lookup, so it is kept even when the lookup fails.
        LocationPrefs.save(info);
        // Both coordinates must parse as numbers; Double.parseDouble throws here otherwise.
        double longitude = Double.parseDouble(info.getLongitude());
        double latitude = Double.parseDouble(info.getLatitude());
        addDispose(mModel.getAreaCode(longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-success answer counts as failure; otherwise the decrypted text is
                    // parsed into area codes.
                    AreaCodeResponse area = response.isSuccess()
                            ? ResponseParser.parseAreaCode(null, DecryptUtils.decrypt(response.getData())) : null;
                    AttentionCityEntity located = AttentionCityHelper.selectLocationedAttentionCity();
                    // Failure is also reported when no followed city is marked as located, as
                    // there is nothing to update.
                    if (area == null || located == null || mRootView == null) {
                        if (mRootView != null) {
                            mRootView.updateLocationFailure();
                        }
                        return;
                    }
                    // The located city takes the new area and parent codes and the position's
                    // district and address, is written back to the database, and only then is the
                    // view told.
                    located.setAreaCode(area.areaCode);
                    located.setParentAreaCode(area.parentAreaCode);
                    located.setDistrict(info.getDistrict());
                    located.setDetailAddress(info.getAddress());
                    AttentionCityHelper.insertOrUpdateAttentionCity(located);
                    mRootView.updateLocationSuccess(located);
                }, error -> {
                    if (mRootView != null) {
                        mRootView.updateLocationFailure();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Stops any broadcast before the base teardown, so a playing broadcast ends with the page.
        stopVoice(null);
        super.onDestroy();
    }
}
