package com.pelvivel.jk.weather.jpush.entitys;

/** A push that opens a health article. */
public class HealthConsultationEntity {
    public String title;
    public String url;
}
