package com.quatatec.health.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.mdl.MedicalRecommendDataBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

import unnamed.WebPageLauncher;

/** A medical article as text; a click opens it. */
public class HealthMedicalItemNoImgHolder extends CommItemHolder<MedicalRecommendDataBean> {
    public HealthMedicalItemNoImgHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(MedicalRecommendDataBean bean, List<Object> payloads) {
        ((TextView) itemView.findViewById(R.id.health_medical_title)).setText(bean.title);
        ((TextView) itemView.findViewById(R.id.health_medical_source)).setText(bean.source);
        itemView.setOnClickListener(v -> WebPageLauncher.launch(bean.url, "health", bean.title));
    }
}
