/*
 * Adapter for a RecyclerView whose rows all use one layout. replaceData copies a new list in and
 * redraws every row. Each bind looks up the item and passes it to the subclass's typed
 * onBindViewHolder, and a tap hands the listener the item and the row's position.
 */
package com.pelvivel.jk.weather.ad.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of one row layout: subclasses bind each item; a tap on a row tells the listener. */
public abstract class NAdapter<T> extends RecyclerView.Adapter<NAdapter.NViewHolder> {
    private final Context context;
    private final int layoutId;
    private final OnItemClickListener<T> listener;
    /**
     * Filled only by replaceData, which copies, so later changes to the caller's list are not seen
     * until the list is passed again.
     */
    private final List<T> items = new ArrayList<>();

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T data, int position);
    }

    public static class NViewHolder extends RecyclerView.ViewHolder {
        public NViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            return itemView.findViewById(viewId);
        }
    }

    public NAdapter(Context context, int layoutId, OnItemClickListener<T> listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public abstract void onBindViewHolder(NViewHolder holder, T data, int position);

    public void replaceData(List<T> data) {
        // Because this clears first, a null list leaves the adapter empty when addAll throws.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NViewHolder holder, int position) {
        T data = items.get(position);
        onBindViewHolder(holder, data, position);
        if (listener != null) {
            // The item is fixed at bind time but the position is read at tap time, so a moved row
            // reports its current index, or -1 (NO_POSITION) once it is removed.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, data, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
