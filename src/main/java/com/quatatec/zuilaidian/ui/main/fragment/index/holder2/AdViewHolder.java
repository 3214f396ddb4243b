/*
 * Defines the common base for ad rows in a RecyclerView: each subclass wraps an item view and
 * fills it through bind, which takes the ad object, its item data, position values and a listener.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.holder2;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.fragment.index.IndexAdapter;
import com.quatatec.zuilaidian.ui.main.model.AdItem;

public abstract class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, Object ad, AdItem adItem, final boolean refresh, final int inpos, final IndexAdapter.OnItemListener listener, final int index);
}
