/*
 * Each request gets its Retrofit service from the app component of the given context, runs on an
 * io thread and delivers its answer on the main thread. Payloads come encrypted and pass through
 * DecryptUtils; an empty decryption counts as no data. Results go to AppConfig or AdsConfig, to
 * the listeners held in this instance, or to the callback passed with the call. The listener
 * fields are read when an answer arrives, not when the request is made, so a listener set or
 * cleared while a request is in flight decides who hears it.
 */
package com.pelvivel.jk.weather.config;

import android.content.Context;
import android.text.TextUtils;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.AppComponentUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.config.bean.ConfigBean;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.config.listener.NewPartConfigRequestCallback;
import com.pelvivel.jk.weather.modules.home.entitys.SplashImageResponseEntity;
import com.quatatec.adengine.config.AdsConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.DecryptUtils;
import unnamed.LogUtils2;
import unnamed.PersonalService;
import unnamed.PreferenceStore;
import unnamed.ScreenUtils;
import unnamed.SplashImageCallback;
import unnamed.WeatherService;

/**
 * The start-up requests to the weather server: the app configuration (decrypted, stored in the
 * pref "Config_Data" and handed to AppConfig), the special configuration that gates the start ad,
 * the wallpaper rule, the start image, and the logout. The start screen creates one per launch;
 * getInstance() gives a shared one. Answers arrive on the main thread.
 */
public class ConfigRequest {
    public static final String CONFIG_DATA_KEY = "Config_Data";
    /** getNewUserConfigRequestStatus: no answer yet, success, failure */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    private static final String TAG = "ConfigRequest";
    /**
     * Media type of the JSON bodies sent by requestConfigData and requestNewConfigData.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ConfigRequest sInstance;

    private final Gson gson = new Gson();
    private ConfigRequestListener mConfigRequestListener;
    private OnRequestSpecialConfigListener mSpecialConfigListener;
    /**
     * volatile because it is written in main-thread callbacks and may be read from another thread;
     * only start requests change it.
     */
    private volatile int newUserConfigRequestStatus = STATUS_PENDING;
    /**
     * Only stored and read here through its getter and setter; no request in this class sets it.
     */
    private volatile boolean loadDbFileComplete;

    /** What the start screen does once the special configuration answered: show the ad, or try to go on. */
    public interface OnRequestSpecialConfigListener {
        void onTryGoToMainActivity();

        void onLoadAd();
    }

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls get one
     * object. Instances created with new keep their own listeners and status.
     */
    public static synchronized ConfigRequest getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigRequest();
        }
        return sInstance;
    }

    public void setConfigRequestListener(ConfigRequestListener listener) {
        mConfigRequestListener = listener;
    }

    /**
     * Sets the same field as setConfigRequestListener, so a later call to either one replaces the
     * listener set by the other.
     */
    public void setConfigNewRequestListener(ConfigRequestListener listener) {
        mConfigRequestListener = listener;
    }

    public void setOnRequestSpecialConfigListener(OnRequestSpecialConfigListener listener) {
        mSpecialConfigListener = listener;
    }

    public int getNewUserConfigRequestStatus() {
        return newUserConfigRequestStatus;
    }

    public boolean isLoadDbFileComplete() {
        return loadDbFileComplete;
    }

    public void setLoadDbFileComplete(boolean complete) {
        loadDbFileComplete = complete;
    }

    /**
     * Fetches the app configuration with the screen size. isStart: the start screen's request,
     * whose outcome getNewUserConfigRequestStatus reports.
     */
    public void requestConfigData(Context context, boolean isStart) {
        JsonObject body = new JsonObject();
        body.addProperty("screenWidth", ScreenUtils.getScreenWidth(context, true));
        body.addProperty("screenHeight", ScreenUtils.getScreenHeight(context, true));
        service(context).requestConfigData(RequestBody.create(JSON, body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(appComponent(context).rxErrorHandler()) {
                    // Example: code 0 with data that decrypts to empty text gives
                    // onConfigFailed(0). A non-zero code gives onConfigFailed with that code,
                    // without decrypting.
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        String json = response.isSuccess() ? DecryptUtils.decrypt(response.getData()) : "";
                        ConfigBean configBean = TextUtils.isEmpty(json) ? null : gson.fromJson(json, ConfigBean.class);
                        if (configBean == null) {
                            configFailed(isStart, response.getCode());
                            return;
                        }
                        // The decrypted JSON is stored before AppConfig takes the new openConfig,
                        // and the listener hears of success only after both, so its handler reads
                        // the new values.
                        PreferenceStore.getInstance().putString(CONFIG_DATA_KEY, json);
                        AppConfig.getInstance().reset();
                        AppConfig.getInstance().setOpenConfigBean(configBean.openConfig);
                        // A non-start request leaves the status as it was, so a later refresh
                        // cannot change what the start screen reads.
                        if (isStart) {
                            newUserConfigRequestStatus = STATUS_SUCCESS;
                        }
                        if (mConfigRequestListener != null) {
                            mConfigRequestListener.onConfigSuccess();
                        }
                    }

                    // super.onError hands the error to the app's rxErrorHandler first; -1 then
                    // marks a request that got no answer.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        configFailed(isStart, -1);
                    }
                });
    }

    private void configFailed(boolean isStart, int status) {
        if (isStart) {
            newUserConfigRequestStatus = STATUS_FAILED;
        }
        if (mConfigRequestListener != null) {
            mConfigRequestListener.onConfigFailed(status);
        }
    }

    /** The special configuration: its answer lets the start ad load, its failure lets the start screen go on. */
    public void requestSpecialConfig(Context context) {
        // Without a listener the answer is dropped. The decrypted payload only decides the branch:
        // code 0 with non-empty text loads the ad, and anything else, including an error, tries to
        // go on.
        subscribe(service(context).requestSpecialConfig(), response -> {
            if (mSpecialConfigListener == null) {
                return;
            }
            if (response.isSuccess() && !TextUtils.isEmpty(DecryptUtils.decrypt(response.getData()))) {
                mSpecialConfigListener.onLoadAd();
            } else {
                mSpecialConfigListener.onTryGoToMainActivity();
            }
        }, t -> {
            if (mSpecialConfigListener != null) {
                mSpecialConfigListener.onTryGoToMainActivity();
            }
        });
    }

    /** The wallpaper rule, handed to AppConfig. */
    public void requestWallpaperData(Context context) {
        // On a non-zero code, an empty decryption or an error, AppConfig is not given a wallpaper
        // rule; errors are only logged.
        subscribe(service(context).requestWallpaperData(), response -> {
            String json = response.isSuccess() ? DecryptUtils.decrypt(response.getData()) : "";
            if (!TextUtils.isEmpty(json)) {
                AppConfig.getInstance().setWallpaperBean(gson.fromJson(json, ConfigBean.WallpaperBean.class));
            }
        }, t -> LogUtils2.w(TAG, "wallpaper request failed: " + t));
    }

    /**
     * callback must not be null, because both outcomes call it without a check. Success needs code
     * 0 and non-null data.
     */
    public void getStartImage(Context context, SplashImageCallback callback) {
        subscribe(service(context).getStartImage(), response -> {
            if (response.isSuccess() && response.getData() != null) {
                callback.onSuccess(response.getData());
            } else {
                callback.onFailed();
            }
        }, t -> callback.onFailed());
    }

    public void requestLogout(Context context, NewPartConfigRequestCallback callback) {
        // Goes through PersonalService rather than WeatherService; any non-zero code is reported
        // as a plain failure.
        subscribe(appComponent(context).repositoryManager().obtainRetrofitService(PersonalService.class).logout(), response -> {
            if (response.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }, t -> callback.onFailed());
    }

    /** The ad positions' configuration (the ad debug screen's refresh): decrypted into AdsConfig. */
    public void requestNewConfigData(Context context) {
        int width = ScreenUtils.getWidth(context);
        int height = ScreenUtils.getHeight(context);
        JsonObject body = new JsonObject();
        // Example: a width of 1080 and a height of 2340 send switcherName "1080x2340" along with
        // the two numbers.
        body.addProperty("switcherName", width + "x" + height);
        body.addProperty("screenWidth", width);
        body.addProperty("screenHeight", height);
        subscribe(service(context).requestNewConfigData(RequestBody.create(JSON, body.toString())), response -> {
            String json = response.isSuccess() ? DecryptUtils.decrypt(response.getData()) : "";
            if (!TextUtils.isEmpty(json)) {
                // On a failed or empty answer AdsConfig.refAdsData is not called; errors are
                // logged.
                AdsConfig.refAdsData(context, json);
            }
        }, t -> LogUtils2.e(TAG, "ad config not fetched: " + t));
    }

    /**
     * Passing an error consumer keeps RxJava from routing request errors to its global error
     * handler; both consumers run on the main thread.
     */
    private static <T> void subscribe(Observable<T> request, Consumer<T> onAnswer, Consumer<Throwable> onError) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onError);
    }

    private static AppComponent appComponent(Context context) {
        return AppComponentUtils.obtainAppComponentFromContext(context);
    }

    /**
     * Fetched on each call from the repository manager rather than kept in a field.
     */
    private static WeatherService service(Context context) {
        return appComponent(context).repositoryManager().obtainRetrofitService(WeatherService.class);
    }
}
