// Stand-in for Fresco's drawee views, which need native code that does not load on a JVM: the
// view is an ImageView and its controller hands the loading on to Glide, then tells the
// controller listener once the final image is set. Only the members the apps call.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class PipelineDraweeControllerBuilder {
    private String uri;
    private boolean autoPlayAnimations;
    private BaseControllerListener<? super ImageInfo> controllerListener;

    public PipelineDraweeControllerBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    /** The view's previous controller; a new one replaces it, so nothing is reused from it. */
    public PipelineDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<? super ImageInfo> listener) {
        this.controllerListener = listener;
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(uri, autoPlayAnimations, controllerListener);
    }
}
