/*
 * Starts Glide loads into ad image views, always through the application context; loadRoundImage
 * builds crop, corner and placeholder options and passes them to loadAdImage.
 */
package com.quatatec.adengine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads ad images with Glide.
 */
public class GlideUtil {

    public static void loadAdImage(Context context, ImageView imageView, String url, RequestOptions options) {
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /** The image cropped to the view with rounded corners of radiusDp, the placeholder meanwhile. */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int placeholder, int radiusDp) {
        // Converts dp to px by screen density, e.g. 4 dp at density 2.75 gives 11 px. Math.max
        // below keeps the radius at least 1 px, since RoundedCorners rejects 0.
        int radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
        loadAdImage(context, imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))));
    }
}
