package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** City search and the hot cities of the add-city screen. */
public interface CityService {
    @GET("city/search")
    Observable<BaseResponse<SearchCityListBean>> searchCity(@Query("keyword") String keyword);

    @GET("city/hot")
    Observable<BaseResponse<SearchCityListBean>> hotCities();
}
