/*
 * Puts the index's name into the head row and, when a listener is set, passes the same name on so
 * the page title can follow it.
 */
package com.quatatec.lifeindex.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.listener.LifeTitleChangeListener;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** The head of the detail page: the index's name, which the page's title follows. */
public class LifeDetailWeatherHolder extends CommItemHolder<LifeIndexItemBean> {
    public LifeTitleChangeListener lifeTitleChangeListener;

    public LifeDetailWeatherHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setLifeTitleChangeListener(LifeTitleChangeListener listener) {
        this.lifeTitleChangeListener = listener;
    }

    @Override
    public void bindData(LifeIndexItemBean bean, List<Object> payloads) {
        ((TextView) itemView.findViewById(R.id.life_detail_name)).setText(bean.name);
        // The listener is optional. If it is set after the row has bound, the title is only pushed
        // on the next bind.
        if (lifeTitleChangeListener != null) {
            lifeTitleChangeListener.onTitleChange(bean.name);
        }
    }
}
