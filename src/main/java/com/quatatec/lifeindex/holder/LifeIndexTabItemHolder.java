/*
 * Shows one index of the grid with its name and advice, and makes a click open the detail page for
 * that index's city and type.
 */
package com.quatatec.lifeindex.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.activity.LifeindexDetailActivity;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** An index of the grid; a click opens its detail page. */
public class LifeIndexTabItemHolder extends CommItemHolder<LifeIndexItemBean> {
    public LifeIndexTabItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(LifeIndexItemBean bean, List<Object> payloads) {
        ((TextView) itemView.findViewById(R.id.life_item_name)).setText(bean.name);
        ((TextView) itemView.findViewById(R.id.life_item_brief)).setText(bean.brief);
        // The listener is set again on every bind, so a reused row always opens the bean it last
        // bound. areaCode is stamped on each bean by the model, and the detail presenter filters
        // the city's indexes by the type passed here.
        itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), LifeindexDetailActivity.class)
                        .putExtra(LifeindexDetailActivity.EXTRA_AREA_CODE, bean.areaCode)
                        .putExtra(LifeindexDetailActivity.EXTRA_TYPE, bean.type)));
    }
}
