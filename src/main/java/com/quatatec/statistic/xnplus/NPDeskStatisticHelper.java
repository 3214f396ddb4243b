package com.quatatec.statistic.xnplus;

/**
 * Desktop events: where the app was started from, the permission guide's buttons and the
 * settings entry.
 */
public class NPDeskStatisticHelper {

    public static void deskSourceCustom(String source) {
        NPStatistic.report("desk_source", event("desk_source", "desk", source, ""));
    }

    public static void permissionClick(String button) {
        NPStatistic.onClick(event("permission_click", "desk", button, ""));
    }

    public static void setClick() {
        NPStatistic.onClick(event("set_click", "desk", "", ""));
    }

    /** An element event on a page, element type "1". */
    public static NPEventBean event(String eventCode, String pageId, String content, String position) {
        NPEventBean bean = new NPEventBean();
        bean.eventCode = eventCode;
        bean.pageId = pageId;
        bean.pageTitle = "";
        bean.elementContent = content;
        bean.elementPosition = position;
        bean.elementType = "1";
        return bean;
    }
}
