package com.quatatec.health.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.bean.HealthItemBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** A card of the health screen that shows its title and text. */
public class HealthCardHolder extends CommItemHolder<HealthItemBean> {
    public final TextView titleView;
    public final TextView contentView;

    public HealthCardHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.health_card_title);
        contentView = itemView.findViewById(R.id.health_card_content);
    }

    @Override
    public void bindData(HealthItemBean bean, List<Object> payloads) {
        titleView.setText(bean.title);
        contentView.setText(bean.content);
    }
}
