// Stand-in for Fresco's drawee views, which need native code that does not load on a JVM: the
// view is an ImageView and its controller hands the loading on to Glide, then tells the
// controller listener once the final image is set. Only the members the apps call.
package com.facebook.imagepipeline.image;

/** The size of a loaded image. */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
