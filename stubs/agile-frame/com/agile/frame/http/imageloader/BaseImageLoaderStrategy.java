// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.http.imageloader;

import android.content.Context;

/** The app's way of loading images (set with GlobalConfigModule.Builder.imageLoaderStrategy). */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context ctx, T config);

    void clear(Context ctx, T config);
}
