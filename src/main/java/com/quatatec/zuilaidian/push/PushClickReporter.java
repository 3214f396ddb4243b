/*
 * Sends one "push_info_click" analytics event for the "notification_page" page through
 * EventBuilder, with push id, title, category id and target page id as parameters.
 */
package com.quatatec.zuilaidian.push;

import com.quatatec.zuilaidian.utils.EventBuilder;

/**
 * 上报推送点击item上报
 */

public class PushClickReporter {

    /**
     * Callers in this package pass the day formatted as yyyy-MM-dd as push_id and an empty query.
     */
    public static void reportPushClick(String query, String push_id, String push_title, String push_cate_id, String pageId) {
        EventBuilder.create("notification_page", "", "push_info_click", "推送消息点击")
                .param("push_id", push_id)
                .param("push_title", push_title)
                .param("push_cate_id", push_cate_id)
                .param("target_page_id", pageId)
                .report();
    }

}
