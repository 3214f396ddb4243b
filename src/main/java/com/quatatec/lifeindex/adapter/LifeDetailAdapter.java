/*
 * 生活指数详情页 adapter that turns view types 1, 2 and 3 into weather, reminder and news rows, and binds
 * each row with the AdapterItem at its position. While it creates rows it remembers the latest
 * weather and news holders. The setter methods pass a title listener, a news-title flag or a news
 * request listener on to those holders, so they only take effect once the matching row has been
 * created.
 */
package com.quatatec.lifeindex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.comm.common_res.adapter.CommAdapter;
import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.holder.LifeDetailRemindHolder;
import com.quatatec.lifeindex.holder.LifeDetailWeatherHolder;
import com.quatatec.lifeindex.holder.LifeIndexNewsHolder;
import com.quatatec.lifeindex.listener.LifeTitleChangeListener;
import com.quatatec.snews.listener.SingleNewsRequestListener;
import com.quatatec.zuilaidian.R;

import java.util.List;

import unnamed.AdapterItem;

/**
 *生活指数详情页的适配器
 */
public class LifeDetailAdapter extends CommAdapter {
    public FragmentManager fragmentManager;
    /**
     * Replaced each time a type-1 row is created, so it always points at the most recently built
     * weather holder.
     */
    public LifeDetailWeatherHolder detailWeatherHolder;
    public LifeIndexNewsHolder mNewHolder;

    public LifeDetailAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(lifecycle);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindBaseViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        // On an empty list, binding does nothing instead of failing on the index; otherwise each
        // entry must be an AdapterItem or the cast throws.
        if(mList.isEmpty()) return;
        AdapterItem itemBean = (AdapterItem) mList.get(position);
        holder.bindData(itemBean, payloads);
    }

    @Override
    public CommItemHolder onCreateBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_life_detail_weather_layout, parent, false);
            LifeDetailWeatherHolder weatherHolder = new LifeDetailWeatherHolder(view);
            holder = weatherHolder;
            detailWeatherHolder = weatherHolder;
        }else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_life_detail_remind_layout, parent, false);
            holder = new LifeDetailRemindHolder(view);
        }else if (viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_life_detai_news, parent, false);
            LifeIndexNewsHolder defaultHolder = new LifeIndexNewsHolder(view,fragmentManager);
            holder = defaultHolder;
            mNewHolder = defaultHolder;
        } else {
            // Unknown view types get a bare empty View, so the list still has a holder even though
            // it shows nothing.
            holder = new CommItemHolder<String>(new View(parent.getContext()));
        }
        return holder;
    }

    /**
     * Calling this before the RecyclerView has created a type-1 row drops the listener without any
     * error.
     */
    public void setLifeTitleChangeListener(LifeTitleChangeListener lifeTitleChangeListener) {
        if(detailWeatherHolder != null){
            detailWeatherHolder.setLifeTitleChangeListener(lifeTitleChangeListener);
        }
    }

    public void setShowNewsTitle(boolean showNewsTitle) {
        if(mNewHolder != null){
            mNewHolder.setShowNewsTitle(showNewsTitle);
        }
    }

    public void setSingleNewsRequestListener(SingleNewsRequestListener singleNewsRequestListener) {
        if(mNewHolder != null){
            mNewHolder.setSingleNewsRequestListener(singleNewsRequestListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommItemHolder holder) {
        // After the default attach handling, the holder itself is told that its view is now on
        // screen.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }
}
