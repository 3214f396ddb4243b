package unnamed;

import android.view.View;

import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;

import java.util.List;

/** The hot cities' answer on the add-city screen: the error view while there are none. */
public class RecommendRefreshListener {
    private final AddCityActivity activity;
    /** Who shows the hot cities (the add-city fragment). */
    private HotCitiesView view;

    public interface HotCitiesView {
        void setHotCities(List<SearchCityResponseEntity> cities);
    }

    public RecommendRefreshListener(AddCityActivity activity) {
        this.activity = activity;
    }

    public RecommendRefreshListener into(HotCitiesView view) {
        this.view = view;
        return this;
    }

    public void onRefresh(List<SearchCityResponseEntity> cities) {
        if (cities.isEmpty()) {
            activity.noNetWork.setVisibility(View.VISIBLE);
            activity.noNetWork.showErrorView();
        } else {
            activity.noNetWork.setVisibility(View.GONE);
        }
        if (view != null) {
            view.setHotCities(cities);
        }
    }
}
