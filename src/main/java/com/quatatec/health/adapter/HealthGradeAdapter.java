/*
 * Lists grade task items, each shown by a HealthGradeTaskHolder built from one layout whatever the
 * view type. Binding goes through the payload overload, which gives each holder the current
 * fragment callback and then its item and payloads.
 */
package com.quatatec.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.health.bean.HealthGradeTaskItemBean;
import com.quatatec.health.holder.HealthGradeTaskHolder;
import com.quatatec.health.listener.FragmentCallback;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.List;

public class HealthGradeAdapter extends RecyclerView.Adapter<HealthGradeTaskHolder> {

    public List<HealthGradeTaskItemBean> mList;
    public FragmentCallback mCallback;
    public Context mContext;

    /**
     * Copies the given list into the adapter's own list; a null list throws on addAll.
     */
    public HealthGradeAdapter(Context context, List<HealthGradeTaskItemBean> list) {
        mList = new ArrayList<>();
        this.mContext = context;
        this.mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    /**
     * This method is empty because the payload overload below does the binding. RecyclerView calls
     * the payload version, and its super call routes back to this one.
     */
    @Override
    public void onBindViewHolder(@NonNull HealthGradeTaskHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull HealthGradeTaskHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Returns on an empty list. When items exist, the position is assumed to be in range.
        if (mList.isEmpty()){
            return;
        }
        HealthGradeTaskItemBean itemBean = mList.get(position);
        holder.setFragmentCallback(mCallback);
        holder.bindData(itemBean,payloads);
    }

    @NonNull
    @Override
    public HealthGradeTaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_health_grade_task, parent, false);
        return new HealthGradeTaskHolder(view);
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.mCallback = callback;
    }
}
