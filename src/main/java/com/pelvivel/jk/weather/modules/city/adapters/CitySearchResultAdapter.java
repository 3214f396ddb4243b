/*
 * Shows city search results as a RecyclerView list, one text row per city, each labelled by its
 * full name. The adapter keeps its own list, which setData replaces and clearData empties, and
 * each change is followed by a full redraw. A tap on a row hands that city to the owning
 * activity's presenter, which follows the city.
 */
package com.pelvivel.jk.weather.modules.city.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;

import java.util.ArrayList;
import java.util.List;

/** The search's cities, a row each; a tap follows the city. */
public class CitySearchResultAdapter extends RecyclerView.Adapter<CitySearchResultAdapter.CityHolder> {
    /**
     * Items are copied into this list, so later changes to the caller's list do not reach the
     * adapter until setData.
     */
    private final List<SearchCityResponseEntity> data = new ArrayList<>();
    private final AddCityActivity activity;
    private String search = "";

    public CitySearchResultAdapter(List<SearchCityResponseEntity> data, AddCityActivity activity) {
        this.data.addAll(data);
        this.activity = activity;
    }

    /**
     * Replaces every row; an empty list clears the view, and the list must not be null.
     */
    public void setData(String search, List<SearchCityResponseEntity> list) {
        this.search = search;
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because onBindViewHolder casts itemView to
        // one.
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zx_left_drawer_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        SearchCityResponseEntity city = data.get(position);
        ((TextView) holder.itemView).setText(city.getFullName());
        // The listener captures this position's city, and it is set again on each bind because
        // holders are recycled across rows.
        holder.itemView.setOnClickListener(v -> activity.getPresenter().addAttentionCity(city));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        CityHolder(View itemView) {
            super(itemView);
        }
    }
}
