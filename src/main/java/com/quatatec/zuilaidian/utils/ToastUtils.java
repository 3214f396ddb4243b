package com.quatatec.zuilaidian.utils;

import android.widget.Toast;

import com.quatatec.zuilaidian.app.AppApplication;

/**
 * A short toast from anywhere in the app.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void show(CharSequence text) {
        showShort(text);
    }
}
