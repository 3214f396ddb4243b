package com.pelvivel.jk.weather.modules.home.entitys;

/** The start-screen image and the time it may be shown until (a timestamp in milliseconds, as text). */
public class SplashImageResponseEntity {
    private String imageUrl;
    private String imageShowDeadline;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageShowDeadline() {
        return imageShowDeadline;
    }
}
