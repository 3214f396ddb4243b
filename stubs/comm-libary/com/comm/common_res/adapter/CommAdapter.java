// Stand-in for the maker's com.comm.common_res library (no file of it in the first commit): a
// multi-type list adapter whose items pick their holder by view type.
package com.comm.common_res.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.common_res.holder.CommItemHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;

public abstract class CommAdapter extends RecyclerView.Adapter<CommItemHolder> {
    public final Lifecycle mLifecycle;
    public List<AdapterItem> mList = new ArrayList<>();

    public CommAdapter(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
    }

    public void setData(List<AdapterItem> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        AdapterItem item = mList.get(position);
        return item == null ? position : item.getViewType();
    }

    @NonNull
    @Override
    public CommItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        onBindBaseViewHolder(holder, position, payloads);
    }

    public abstract void onBindBaseViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads);

    public abstract CommItemHolder onCreateBaseViewHolder(@NonNull ViewGroup parent, int viewType);
}
