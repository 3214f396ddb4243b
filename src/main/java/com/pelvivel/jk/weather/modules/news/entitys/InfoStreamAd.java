/*
 * Holds one ad slot for a multi-type list. itemId marks the slot's position, and id and
 * requestSource identify the ad and its request. compareTo sorts slots by itemId in ascending
 * order.
 */
package com.pelvivel.jk.weather.modules.news.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InfoStreamAd implements MultiItemEntity, Comparable<InfoStreamAd> {

    public String id;
    public int itemId;
    /**
     * Returned unchanged by getItemType. It has no setter, so only a direct field write changes
     * it.
     */
    public int itemType = 1;
    public String requestSource;

    public InfoStreamAd(int itemId, String id, String requestSource) {
        this.itemId = itemId;
        this.id = id;
        this.requestSource = requestSource;
    }

    public String getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    @Override
    public int compareTo(InfoStreamAd infoStreamAd) {
        // Sorts ascending by itemId: comparing 5 against 9 gives -4, so the slot at 5 sorts first.
        return this.itemId - infoStreamAd.itemId;
    }
}
