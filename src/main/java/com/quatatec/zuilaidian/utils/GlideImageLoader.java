/*
 * Loads a head picture into an ImageView through Glide with a circle crop. The default head image
 * is shown while loading, when there is no address, and when loading fails.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.zuilaidian.R;

/**
 * The account's head picture, cut to a circle; the default head without a picture.
 */
public final class GlideImageLoader {

    private GlideImageLoader() {
    }

    public static void disPlayHeadImg(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url == null || url.isEmpty() ? null : url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_default_head)
                        .fallback(R.mipmap.icon_default_head)
                        .error(R.mipmap.icon_default_head))
                .into(view);
    }
}
