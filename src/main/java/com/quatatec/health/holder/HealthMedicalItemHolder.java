package com.quatatec.health.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quatatec.health.mdl.MedicalRecommendDataBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** A medical article with its picture. */
public class HealthMedicalItemHolder extends HealthMedicalItemNoImgHolder {
    public HealthMedicalItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(MedicalRecommendDataBean bean, List<Object> payloads) {
        super.bindData(bean, payloads);
        Glide.with(itemView).load(bean.imageUrl).into((ImageView) itemView.findViewById(R.id.health_medical_image));
    }
}
