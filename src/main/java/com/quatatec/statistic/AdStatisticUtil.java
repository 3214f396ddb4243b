package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPAdUtils;
import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Ad events: request, request result, show, click and close of one ad, described by a
 * ParameterDataBean that the ad's view keeps for all of them.
 */
public class AdStatisticUtil {

    /** Public fields are what Gson serializes. */
    public static class ParameterDataBean {
        public String current_page_id;
        public String ad_style;
        public String ad_position_id;
        public String ad_agency;
        public String ad_title;
        public String ad_type;
        public String request_result;
    }

    /** The bean for an ad of agency (its report name, see NPAdUtils.getAdAgency) at a position. */
    public static ParameterDataBean getParameterDataBean(String pageId, String style, String position, String agency) {
        ParameterDataBean bean = new ParameterDataBean();
        bean.current_page_id = pageId;
        bean.ad_style = style;
        bean.ad_position_id = position;
        bean.ad_agency = NPAdUtils.getAdAgency(agency);
        return bean;
    }

    /** The news feed row (floor) an ad fills, as the ad request names it. */
    public static String getAdFloor(int itemId) {
        return String.valueOf(itemId);
    }

    public static String getErrorInfo(int code, String message) {
        return code + ":" + message;
    }

    public static void adRequest(ParameterDataBean bean) {
        NPStatistic.report("ad_request", bean);
    }

    public static void adRequestResult(ParameterDataBean bean) {
        NPStatistic.report("ad_request_result", bean);
    }

    public static void adShow(ParameterDataBean bean) {
        NPStatistic.report("ad_show", bean);
    }

    public static void adClick(ParameterDataBean bean) {
        NPStatistic.report("ad_click", bean);
    }

    public static void adClose(ParameterDataBean bean) {
        NPStatistic.report("ad_close", bean);
    }
}
