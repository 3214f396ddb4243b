package com.pelvivel.jk.weather.jsbridge.entity;

/** The actions of doAction, by name (any case); UNKNOWN for the others. */
public enum JsBridgeEnums {
    HEADERS, NETWORK_TYPE, WEB_PAGE_FINISH, WEB_PAGE_GO_BACK, UNKNOWN;

    public static JsBridgeEnums val(String action) {
        for (JsBridgeEnums value : values()) {
            if (value.name().equalsIgnoreCase(action)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
