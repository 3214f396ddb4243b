/*
 * Builds the area below the add-city search: a locate entry and a list of hot cities. Creating the
 * view wires the locate tap to post an AddLocationEvent. It then asks the activity's presenter for
 * hot cities through a RecommendRefreshListener tied to this fragment, and the answer comes back
 * through setHotCities, which rebuilds the rows. A hot-city tap calls the same presenter method as
 * a search result, so both lists follow cities the same way. The host must be an AddCityActivity,
 * since the fragment casts its activity to one.
 */
package com.pelvivel.jk.weather.modules.city.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;
import com.pelvivel.jk.weather.modules.city.events.AddLocationEvent;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;

import org.simple.eventbus.EventBus;

import java.util.List;

import unnamed.RecommendRefreshListener;

/** The add-city screen's list under the search: "locate" and the hot cities; a tap follows the city. */
public class ZxAddCityFragment extends Fragment implements RecommendRefreshListener.HotCitiesView {
    private LinearLayout hotCities;

    public static ZxAddCityFragment newInstance() {
        return new ZxAddCityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zx_fragment_add_city, container, false);
        hotCities = view.findViewById(R.id.add_city_hot_cities);
        view.findViewById(R.id.add_city_locate).setOnClickListener(v -> EventBus.getDefault().post(new AddLocationEvent()));
        // The request starts before the view is returned, and hotCities is already assigned by the
        // time the main-thread answer arrives.
        requestRefreshRecommendAreas(new RecommendRefreshListener((AddCityActivity) requireActivity()));
        return view;
    }

    /** Asks the server for the hot cities again. */
    public void requestRefreshRecommendAreas(RecommendRefreshListener listener) {
        AddCityActivity activity = (AddCityActivity) getActivity();
        // Skipped when the fragment is detached or the presenter is not yet set; the hot-city list
        // then stays empty until it is asked for again.
        if (activity != null && activity.getPresenter() != null) {
            activity.getPresenter().requestHotCities(listener.into(this));
        }
    }

    @Override
    public void setHotCities(List<SearchCityResponseEntity> cities) {
        // Ignores an answer that arrives before the view has been built.
        if (hotCities == null) {
            return;
        }
        // Old rows are removed first, so a repeated answer replaces the list instead of adding to
        // it.
        hotCities.removeAllViews();
        for (SearchCityResponseEntity city : cities) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.zx_left_drawer_city, hotCities, false);
            // The label uses the followed-city name: the district when set, otherwise the city.
            item.setText(city.toAttentionCity().getCityName());
            // requireActivity throws if the fragment is detached when the tap happens.
            item.setOnClickListener(v -> ((AddCityActivity) requireActivity()).getPresenter().addAttentionCity(city));
            hotCities.addView(item);
        }
    }
}
