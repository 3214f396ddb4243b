package com.quatatec.health.bean;

import java.util.List;

import unnamed.AdapterItem;

/** A card of the health screen: its view type, title and text; the grade card also its tasks. */
public class HealthItemBean extends AdapterItem {
    public final int viewType;
    public String title;
    public String content;
    public List<HealthGradeTaskItemBean> tasks;

    public HealthItemBean(int viewType, String title, String content) {
        this.viewType = viewType;
        this.title = title;
        this.content = content;
    }

    /** The sum of the done tasks' points. */
    public int getGrade() {
        int grade = 0;
        if (tasks != null) {
            for (HealthGradeTaskItemBean task : tasks) {
                grade += task.done ? task.points : 0;
            }
        }
        return grade;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
