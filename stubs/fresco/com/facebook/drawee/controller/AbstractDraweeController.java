// Stand-in for Fresco's drawee views, which need native code that does not load on a JVM: the
// view is an ImageView and its controller hands the loading on to Glide, then tells the
// controller listener once the final image is set. Only the members the apps call.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.concurrent.atomic.AtomicInteger;

/** Loads one image URI into the view it is attached to. */
public class AbstractDraweeController {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id = String.valueOf(NEXT_ID.getAndIncrement());
    private final String uri;
    private final boolean autoPlayAnimations;
    private final BaseControllerListener<? super ImageInfo> controllerListener;

    public AbstractDraweeController(String uri, boolean autoPlayAnimations,
                                    @Nullable BaseControllerListener<? super ImageInfo> controllerListener) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.controllerListener = controllerListener;
    }

    /** Starts loading into the view; called when the controller is set on a drawee view. */
    public void attach(ImageView view) {
        Glide.with(view).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                Animatable animatable = resource instanceof Animatable ? (Animatable) resource : null;
                if (animatable != null && !autoPlayAnimations) {
                    animatable.stop();
                }
                if (controllerListener != null) {
                    ImageInfo info = new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return resource.getIntrinsicWidth();
                        }

                        @Override
                        public int getHeight() {
                            return resource.getIntrinsicHeight();
                        }
                    };
                    view.post(() -> controllerListener.onFinalImageSet(id, info, animatable));
                }
                return false;
            }
        }).into(view);
    }
}
