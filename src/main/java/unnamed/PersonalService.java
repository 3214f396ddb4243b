/*
 * Retrofit interface for the account endpoints. logout, logoff and userInfo send no body, while
 * the two bind calls post the given RequestBody. Every answer arrives as a BaseResponse inside an
 * Observable.
 */
package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The signed-in user's account (the token goes in the "token" header; code 1004: invalid token). */
public interface PersonalService {
    @POST("user/logout")
    Observable<BaseResponse<String>> logout();

    @POST("user/logoff")
    Observable<BaseResponse<String>> logoff();

    @GET("user/info")
    Observable<BaseResponse<UserInfo>> userInfo();

    @POST("user/bindWechat")
    Observable<BaseResponse<LoginData>> bindWechat(@Body RequestBody body);

    @POST("user/bindPhone")
    Observable<BaseResponse<LoginData>> bindPhone(@Body RequestBody body);
}
