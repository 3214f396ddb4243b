package com.quatatec.health.bean;

/** One daily health task of the grade card; each done task adds its points to the grade. */
public class HealthGradeTaskItemBean {
    public String title;
    public int points;
    public boolean done;

    public HealthGradeTaskItemBean(String title, int points) {
        this.title = title;
        this.points = points;
    }
}
