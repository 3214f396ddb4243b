/*
 * A Butter Knife binder that fills the holder's four shared view fields from a card's root view
 * and clears them on unbind. The subclass binders for specific card layouts call this constructor
 * first and this unbind last, so these fields are bound before theirs and cleared after.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Binds the views every CSJ interaction card has from the card's root.
 */
public class CommInteractionCsjHolder_ViewBinding implements Unbinder {

    public CommInteractionCsjHolder target;

    @UiThread
    public CommInteractionCsjHolder_ViewBinding(CommInteractionCsjHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // card's layout or has another view type; the quoted field name is used in that message.
        target.ivAdLogo = Utils.findRequiredViewAsType(source, R.id.iv_ad_logo, "field 'ivAdLogo'", ImageView.class);
        target.ivCloseInteraction = Utils.findRequiredViewAsType(source, R.id.iv_close_interaction, "field 'ivCloseInteraction'", ImageView.class);
        target.ivAdSrc = Utils.findRequiredViewAsType(source, R.id.iv_ad_src, "field 'ivAdSrc'", ImageView.class);
        target.llNativeAdRoot = Utils.findRequiredViewAsType(source, R.id.ll_native_ad_root, "field 'llNativeAdRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommInteractionCsjHolder target = this.target;
        // A second unbind throws. Clearing target first makes the binder drop its reference to the
        // holder, and nulling the fields drops the holder's references to the views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAdLogo = null;
        target.ivCloseInteraction = null;
        target.ivAdSrc = null;
        target.llNativeAdRoot = null;
    }
}
