package com.pelvivel.jk.weather.constants;

import unnamed.BaseUrl;

/**
 * The app's own pages on its server (the user agreement and the privacy pages), and the app's id at
 * the YLH (GDT) ad network, a setting (system property ads.youlianghui.appId) with a placeholder.
 */
public final class GlobalConstant {
    public static final String PRIVACY_user_H5 = BaseUrl.getBaseUrl() + "/h5/userProtocol";
    public static final String PRIVACY_NEW_PROTOCOL_H5 = BaseUrl.getBaseUrl() + "/h5/privacyPolicy";
    public static final String PRIVACY_VALUE_H5 = BaseUrl.getBaseUrl() + "/h5/privacyValue";
    public static final String PRIVACY_GUIDES_H5 = BaseUrl.getBaseUrl() + "/h5/privacyGuide";
    public static final String PRIVACY_TECHNOLOGY_PROTECT_H5 = BaseUrl.getBaseUrl() + "/h5/privacyTechnology";

    public static final String YouLiangHui_ADS_appId = System.getProperty("ads.youlianghui.appId", "YOUR_YLH_APP_ID");

    private GlobalConstant() {
    }
}
