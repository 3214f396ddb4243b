/*
 * Declares the Retrofit calls to the weather server for configuration, the splash image, followed
 * cities, area code lookup, weather groups, position upload and minute rain. With RxJava's call
 * adapter, each Observable sends its request only when subscribed, and once per subscription.
 */
package unnamed;

import com.pelvivel.jk.weather.base.response.AttentionResponse;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.SplashImageResponseEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.MinutelyShowerImages;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The weather server's configuration and weather requests. Payloads of type String are encrypted
 * (DecryptUtils.decrypt).
 */
public interface WeatherService {
    /**
     * The RequestBody is sent as built, so the caller sets its content type and bytes.
     */
    @POST("config/getConfig")
    Observable<BaseResponse<String>> requestConfigData(@Body RequestBody body);

    @GET("config/special")
    Observable<BaseResponse<String>> requestSpecialConfig();

    @GET("config/wallpaper")
    Observable<BaseResponse<String>> requestWallpaperData();

    @GET("config/startImage")
    Observable<BaseResponse<SplashImageResponseEntity>> getStartImage();

    @POST("config/newConfig")
    Observable<BaseResponse<String>> requestNewConfigData(@Body RequestBody body);

    @GET("weather/attention")
    Observable<BaseResponse<AttentionResponse>> getAttentionCityInfo(@Query("areaCodes") String areaCodes);

    /**
     * Sends doubles under lon and lat, while requestMinutely below sends strings under the same
     * names.
     */
    @GET("weather/areaCode")
    Observable<BaseResponse<String>> getAreaCode(@Query("lon") double longitude, @Query("lat") double latitude);

    @GET("weather/group")
    Observable<BaseResponse<WeatherBean>> requestWeatherGroupData(@Query("areaCode") String areaCode, @Query("moduleNames") String moduleNames);

    @POST("weather/position")
    Observable<BaseResponse<String>> uploadPositionCity(@Body RequestBody body);

    /** The rain of the next two hours at the position, an encrypted WaterEntity. */
    @GET("weather/minutely")
    Observable<BaseResponse<String>> requestMinutely(@Query("lon") String longitude, @Query("lat") String latitude);

    /**
     * Unlike requestMinutely, the images arrive already parsed as MinutelyShowerImages rather than
     * as an encrypted string.
     */
    @GET("weather/minutelyImages")
    Observable<BaseResponse<MinutelyShowerImages>> requestMinutelyImages(@Query("lon") String longitude, @Query("lat") String latitude);
}
