/*
 * Backs the health screen list. Each AdapterItem's own view type picks which holder
 * onCreateBaseViewHolder builds, and onBindBaseViewHolder passes the item and payloads to that
 * holder. The adapter keeps its own copy of the items, which setData replaces whole or one slot at
 * a time. It remembers the holder built for type 4 so later medical recommendation data can be
 * forwarded to it. On every bind it hands the current fragment callback to grade holders, so a
 * callback set after creation reaches them on their next bind.
 */
package com.quatatec.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.comm.common_res.adapter.CommAdapter;
import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.databinding.ViewHealthMusicBinding;
import com.quatatec.health.holder.HealthGradeHolder;
import com.quatatec.health.holder.HealthGradeTaskHolder;
import com.quatatec.health.holder.HealthLunarCalendarHolder;
import com.quatatec.health.holder.HealthMusicHolder;
import com.quatatec.health.holder.HealthTopHolder;
import com.quatatec.health.holder.HealthyAskHolder;
import com.quatatec.health.holder.HealthyMedicalHolder;
import com.quatatec.health.listener.FragmentCallback;
import com.quatatec.health.mdl.MedicalRecommendDataBean;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;

public class HealthAdapter extends CommAdapter {

    /**
     * This is an owned copy: the constructor copies the passed list, so later changes to the
     * caller's list do not show here.
     */
    public List<AdapterItem> mList;
    public FragmentCallback mCallback;
    public Context mContext;
    /**
     * Holds the latest holder created for view type 4. It is null until such a row is created and
     * is replaced if another one is created.
     */
    public HealthyMedicalHolder medicalHolder;

    public HealthAdapter(Context context, List<AdapterItem> list, Lifecycle lifecycle) {
        super(lifecycle);
        mList = new ArrayList<>();
        this.mContext = context;
        this.mList.addAll(list);
    }

    /**
     * If no type-4 row has been created yet, the data is dropped.
     */
    public void addMedicalRecommendData(List<MedicalRecommendDataBean> dataBeanList){
        if (medicalHolder != null){
            medicalHolder.addMedicalRecommendData(dataBeanList);
        }
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the fallback type. With no items, or a null item at that position, the
        // position itself is returned, so position 3 gives type 3.
        int viewType = position;
        if (position < 0) {
            return 0;
        }
        if (mList == null || mList.size() <= 0) {
            return viewType;
        }
        AdapterItem adapterItem = mList.get(position);
        if (adapterItem == null) {
            return viewType;
        }
        viewType = adapterItem.getViewType();
        return viewType;
    }

    @Override
    public void onBindBaseViewHolder(@NonNull CommItemHolder viewHolder, int position, @NonNull List<Object> payloads) {
        if (mList.isEmpty()){
            return;
        }
        AdapterItem adapterItem = mList.get(position);
        // Only the two grade holder types take the callback; the other holders bind with the item
        // and payloads alone.
        if (viewHolder instanceof HealthGradeTaskHolder){
            ((HealthGradeTaskHolder)viewHolder).setFragmentCallback(mCallback);
        } else if (viewHolder instanceof HealthGradeHolder){
            ((HealthGradeHolder)viewHolder).setFragmentCallback(mCallback);
        }
        viewHolder.bindData(adapterItem,payloads);
    }

    @Override
    public CommItemHolder onCreateBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_top, parent, false);
            holder = new HealthTopHolder(mContext,view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_grade, parent, false);
            holder = new HealthGradeHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_ask, parent, false);
            holder = new HealthyAskHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_medical, parent, false);
            medicalHolder = new HealthyMedicalHolder(view, mLifecycle);
            holder = medicalHolder;
        } else if(viewType == 5){
            ViewHealthMusicBinding dataBinding = ViewHealthMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new HealthMusicHolder(dataBinding);
        } else if (viewType == 7){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_lunar_calendar, parent, false);
            holder = new HealthLunarCalendarHolder(view);
        } else {
            // Unknown types, including 6, get an empty plain View, so a holder is always returned.
            holder = new CommItemHolder(new View(parent.getContext()));
        }
        return holder;
    }

    public void setData(List<AdapterItem> list) {
        if (mList != null) {
            mList.clear();
        }
        // A null list throws on addAll; an empty list leaves the adapter empty.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Replaces one item and refreshes only that row. The position must lie within the current list
     * size.
     */
    public void setData(int position, AdapterItem item) {
        mList.set(position, item);
        notifyItemChanged(position);
    }

}
