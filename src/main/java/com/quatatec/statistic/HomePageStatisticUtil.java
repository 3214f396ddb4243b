/*
 * Reports home page events through NPStatistic, mostly as ParameterDataBean instances whose four
 * slots each event fills in its own way. currentPageId is shared static state. Each bean copies
 * its value when constructed, so a later setCurrentPageId does not change beans that already
 * exist.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Home page events: the 15-day and 24-hour cards, life index, news feed, videos, tabs and the
 * page's own views, reported through NPStatistic.
 */
public class HomePageStatisticUtil {
    public static final String PAGE_ID = "home_page";
    /** The home tab's page id as the news pager last set it. */
    public static String currentPageId = PAGE_ID;

    /** Public fields are what Gson serializes. */
    public static class ParameterDataBean {
        public String source;
        public String position;
        public String style;
        public String reserve;
        /**
         * Both constructors run this initializer. A bean made before a page switch but reported
         * after it still carries the old id.
         */
        public String current_page_id = currentPageId;

        /**
         * Leaves source, position, style and reserve null, while the helpers below pass empty
         * strings for the slots they don't use.
         */
        public ParameterDataBean() {
        }

        public ParameterDataBean(String source, String position, String style, String reserve) {
            this.source = source;
            this.position = position;
            this.style = style;
            this.reserve = reserve;
        }
    }

    public static void setCurrentPageId(String pageId) {
        currentPageId = pageId;
    }

    public static void homeShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    public static void homeShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
    }

    /** A click on the home page's first screen (today, tomorrow, voice, ...). */
    public static void home1Click(String element) {
        // The element goes in the source slot; the other three slots are empty strings.
        NPStatistic.report("home1_click", new ParameterDataBean(element, "", "", ""));
    }

    public static void dayShow() {
        NPStatistic.report("15day_show", new ParameterDataBean());
    }

    public static void dayClick(ParameterDataBean bean) {
        NPStatistic.report("15day_click", bean);
    }

    public static void daySlide() {
        NPStatistic.report("15day_slide", new ParameterDataBean());
    }

    public static void hourShow() {
        NPStatistic.report("24hour_show", new ParameterDataBean());
    }

    public static void hourClick(String position) {
        // The hour card's position goes in the position slot.
        NPStatistic.report("24hour_click", new ParameterDataBean("", position, "", ""));
    }

    public static void hourSlide() {
        NPStatistic.report("24hour_slide", new ParameterDataBean());
    }

    public static void lifeindexShow(ParameterDataBean bean) {
        NPStatistic.report("lifeindex_show", bean);
    }

    public static void lifeindexClick(ParameterDataBean bean) {
        NPStatistic.report("lifeindex_click", bean);
    }

    public static void newsShow() {
        NPStatistic.report("news_show", new ParameterDataBean());
    }

    public static void infoShowPageStart() {
        NPStatistic.onViewPageStart("info_page");
    }

    /** The feed's tab view ends: the tab left and the tab shown next. */
    public static void infoShowPageEnd(String tab, String nextTab) {
        // The view is ended on the tab being left. Then info_tab_change is reported with that tab
        // as source and the next tab in the style slot.
        NPStatistic.onViewPageEnd("info_page", tab);
        NPStatistic.report("info_tab_change", new ParameterDataBean(tab, "", nextTab, ""));
    }

    public static void infoClick(String sceneId) {
        NPStatistic.report("info_click", new ParameterDataBean(sceneId, "", "", ""));
    }

    public static void infoBack(String pageId, String how) {
        // pageId goes in source and how goes in style.
        NPStatistic.report("info_back", new ParameterDataBean(pageId, "", how, ""));
    }

    public static void videoShow() {
        NPStatistic.report("video_show", new ParameterDataBean());
    }

    public static void videoClick() {
        NPStatistic.report("video_click", new ParameterDataBean());
    }

    public static void tabClick(String fromPageId, String tab) {
        // Uses the same slots as info_tab_change: the origin page in source and the tab in style.
        NPStatistic.report("tab_click", new ParameterDataBean(fromPageId, "", tab, ""));
    }
}
