package com.pelvivel.jk.weather.base.response;

import android.text.TextUtils;

import unnamed.DecryptUtils;

/** The text of a string payload: decrypted when it is encrypted, as it came otherwise. */
public class WeatherResponeUtils {
    public static String getResponseStr(String data) {
        String decrypted = DecryptUtils.decrypt(data);
        return TextUtils.isEmpty(decrypted) ? data : decrypted;
    }
}
