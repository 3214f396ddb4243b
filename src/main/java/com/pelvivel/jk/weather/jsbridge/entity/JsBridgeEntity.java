package com.pelvivel.jk.weather.jsbridge.entity;

/** The params of doAction: {"action":"HEADERS"}. */
public class JsBridgeEntity {
    public String action;
}
