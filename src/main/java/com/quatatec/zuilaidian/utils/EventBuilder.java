package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.app.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event: the page it happens on, the page it was reached from (or ""), its code and
 * a readable description, plus named fields. It goes to Umeng (MobclickAgent) under its code once
 * sent; the send method names how it is counted (click, show, view of a page, page start or end,
 * or a custom type).
 */
public class EventBuilder {

    private final String eventCode;
    private final Map<String, Object> params = new HashMap<>();

    private EventBuilder(String pageId, String sourcePageId, String eventCode, String description) {
        this.eventCode = eventCode;
        params.put("current_page_id", pageId);
        params.put("source_page_id", sourcePageId);
        params.put("event_name", description);
    }

    public static EventBuilder create(String pageId, String sourcePageId, String eventCode, String description) {
        return new EventBuilder(pageId, sourcePageId, eventCode, description);
    }

    public static EventBuilder build(String pageId, String sourcePageId, String eventCode, String description) {
        return create(pageId, sourcePageId, eventCode, description);
    }

    public EventBuilder put(String key, Object value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public EventBuilder param(String key, Object value) {
        return put(key, value);
    }

    public void send(String eventType) {
        params.put("event_type", eventType);
        MobclickAgent.onEventObject(AppApplication.getInstance(), eventCode, params);
    }

    public void send() {
        send("custom");
    }

    public void report() {
        send("custom");
    }

    public void sendClick() {
        send("click");
    }

    public void sendShow() {
        send("show");
    }

    public void sendClickEvent() {
        sendClick();
    }

    public void sendShowEvent() {
        sendShow();
    }

    public void sendViewPage() {
        send("view_page");
    }

    public void sendPageStart() {
        send("page_start");
    }

    public void sendPageEnd() {
        send("page_end");
    }

    public void trackClick() {
        sendClick();
    }

    public void trackPageView() {
        sendViewPage();
    }

    public void trackExposure() {
        sendShow();
    }
}
