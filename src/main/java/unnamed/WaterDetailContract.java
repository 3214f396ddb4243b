package unnamed;

import android.app.Activity;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.main.bean.WeatherBean;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.MinutelyShowerImages;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;

import io.reactivex.Observable;

/** The minute-rain page: the rain of the next two hours at a position, the radar images, the weather now. */
public interface WaterDetailContract {
    interface View extends IView {
        /** Null when the request failed. */
        void setMinWaterData(WaterEntity entity);

        /** Null when the request failed. */
        void setMinutelyShowerImagesData(MinutelyShowerImages entity);

        /** Null when the request failed; showDialog for a refresh the user asked for. */
        void initRealTimeData(RealTimeWeatherBean weather, boolean showDialog);

        Activity getActivity();
    }

    interface Model extends IModel {
        /** Encrypted WaterEntity. */
        Observable<BaseResponse<String>> requestMinutely(String longitude, String latitude);

        Observable<BaseResponse<MinutelyShowerImages>> requestMinutelyImages(String longitude, String latitude);

        /** Encrypted area code of the position. */
        Observable<BaseResponse<String>> getAreaCode(double longitude, double latitude);

        Observable<BaseResponse<WeatherBean>> getWeatherGroup(String areaCode, String moduleNames);
    }
}
