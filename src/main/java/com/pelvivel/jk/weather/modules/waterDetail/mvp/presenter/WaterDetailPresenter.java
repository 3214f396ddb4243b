/*
 * Runs three kinds of server requests for a position and delivers each result to the view on the
 * main thread, as a value or as null. Each request goes through load, which subscribes on the IO
 * scheduler, registers the subscription with the presenter for disposal, and drops the result if
 * the view is gone. The real-time path chains two requests, first the area code for the
 * coordinates and then that area's real-time weather group, and decrypts and parses each payload
 * before it reaches the view.
 */
package com.pelvivel.jk.weather.modules.waterDetail.mvp.presenter;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.mvp.base.BasePresenter;
import com.google.gson.Gson;
import com.pelvivel.jk.weather.base.response.AreaCodeResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.MinutelyShowerImages;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import unnamed.DecryptUtils;
import unnamed.ResponseParser;
import unnamed.WaterDetailContract;

/** Asks the server for the minute rain, the radar images and the weather now at a position. */
@ActivityScope
public class WaterDetailPresenter extends BasePresenter<WaterDetailContract.Model, WaterDetailContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;

    @Inject
    public WaterDetailPresenter(WaterDetailContract.Model model, WaterDetailContract.View rootView) {
        super(model, rootView);
    }

    public void requestWaterForM(String longitude, String latitude) {
        // Results travel as arrays because an RxJava stream cannot carry null: an empty array
        // stands for no data and becomes null again for the view.
        load(mModel.requestMinutely(longitude, latitude).map(response -> {
            // A failed response or a null decryption result gives an empty array; a Gson parse
            // error instead fails the stream and reaches the failure path, which also passes null.
            String json = response.isSuccess() ? DecryptUtils.decrypt(response.getData()) : null;
            return json == null ? new WaterEntity[0] : new WaterEntity[]{new Gson().fromJson(json, WaterEntity.class)};
        }), entities -> mRootView.setMinWaterData(entities.length == 0 ? null : entities[0]),
                () -> mRootView.setMinWaterData(null));
    }

    public void requestMinutelyShowerImages(String longitude, String latitude) {
        // The view gets the image data on a successful response, and null on a failed response or
        // a stream error.
        load(mModel.requestMinutelyImages(longitude, latitude).map(response -> new BaseResponse[]{response}),
                responses -> {
                    BaseResponse<MinutelyShowerImages> response = responses[0];
                    mRootView.setMinutelyShowerImagesData(response.isSuccess() ? response.getData() : null);
                }, () -> mRootView.setMinutelyShowerImagesData(null));
    }

    /** The weather now of the city nearest the position. */
    public void requestRealTimeData(String longitude, String latitude) {
        // A failure shows itself only on a refresh the user asked for (the page's mShowDialog).
        boolean manual = mRootView instanceof WaterDetailActivity && ((WaterDetailActivity) mRootView).mShowDialog;
        double lon;
        double lat;
        // Both strings must parse as doubles; a null or malformed value, for example "abc",
        // reports no data at once and makes no request.
        try {
            lon = Double.parseDouble(longitude);
            lat = Double.parseDouble(latitude);
        } catch (NullPointerException | NumberFormatException e) {
            mRootView.initRealTimeData(null, manual);
            return;
        }
        // Turns the area-code response into the second request; a failed or unparsable area code
        // becomes an error, so the chain ends in the failure path and the view gets null.
        Function<BaseResponse<String>, Observable<BaseResponse<WeatherBean>>> group = response -> {
            AreaCodeResponse area = response.isSuccess()
                    ? ResponseParser.parseAreaCode(null, DecryptUtils.decrypt(response.getData())) : null;
            return area == null ? Observable.error(new IllegalStateException("no area code"))
                    : mModel.getWeatherGroup(area.areaCode, "realTime");
        };
        // flatMap starts the weather-group request only after the area code arrives, so the two
        // calls run one after the other.
        load(mModel.getAreaCode(lon, lat).flatMap(group).map(response -> {
            WeatherBean data = response.isSuccess() ? response.getData() : null;
            // A failed response, missing data, a missing realTime part or a null parse result each
            // give an empty array, and so null for the view.
            RealTimeWeatherBean bean = data != null && data.realTime != null
                    ? ResponseParser.parseRealTime(null, DecryptUtils.decrypt(data.realTime.content)) : null;
            return bean == null ? new RealTimeWeatherBean[0] : new RealTimeWeatherBean[]{bean};
        }), beans -> mRootView.initRealTimeData(beans.length == 0 ? null : beans[0], manual),
                () -> mRootView.initRealTimeData(null, manual));
    }

    /**
     * Common wiring for all requests: work runs on the IO scheduler, callbacks run on the main
     * thread, and the Disposable goes to addDispose so the base presenter can cancel it. Both
     * callbacks check mRootView because the view may be released before the response arrives, in
     * which case the result is dropped.
     */
    private <T> void load(Observable<T> request, Consumer<T> result, Runnable failure) {
        addDispose(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (mRootView != null) {
                        result.accept(value);
                    }
                }, error -> {
                    if (mRootView != null) {
                        failure.run();
                    }
                }));
    }
}
