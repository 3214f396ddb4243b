package com.quatatec.zuilaidian.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into a view through Glide, showing placeholder (a drawable id,
 * 0 for none) meanwhile.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
    }
}
