package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the name the code uses; the calls the code chains keep this type.
 */
public class ImageOptions extends RequestOptions {
    @NonNull
    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final ImageOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.transform(transformations);
    }

    @NonNull
    @Override
    public ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public ImageOptions fallback(@DrawableRes int resourceId) {
        return (ImageOptions) super.fallback(resourceId);
    }

    @NonNull
    @Override
    public ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }
}
