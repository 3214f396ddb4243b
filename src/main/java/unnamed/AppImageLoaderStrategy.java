/*
 * Implements the framework's image-loader strategy with Glide. loadImage builds a request for the
 * config's URL and targets its ImageView. clear releases what Glide holds for that view.
 */
package unnamed;

import android.content.Context;

import com.agile.frame.http.imageloader.BaseImageLoaderStrategy;
import com.agile.frame.http.imageloader.ImageConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

/** The framework's image loading, done by Glide: the config's url into its view, with its placeholder and error image. */
public class AppImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfig> {

    @Override
    public void loadImage(Context ctx, ImageConfig config) {
        // A null context, config or target view makes the call a no-op.
        if (ctx == null || config == null || config.getImageView() == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(ctx).load(config.getUrl());
        // Zero stands for no resource, so the placeholder and error image are applied only when
        // set.
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        request.into(config.getImageView());
    }

    @Override
    public void clear(Context ctx, ImageConfig config) {
        // Clearing has the same null guards as loading and then does nothing.
        if (ctx != null && config != null && config.getImageView() != null) {
            Glide.with(ctx).clear(config.getImageView());
        }
    }
}
