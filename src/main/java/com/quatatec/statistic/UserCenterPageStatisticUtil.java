/*
 * Reports the user centre's events under one page id. The page view is timed between the start and
 * end calls through NPStatistic, and clicks and logins go through PageStatisticUtil with one named
 * value each.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * User centre events: the page view, login buttons and logins.
 */
public class UserCenterPageStatisticUtil {
    public static final String PAGE_ID = "personal_center_page";

    public static void userCenterShowPageStart() {
        NPStatistic.onViewPageStart(PAGE_ID);
    }

    /**
     * Call after userCenterShowPageStart. Without a start, the logged duration is 0.
     */
    public static void userCenterShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(PAGE_ID, sourcePageId);
    }

    public static void personalCenterClick(String element) {
        PageStatisticUtil.report("personal_center_click", PAGE_ID, "element", element);
    }

    public static void loginSuccess(String loginType) {
        PageStatisticUtil.report("login_success", PAGE_ID, "login_type", loginType);
    }
}
