package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The operate slots of the given ids, comma-separated (encrypted JSON list). */
public interface OperateConfigService {
    @GET("config/operate")
    Observable<BaseResponse<String>> requestOperateConfigData(@Query("ids") String ids);
}
