package com.quatatec.health.listener;

import com.quatatec.health.bean.HealthGradeTaskItemBean;

/** The health screen's answer to a row: a grade task ticked off. */
public interface FragmentCallback {
    void onGradeTaskClick(HealthGradeTaskItemBean taskItemBean);
}
