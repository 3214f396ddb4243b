/*
 * Wires the one-picture ad row's holder to its views. The constructor finds each view by id under
 * the row's root and stores it in the holder's field. Unbind clears those same fields so the
 * holder no longer keeps the views. A binding can be unbound once; a second call throws.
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
 * Binds the one-picture ad row's views from the row's root.
 */
public class YiDianInfoAdBigOnePicHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    public YiDianInfoAdBigOnePicHolder target;

    @UiThread
    public YiDianInfoAdBigOnePicHolder_ViewBinding(YiDianInfoAdBigOnePicHolder target, View source) {
        this.target = target;

        // Each lookup is required: Butterknife's findRequiredViewAsType throws if the id is
        // missing from the layout or the view is not of the given class, so a layout change that
        // drops or retypes an id fails here.
        target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvCreativeContent = Utils.findRequiredViewAsType(source, R.id.tv_creative_content, "field 'tvCreativeContent'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_info_stream_root, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YiDianInfoAdBigOnePicHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call sees null and throws.
        this.target = null;

        target.ivBigImg = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tvCreativeContent = null;
        target.llItem = null;
    }
}
