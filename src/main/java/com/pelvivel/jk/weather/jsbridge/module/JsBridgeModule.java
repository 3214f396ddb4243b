/*
 * Exposes native operations to web pages as a JS bridge module. doAction parses a JSON string into
 * an action name, then either replies through the callback or posts a BaseEvent on the event bus.
 * The other methods reply with the current city, the cached location or a freshly requested
 * location, or open the ranking share screen. Each method carries @JSBridgeMethod, and all except
 * shareWeatherRanking reply through the JsCallback they receive.
 */
package com.pelvivel.jk.weather.jsbridge.module;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.jsbridge.entity.JsBridgeEntity;
import com.pelvivel.jk.weather.jsbridge.entity.JsBridgeEnums;
import com.pelvivel.jk.weather.modules.ranking.RankingShareActivity;
import com.pelvivel.jsbridge.module.JSBridgeMethod;
import com.pelvivel.webpage.eventbus.BaseEvent;
import com.pelvivel.webpage.utils.NetkUtils;
import com.google.gson.Gson;

import unnamed.CityManager;
import unnamed.JsBridgeBaseModule;
import unnamed.JsCallback;
import unnamed.JsCommonUtils;
import unnamed.LocationCache;
import unnamed.LocationPermissionRequester;
import unnamed.PermissionChecker;

public class JsBridgeModule extends JsBridgeBaseModule {

    @Override
    public String getModuleName() {
        return "jsToNative";
    }

    @JSBridgeMethod(methodName = "doAction")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void doAction(String params, JsCallback callback) {
        // An empty string returns with no reply, so the callback is never invoked.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            Gson gson = new Gson();
            JsBridgeEntity entity = gson.fromJson(params, JsBridgeEntity.class);
            if (entity == null || TextUtils.isEmpty(entity.action)) {
                return;
            }
            // Any exception thrown while parsing or handling ends in the toast below with no
            // reply, including a JSON syntax error; should val return null, the switch throws and
            // lands there too.
            JsBridgeEnums e = JsBridgeEnums.val(entity.action);
            switch (e) {
                case HEADERS:
                    if (null != callback) {
                        callback.respond(JsCommonUtils.getHeaders());
                    }
                    break;
                case NETWORK_TYPE:
                    if (null != callback) {
                        callback.respond(NetkUtils.getNetworkType(getContext()));
                    }
                    break;
                case WEB_PAGE_FINISH:
                    BaseEvent event01 = new BaseEvent();
                    // The page-finish and go-back events differ only in this code, 0 versus 1.
                    event01.setCode(0);
                    EventBusManager.getInstance().post(event01);
                    break;
                case WEB_PAGE_GO_BACK:
                    BaseEvent event02 = new BaseEvent();
                    event02.setCode(1);
                    EventBusManager.getInstance().post(event02);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.setToastStrShort("参数错误");
        }
    }

    /**
     * 获取当前城市
     */
    @JSBridgeMethod
    public void getCurrentCity(JsCallback callback) {
        callback.respond(CityManager.getInstance().getCurrentCity());
    }

    /**
     * 获取定位信息
     */
    @JSBridgeMethod
    public void getLocation(JsCallback callback) {
        LocationCache locationCache = LocationCache.getInstance();
        // Replies with whatever LocationCache holds, without starting a new fix; refreshLocation
        // does that.
        callback.respond(locationCache.getLatitude(), locationCache.getLongitude(), locationCache.getCityName());
    }

    @JSBridgeMethod
    public void refreshLocation(JsCallback callback) {
        // PermissionChecker needs a FragmentActivity, so any other context returns without
        // replying.
        if (getContext() == null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        LocationPermissionRequester locationPermissionRequester = new LocationPermissionRequester(getContext(), new PermissionChecker((FragmentActivity) getContext()));
        // The listener is set before request so the result reaches the JS callback as latitude,
        // longitude and address.
        locationPermissionRequester.setOnResultListener((latitude, longitude, address) -> callback.respond(latitude, longitude, address));
        locationPermissionRequester.request("refuse");
    }

    @JSBridgeMethod
    public void shareWeatherRanking(String params) {
        // Passes the raw params string straight to the share screen.
        RankingShareActivity.start(params);
    }


}
