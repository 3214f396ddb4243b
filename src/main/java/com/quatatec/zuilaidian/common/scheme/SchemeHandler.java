/*
 * Starts an ACTION_VIEW intent for the URL. A null context, or a null or empty URL, does nothing,
 * and when no app can take the link the failure is only logged, so callers never get an exception.
 */
package com.quatatec.zuilaidian.common.scheme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens a link of the app (an H5 page) in the browser the device offers for it.
 */
public final class SchemeHandler {

    private SchemeHandler() {
    }

    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("SchemeHandler", "no app opens " + url);
        }
    }

    /**
     * Same behaviour as open, under another name.
     */
    public static void openUrl(Context context, String url) {
        open(context, url);
    }
}
