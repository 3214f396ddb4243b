package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sign-in with WeChat ({openId, nickName, avatar, wechatToken}) or the one-key phone login ({token}). */
public interface LoginService {
    @POST("user/wxLogin")
    Observable<BaseResponse<LoginData>> wxLogin(@Body RequestBody body);

    @POST("user/syLogin")
    Observable<BaseResponse<LoginData>> syLogin(@Body RequestBody body);
}
