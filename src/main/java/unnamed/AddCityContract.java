/*
 * Declares the add-city screen's view and model contract. The view receives search results, the
 * news that a city was followed, and permission outcomes. The model returns server observables for
 * a keyword search and for the hot city list.
 */
package unnamed;

import android.app.Activity;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityListBean;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;

import java.util.List;

import io.reactivex.Observable;

/** The add-city screen: search, hot cities, following the chosen city. */
public interface AddCityContract {
    interface AddCityView extends IView {
        /**
         * The keyword comes with its results.
         */
        void setSearchCityDatas(String search, List<SearchCityResponseEntity> searchResponseList);

        /** A city was followed. */
        void onSelectedCity();

        void onPermissionError(String permission);

        void onPermissionStatus(String status);

        /**
         * The view hands out its activity.
         */
        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse<SearchCityListBean>> searchCity(String keyword);

        Observable<BaseResponse<SearchCityListBean>> hotCities();
    }
}
