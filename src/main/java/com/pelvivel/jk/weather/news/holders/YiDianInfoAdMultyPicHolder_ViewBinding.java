/*
 * Wires the three-picture ad row's holder to its views. The constructor finds each view by id
 * under the row's root and sets the holder's fields. Unbind nulls the same seven fields so the
 * holder drops its views. A binding can be unbound once; a second call throws
 * IllegalStateException.
 */
package com.pelvivel.jk.weather.news.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Binds the three-picture ad row's views from the row's root.
 */
public class YiDianInfoAdMultyPicHolder_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind.
     */
    public YiDianInfoAdMultyPicHolder target;

    @UiThread
    public YiDianInfoAdMultyPicHolder_ViewBinding(YiDianInfoAdMultyPicHolder target, View source) {
        this.target = target;

        // The three image slots, in the order one, two, three; each lookup throws if its id is
        // missing or the view is not an ImageView.
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
        // Same root id as the one-picture ad row, so both layouts must give their root this id.
        target.ll_info_stream_root = Utils.findRequiredViewAsType(source, R.id.ll_info_stream_root, "field 'll_info_stream_root'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvCreativeContent = Utils.findRequiredViewAsType(source, R.id.tv_creative_content, "field 'tvCreativeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YiDianInfoAdMultyPicHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second unbind finds null and throws instead of clearing
        // twice.
        this.target = null;

        // Must name the same fields the constructor set; any field left out here stays holding its
        // view.
        target.imgOne = null;
        target.imgTwo = null;
        target.imgThree = null;
        target.ll_info_stream_root = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tvCreativeContent = null;
    }
}
