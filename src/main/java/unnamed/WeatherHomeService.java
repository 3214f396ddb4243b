/*
 * Declares further Retrofit GET calls used by the weather pages, each returning an Observable of
 * BaseResponse.
 */
package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.bean.WeatherCombinationBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The weather pages' other requests: weather groups, forecast video, voice text, minute rain, headlines. */
public interface WeatherHomeService {
    /**
     * Uses the same path and query names as WeatherService.requestWeatherGroupData, but the body
     * is parsed into WeatherCombinationBean instead of WeatherBean.
     */
    @GET("weather/group")
    Observable<BaseResponse<WeatherCombinationBean>> getWeaterGroup(@Query("areaCode") String areaCode, @Query("moduleNames") String moduleNames);

    @GET("weather/forecastVideo")
    Observable<BaseResponse<WeatherVideoBean>> requestWeatherForecastInfo();

    @GET("weather/voice")
    Observable<BaseResponse<String>> getVoiceInfo(@Query("areaCode") String areaCode);

    /**
     * Uses the same endpoint as WeatherService.requestMinutely, but Retrofit writes these doubles
     * as their toString text, e.g. 116.4 becomes "116.4".
     */
    @GET("weather/minutely")
    Observable<BaseResponse<String>> requestMinutelyRain(@Query("lon") double longitude, @Query("lat") double latitude);

    @GET("weather/flipperNews")
    Observable<BaseResponse<FlipperNewsEntity>> requestFlipperNews();
}
