/*
 * String helpers that append or remove image-processing query strings on image URLs. Null or empty
 * input always yields an empty string, while non-http strings and URLs on the one excluded host
 * come back unchanged.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

public class ImageUrlUtils {

    public static String addImageResize(String imageUrl, int resize) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }

        if (imageUrl.startsWith("http")) {
            if (imageUrl.contains("qlogo.cn")) {
                return imageUrl;
            }
            return imageUrl + "?x-oss-process=image/resize,w_" + resize + ",limit_1";
        }
        return imageUrl;
    }

    public static String stripQuery(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // Keeps everything before the first '?', which removes a query added by either helper
        // here; a string that starts with '?' gives "".
        return imageUrl.split("\\?")[0];
    }

    public static String addWebpFormat(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }

        if (imageUrl.startsWith("http")) {
            if (imageUrl.contains("qlogo.cn")) {
                return imageUrl;
            }
            return imageUrl + "?x-oss-process=image/format,webp/quality,Q_100";
        }
        return imageUrl;
    }
}
