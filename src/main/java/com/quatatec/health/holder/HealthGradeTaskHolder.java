package com.quatatec.health.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.bean.HealthGradeTaskItemBean;
import com.quatatec.health.listener.FragmentCallback;
import com.quatatec.zuilaidian.R;

import java.util.List;

/** A task of the grade card; a click on an open task hands it to the screen. */
public class HealthGradeTaskHolder extends CommItemHolder<HealthGradeTaskItemBean> {
    public FragmentCallback mCallback;
    public final TextView titleView;
    public final TextView stateView;

    public HealthGradeTaskHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.health_task_title);
        stateView = itemView.findViewById(R.id.health_task_state);
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void bindData(HealthGradeTaskItemBean bean, List<Object> payloads) {
        titleView.setText(bean.title);
        stateView.setText(bean.done ? R.string.health_task_done : R.string.health_task_todo);
        itemView.setOnClickListener(v -> {
            if (!bean.done && mCallback != null) {
                mCallback.onGradeTaskClick(bean);
            }
        });
    }
}
