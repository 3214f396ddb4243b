package com.quatatec.health.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.health.adapter.MedicalItemAdapter;
import com.quatatec.health.mdl.MedicalRecommendDataBean;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** The medical recommendation card: a list of articles with ad rows. */
public class HealthyMedicalHolder extends HealthCardHolder {
    public final MedicalItemAdapter itemAdapter;

    public HealthyMedicalHolder(@NonNull View itemView, Lifecycle lifecycle) {
        super(itemView);
        RecyclerView list = itemView.findViewById(R.id.health_medical_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        itemAdapter = new MedicalItemAdapter(itemView.getContext(), lifecycle);
        list.setAdapter(itemAdapter);
    }

    public void addMedicalRecommendData(List<MedicalRecommendDataBean> dataBeanList) {
        itemAdapter.addAdapterList(dataBeanList);
    }
}
