/*
 * General Android helpers: a network check, tests for numbers and blank strings, bitmap tinting, a
 * live "count/max" character counter with truncation for an EditText, and two toast helpers. Each
 * toast helper keeps its own static Toast that it reuses through setText, so rapid messages
 * replace each other instead of queuing. The look methods have empty bodies, so lookBundleInfo
 * walks the bundle without producing output.
 */
package com.quatatec.adengine.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.quatatec.adengine.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppHolder;
import unnamed.ToastCompat;

public class G {
    public static Context progressContext;
    public static Dialog progressDialog;
    public static Toast cacheToast;

    public static void look(String value) { }

    public static void look(@StringRes int value) { }

    /**
     * 判断当前是否有可用网络
     */
    public static boolean isNetWorkAvailable(Context context) {
        // Uses the active network only; with no active network, getActiveNetworkInfo returns null
        // and the result is false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 验证该字符串是否是一个数字
     */
    public static boolean isNum(String value) {
        boolean rt = false;
        try {
            // BigDecimal accepts forms such as "-2", "1.5" and "1e3"; null, "" and text such as
            // "12a" throw and give false.
            new BigDecimal(value);
            rt = true;
        } catch (Exception e) {
        }
        return rt;
    }

    public static void lookBundleInfo(Bundle bundle) {
        look("-----lookBundleInfo  start-----");
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            look(key + ":" + bundle.get(key));
        }
        look("-----lookBundleInfo  end-----");
    }

    /**
     * 是否为空
     *
     * @param content
     * @return true 空 false 非空
     */
    public static boolean isEmpty(String content) {
        // Treats the literal text "null", the empty string, null and whitespace-only text (for
        // example "  ", which trims to "") as empty.
        if ("null".equals(content)) {
            return true;
        }

        if ("".equals(content)) {
            return true;
        }

        if (content == null || content.trim().equals("")) {
            return true;
        }

        return false;
    }

    public static boolean isEmpty(TextView tv) {
        return isEmpty(tv.getText().toString());
    }

    /**
     * 将bitmap 染色
     *
     * @param bp      需处理的bitmap
     * @param color   需应用于图片的颜色
     */
    public static Bitmap changeBitmapColor(Context context, Bitmap bp, int color) {
        Bitmap bitmap = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        p.setColor(color);
        // extractAlpha keeps only the alpha channel, so every visible pixel is painted in the
        // given colour with its original transparency, and the source colours are discarded.
        canvas.drawBitmap(bp.extractAlpha(), 0, 0, p);
        // 染色结果
        return bitmap;
    }

    public static Drawable changeDrawableColor(Context context, int id, int color) {
        // Decodes the resource into a new bitmap on each call and returns a new tinted drawable.
        return new BitmapDrawable(context.getResources(), changeBitmapColor(context, BitmapFactory.decodeResource(context.getResources(), id), color));
    }

    public static void setEtWordCount(final Context context, final EditText et, final TextView view, final int max) {

        // The counter starts by showing just the maximum, for example "50".
        view.setText("" + max);
        et.addTextChangedListener(new TextWatcher() {

            public CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Blank text leaves the counter as it was, so clearing the field does not
                    // reset it to 0.
                    if (!G.isEmpty(s.toString())) {
                        // For example, with max = 50 and 12 characters this shows "12/50", with
                        // "12" (indices 0 to 2, before the slash) in colorPrimary.
                        String total = s.length() + "/" + max;
                        SpannableString spannableString = new SpannableString(total);
                        int index = total.indexOf("/");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        view.setText(spannableString);
                    }
                }
                // temp is the text captured in beforeTextChanged; when it is longer than max, the
                // text is cut back to max characters and the cursor moves to the end.
                if (temp.length() > max) {
                    toast("不能超过" + max + "个字数");
                    s.delete(max, s.length());
                    et.setText(s);
                    et.setSelection(s.length()); // 设置光标在最后
                }
            }

        });
    }

    /**
     * 空数据判断
     */
    public static boolean isListNullOrEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }

        return false;
    }

    public static Toast toast;

    public static void toast(String message) {
        try {
            // The shared Toast is created once, under a lock on G.class with a second null check,
            // using the application context; later calls only replace its text and show it again.
            if (toast == null) {
                synchronized (G.class) {
                    if (toast == null) {
                        toast = Toast.makeText(AppHolder.getInstance().getContext(), message, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                toast.setText(message);
            }
            ToastCompat.show(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toast(Context context, String message) {
        try {
            // Unlike toast(String), this keeps the context of the first caller in the cached Toast
            // for all later messages.
            if (cacheToast == null) {
                cacheToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                cacheToast.setText(message);
            }
            ToastCompat.show(cacheToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
