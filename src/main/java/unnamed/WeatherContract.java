/*
 * Declares the callbacks that a city's weather page takes from its presenter: cards from the cache
 * or the network, the current weather, minute rain, headlines, the forecast video banner, voice
 * audio, location results and network state.
 */
package unnamed;

import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;
import com.pelvivel.jk.weather.main.bean.item.CommItemBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;

import java.util.List;

/** A city's weather page. */
public interface WeatherContract {
    interface View extends IView {
        /** The page's cards; isNetData is false when they come from the cache. */
        void onResponseData(List<CommItemBean> dataList, boolean isNetData);

        /**
         * Takes no showDialog flag, unlike WaterDetailContract.View.initRealTimeData, so this view
         * gets no hint whether the user asked for the refresh.
         */
        void initRealTimeData(RealTimeWeatherBean realTimeBean);

        void showMinutelyRain(WaterEntity waterEntity);

        void showFlipperNews(FlipperNewsEntity newsEntity);

        void showWeatherForecastBanner(List<WeatherVideoBean> list);

        void updateAudioUrls(List<String> audioUrls);

        void playVoice(SpeechAudioEntity audioEntity);

        boolean stopVoice();

        void updateLocationSuccess(AttentionCityEntity location);

        void updateLocationFailure();

        void updateNetwork(boolean isChange, boolean isOnLine);
    }
}
