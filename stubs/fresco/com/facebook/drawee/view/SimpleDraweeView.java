// Stand-in for Fresco's drawee views, which need native code that does not load on a JVM: the
// view is an ImageView and its controller hands the loading on to Glide, then tells the
// controller listener once the final image is set. Only the members the apps call.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

/** An image view whose picture comes from its controller. */
public class SimpleDraweeView extends AppCompatImageView {
    private AbstractDraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    public void setController(AbstractDraweeController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.attach(this);
        }
    }

    public void setImageURI(String uriString) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uriString).setOldController(controller).build());
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }
}
