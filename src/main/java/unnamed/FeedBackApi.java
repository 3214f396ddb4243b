package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/** Feedback: the screenshots (multipart), then the text with their URLs (JSON). */
public interface FeedBackApi {
    @Multipart
    @POST("feedback/upload")
    Call<BaseResponse> uploadFiles(@PartMap Map<String, RequestBody> files);

    @POST("feedback/submit")
    Call<BaseResponse> postFeedBack(@Body RequestBody body);
}
