/*
 * Retrofit implements this, resolving the path against the client's base URL and wrapping the list
 * in BaseResponse.
 */
package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.search.beans.InfoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The search page's recommended searches. */
public interface SearchService {
    @GET("search/recommend")
    Observable<BaseResponse<List<InfoBean>>> getRecommend();
}
