package unnamed;

import com.pelvivel.jk.weather.news.bean.ChannelListBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The news server's channel list (the tabs of the news card), signed with SignUtils. */
public interface ApiService {
    @GET("news/channelList")
    Flowable<ChannelListBean> getChannelList(@Query("client_id") String clientId, @Query("server_time") String serverTime,
                                             @Query("nonce") String nonce, @Query("sign") String sign);
}
