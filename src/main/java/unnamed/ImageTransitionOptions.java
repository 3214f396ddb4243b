package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** The cross-fade transition of Glide, for images shown as they arrive. */
public class ImageTransitionOptions {
    public DrawableTransitionOptions crossFade() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public DrawableTransitionOptions build() {
        return crossFade();
    }
}
