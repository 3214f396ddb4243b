/*
 * Sends analytics events for ad exposure and ad clicks through EventBuilder. Each event carries
 * the position id, ad id, title and a fixed agency value. The two methods build the same set of
 * fields and differ only in the event name and in which send call ends the chain.
 */
package com.quatatec.zuilaidian.commercial;

import com.quatatec.zuilaidian.utils.EventBuilder;

/**
 * <p>
 * 广告相关统计
 */
public class AdTracker {


    public static void trackShow(String sourceTag, String adId, String adPositionId, String adTitle){
        EventBuilder.create(sourceTag,"","ad_show","广告展示曝光")
                .put("ad_position_id",adPositionId)
                .put("ad_id",adId)
                .put("ad_title",adTitle)
                .put("ad_agency","穿山甲").sendShowEvent();
    }

    public static void trackClick(String sourceTag, String adId, String adPositionId, String adTitle){
        EventBuilder.create(sourceTag,"","ad_click","广告点击")
                .put("ad_position_id",adPositionId)
                .put("ad_id",adId)
                .put("ad_title",adTitle)
                .put("ad_agency","穿山甲").sendClickEvent();
    }

}
