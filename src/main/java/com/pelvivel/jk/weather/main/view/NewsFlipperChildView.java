/*
 * Shows one flipper headline as a single line of white 15sp text, vertically centred and cut with
 * an ellipsis at the end. Each setData call replaces the text and the click listener, which opens
 * the item's url with the headline as the page title.
 */
package com.pelvivel.jk.weather.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;

import unnamed.NavUtil;

/** One headline of the news flipper, on one line; a click opens its article. */
public class NewsFlipperChildView extends AppCompatTextView {
    public NewsFlipperChildView(Context context) {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(15);
        setTextColor(0xFFFFFFFF);
    }

    public void setData(FlipperNewsEntity.DataBean data) {
        setText(data.title);
        setOnClickListener(v -> NavUtil.openWebPage(getContext(), data.title, data.url));
    }
}
