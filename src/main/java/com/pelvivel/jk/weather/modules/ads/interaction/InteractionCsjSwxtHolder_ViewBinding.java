/*
 * Looks up four views of an ad card under the given root and writes them into the holder's fields,
 * after the superclass constructor has bound its own. unbind undoes this in reverse: it nulls
 * these four fields and then lets the superclass clear its fields. unbind may run only once,
 * because the first call drops the target and a second call then throws.
 */
package com.pelvivel.jk.weather.modules.ads.interaction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Binds the card's icon, title, description and button, after the views of every card.
 */
public class InteractionCsjSwxtHolder_ViewBinding extends CommInteractionCsjHolder_ViewBinding {

    /**
     * Non-null from construction until the first unbind, which relies on null here to detect a
     * repeated call.
     */
    public InteractionCsjSwxtHolder target;

    @UiThread
    public InteractionCsjSwxtHolder_ViewBinding(InteractionCsjSwxtHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the root has no view with that id or the view has another type, so
        // the card layout must contain all four ids.
        target.btnLook = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btnLook'", Button.class);
        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAdDes = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'tvAdDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractionCsjSwxtHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are, so any later unbind stops at the check
        // above.
        this.target = null;

        target.btnLook = null;
        target.ivAdIcon = null;
        target.tvAdTitle = null;
        target.tvAdDes = null;

        // Runs last so this class's fields are released before the parent's; @CallSuper keeps
        // subclasses in the same chain.
        super.unbind();
    }
}
