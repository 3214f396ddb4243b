/*
 * Retrofit interface for the news server's info stream. Each call sends one POST to
 * news/infoStream, with every request value as a URL query parameter and the given RequestBody as
 * the body. Its Flowable emits the parsed YiDianInfoStreamNewEntity page.
 */
package unnamed;

import com.pelvivel.jk.weather.news.bean.YiDianInfoStreamNewEntity;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The news server's stream: one page per call, refresh or page down, signed with secretkey. */
public interface NewsApi {
    /**
     * Retrofit leaves out any query parameter passed as null, so a value a call lacks, such as
     * previousTimeStamp (sent as "j"), can be passed as null.
     */
    @POST("news/infoStream")
    Flowable<YiDianInfoStreamNewEntity> getInfoStream(@Query("appid") String appId, @Query("timestamp") String timeStamp,
                                                      @Query("nonce") String nonce, @Query("secretkey") String secretKey,
                                                      @Query("imei") String imei, @Query("reqType") String reqType,
                                                      @Query("splash_ver") String splashVer, @Query("j") String previousTimeStamp,
                                                      @Query("net") String netType, @Query("version") String version,
                                                      @Query("api") String api, @Query("xd") String channel,
                                                      @Query("p") String platform, @Query("adSpaceId") String adSpaceId,
                                                      @Query("requestSource") String requestSource, @Body RequestBody body);
}
