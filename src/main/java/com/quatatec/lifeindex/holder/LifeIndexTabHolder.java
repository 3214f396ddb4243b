/*
 * Shows the index tab's card as a three-column grid whose adapter is made once per holder and then
 * reused. Each bind replaces the grid's rows with the card bean's items, index rows and ad rows
 * alike.
 */
package com.quatatec.lifeindex.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.adapter.LifeIndextRootAdapter;
import com.quatatec.lifeindex.bean.LifeTabViewHolderBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** The card of the index tab: the city's indexes in a grid. */
public class LifeIndexTabHolder extends CommItemHolder<LifeTabViewHolderBean> {
    public final LifeIndextRootAdapter rootAdapter;

    public LifeIndexTabHolder(@NonNull View itemView, Lifecycle lifecycle) {
        super(itemView);
        RecyclerView list = itemView.findViewById(R.id.life_tab_list);
        list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // The lifecycle given to the holder goes only to the grid's adapter.
        rootAdapter = new LifeIndextRootAdapter(itemView.getContext(), lifecycle);
        list.setAdapter(rootAdapter);
    }

    @Override
    public void bindData(LifeTabViewHolderBean bean, List<Object> payloads) {
        rootAdapter.replaceData(bean.items);
    }
}
