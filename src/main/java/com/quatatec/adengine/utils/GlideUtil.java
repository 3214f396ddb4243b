package com.quatatec.adengine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads ad images with Glide.
 */
public class GlideUtil {

    public static void loadAdImage(Context context, ImageView imageView, String url, RequestOptions options) {
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }
}
