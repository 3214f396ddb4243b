package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** Glide's request options under the name the code uses. */
public class ImageOptions extends RequestOptions {
}
