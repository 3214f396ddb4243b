/*
 * Adapter for the life index tab list. View type 5 gets a LifeIndexTabHolder built with the
 * adapter's lifecycle, and every row is bound from the AdapterItem at its position together with
 * any payloads.
 */
package com.quatatec.lifeindex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.comm.common_res.adapter.CommAdapter;
import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.bean.LifeTabViewHolderBean;
import com.quatatec.lifeindex.holder.LifeIndexTabHolder;
import com.quatatec.zuilaidian.R;

import java.util.List;

import unnamed.AdapterItem;

public class LifeIndexAdapter extends CommAdapter {

    public LifeIndexAdapter(Lifecycle lifecycle) {
        super(lifecycle);
    }
    @Override
    public void onBindBaseViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        // If the list is empty, binding returns early; an entry that is not an AdapterItem would
        // fail the cast.
        if(mList.isEmpty()) return;
        AdapterItem itemBean = (AdapterItem) mList.get(position);
        holder.bindData(itemBean, payloads);
    }

    @Override
    public CommItemHolder onCreateBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder holder;
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_life_tab_holder_layout, parent, false);
            LifeIndexTabHolder defaultHolder = new LifeIndexTabHolder(view,mLifecycle);
            holder = defaultHolder;
        } else {
            // Any other view type falls back to an empty placeholder View that has no layout.
            holder = new CommItemHolder<LifeTabViewHolderBean>(new View(parent.getContext()));
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommItemHolder holder) {
        // Passes the attach event on to the holder after the framework's own handling, so each
        // holder can react when it comes on screen.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }
}
