/*
 * Gives each weather-screen interaction one static method, which builds an event with
 * NPDeskStatisticHelper.event from a fixed event name, a page id (fixed or supplied by the caller)
 * and the caller's content and position. The event is then reported through NPStatistic as a
 * click, a slide or a show. No state is kept, and each call reports one event at once.
 */
package com.quatatec.adengine.ad.admanager;

import com.quatatec.statistic.xnplus.NPStatistic;

import static com.quatatec.statistic.xnplus.NPDeskStatisticHelper.event;

/**
 * The weather screens' element events, each an NPEventBean reported through NPStatistic.
 */
public class NPStatisticHelper {

    public static void homeClick(String content) {
        // The page id is fixed to "home_page"; the position goes in as empty.
        NPStatistic.onClick(event("home_click", "home_page", content, ""));
    }

    public static void day15Click(String content, String position) {
        NPStatistic.onClick(event("15day_click", "home_page", content, position));
    }

    public static void day15Slide() {
        // Carries no content or position, only the event name and page.
        NPStatistic.onSlide(event("15day_slide", "home_page", "", ""));
    }

    public static void hour24Slide(String pageId, String content, String position) {
        // The page id comes from the caller, so the same event can be reported from more than one
        // screen.
        NPStatistic.onSlide(event("24hour_slide", pageId, content, position));
    }

    public static void livingShow(String content, String position) {
        NPStatistic.onShow(event("lifeindex_show", "home_page", content, position));
    }

    public static void infoClick(String pageId, String content, String position) {
        NPStatistic.onClick(event("info_click", pageId, content, position));
    }

    public static void infoSlide(String pageId, String content, String position) {
        NPStatistic.onSlide(event("info_slide", pageId, content, position));
    }

    public static void videoClick(String pageId, String content) {
        NPStatistic.onClick(event("video_click", pageId, content, ""));
    }

    public static void weatherVideoClick() {
        NPStatistic.onClick(event("weather_video_click", "home_page", "", ""));
    }

    public static void weatherVideoShow() {
        NPStatistic.onShow(event("weather_video_show", "home_page", "", ""));
    }

    public static void dialogClick(String button, String title) {
        // The page id is empty; the button goes in as content and the title as position.
        NPStatistic.onClick(event("dialog_click", "", button, title));
    }

    public static void addcityClick(String content, String position) {
        // The page id is sent as the literal "addctiy_page", and events are grouped under that
        // exact string.
        NPStatistic.onClick(event("addcity_click", "addctiy_page", content, position));
    }

    public static void airmapClick(String content, String position) {
        NPStatistic.onClick(event("airmap_click", "airmap", content, position));
    }

    public static void siteClick(String content, String position) {
        NPStatistic.onClick(event("site_click", "airquality_page", content, position));
    }

    public static void minuteClick(String content, String position) {
        NPStatistic.onClick(event("minute_click", "minute_page", content, position));
    }

    public static void pushClick(String pageId, String content, String position) {
        NPStatistic.onClick(event("push_click", pageId, content, position));
    }

    public static void wallpaperPageClick(String content) {
        NPStatistic.onClick(event("wallpaper_page_click", "wallpaper_page", content, ""));
    }

    public static void widgetsClick(String content) {
        // Widget taps are reported with the page id "desk".
        NPStatistic.onClick(event("widgets_click", "desk", content, ""));
    }
}
