package com.quatatec.lifeindex.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.snews.listener.SingleNewsRequestListener;
import com.quatatec.zuilaidian.R;

import unnamed.AdapterItem;

/**
 * The news card of the detail page. Its news comes from the news module, which is not in the
 * tree, so the card shows only its title, when asked to.
 */
public class LifeIndexNewsHolder extends CommItemHolder<AdapterItem> {
    public final FragmentManager fragmentManager;
    public SingleNewsRequestListener singleNewsRequestListener;

    public LifeIndexNewsHolder(@NonNull View itemView, FragmentManager fragmentManager) {
        super(itemView);
        this.fragmentManager = fragmentManager;
    }

    public void setShowNewsTitle(boolean showNewsTitle) {
        itemView.findViewById(R.id.life_detail_news_title).setVisibility(showNewsTitle ? View.VISIBLE : View.GONE);
    }

    public void setSingleNewsRequestListener(SingleNewsRequestListener listener) {
        this.singleNewsRequestListener = listener;
    }
}
