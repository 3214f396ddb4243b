/*
 * Declares the MVP contracts for combined weather data: a model that returns an observable
 * response for given params and module names, and a view that receives a list of weather warning
 * push entities.
 */
package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.modules.bean.WeatherCombinationBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 组合天气数据的接口定义
 */

public interface WeatherGroupContract {

    //Model层接口定义
    public interface WeatherGroupModel extends IModel {
        /**
         * 获取组合天气数据
         */
        Observable<BaseResponse<WeatherCombinationBean>> getWeaterGroup(String params, String moduleNames);

    }


    /**
     * @desc :告警信息
     */
    interface WarnAlertView extends IView {
        void setAlertWarnCollection(List<WarnWeatherPushEntity> alertWarnCollection);
    }

}
