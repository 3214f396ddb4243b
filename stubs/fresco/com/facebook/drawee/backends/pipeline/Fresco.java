// Stand-in for Fresco's drawee views, which need native code that does not load on a JVM: the
// view is an ImageView and its controller hands the loading on to Glide, then tells the
// controller listener once the final image is set. Only the members the apps call.
package com.facebook.drawee.backends.pipeline;

public final class Fresco {
    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
