package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into a view with the given options, unless the activity is finishing.
 */
public class ImageDisplayHelper {

    public static void display(Activity activity, String url, ImageView view, RequestOptions options) {
        if (activity.isFinishing()) {
            return;
        }
        Glide.with(activity).load(url).apply(options).into(view);
    }
}
