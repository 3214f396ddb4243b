package com.quatatec.health.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.health.adapter.HealthGradeAdapter;
import com.quatatec.health.bean.HealthItemBean;
import com.quatatec.health.listener.FragmentCallback;
import com.quatatec.zuilaidian.R;

import java.util.Collections;
import java.util.List;

/** The grade card: today's grade and the list of tasks that raise it. */
public class HealthGradeHolder extends HealthCardHolder {
    public final TextView gradeView;
    public final RecyclerView taskList;
    public final HealthGradeAdapter gradeAdapter;

    public HealthGradeHolder(@NonNull View itemView) {
        super(itemView);
        gradeView = itemView.findViewById(R.id.health_grade_value);
        taskList = itemView.findViewById(R.id.health_grade_tasks);
        taskList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        gradeAdapter = new HealthGradeAdapter(itemView.getContext(), Collections.emptyList());
        taskList.setAdapter(gradeAdapter);
    }

    public void setFragmentCallback(FragmentCallback callback) {
        gradeAdapter.setFragmentCallback(callback);
    }

    @Override
    public void bindData(HealthItemBean bean, List<Object> payloads) {
        super.bindData(bean, payloads);
        gradeView.setText(String.valueOf(bean.getGrade()));
        gradeAdapter.mList.clear();
        if (bean.tasks != null) {
            gradeAdapter.mList.addAll(bean.tasks);
        }
        gradeAdapter.notifyDataSetChanged();
    }
}
