/*
 * Puts a life index's advice text (brief) into its row. Payloads are ignored, so every bind
 * redraws the whole row.
 */
package com.quatatec.lifeindex.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** The advice of the index. */
public class LifeDetailRemindHolder extends CommItemHolder<LifeIndexItemBean> {
    public LifeDetailRemindHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(LifeIndexItemBean bean, List<Object> payloads) {
        ((TextView) itemView.findViewById(R.id.life_detail_remind)).setText(bean.brief);
    }
}
