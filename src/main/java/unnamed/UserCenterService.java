package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The user centre's operate groups (encrypted JSON list) and the token check (code 1004: invalid). */
public interface UserCenterService {
    @GET("usercenter/list")
    Observable<BaseResponse<String>> getYunyingCenterList();

    @GET("usercenter/checkToken")
    Observable<BaseResponse<String>> checkToken();
}
