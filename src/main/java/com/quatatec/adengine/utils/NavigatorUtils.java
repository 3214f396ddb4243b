package com.quatatec.adengine.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quatatec.adengine.NiuAdEngine;

/**
 * Opens an ad's web page in the browser (the app has no web page screen of its own).
 */
public class NavigatorUtils {

    public static void goToWebPage(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(NiuAdEngine.getContext().getPackageManager()) != null) {
            NiuAdEngine.getContext().startActivity(intent);
        }
    }
}
