/*
 * Wraps one LottieAnimationView and an optional background image so callers never need their own
 * null checks. play loads a named asset, or the stored path, in an endless loop and hides the
 * background. stop cancels the animation and shows the background again, and a load failure or a
 * thrown exception leads to stop. load, loadAnimation and startAnimation act like play,
 * stopAnimation like stop, and release like reset.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a Lottie animation from the app's assets in a view, with an optional still image behind
 * it that shows while nothing plays.
 */
public class LottieHelper {
    private final LottieAnimationView view;
    private final ImageView background;
    /**
     * Fallback asset name that play uses when its assetName is null.
     */
    private String animationPath;

    public LottieHelper(LottieAnimationView view) {
        this(view, null);
    }

    public LottieHelper(LottieAnimationView view, ImageView background) {
        this.view = view;
        this.background = background;
    }

    public void setAnimationPath(String path) {
        this.animationPath = path;
    }

    public void setImageAssetsFolder(String folder) {
        if (view != null) {
            view.setImageAssetsFolder(folder);
        }
    }

    /** Plays the asset (or the path set before when null) in a loop. */
    public void play(Context context, String folder, String assetName) {
        if (view == null) {
            return;
        }
        if (folder != null) {
            view.setImageAssetsFolder(folder);
        }
        // An explicit assetName wins over the stored path. When both are null play returns here,
        // so only the folder may have changed and the background keeps its state.
        String name = assetName != null ? assetName : animationPath;
        if (name == null) {
            return;
        }
        try {
            // The failure listener is in place before setAnimation, so an asset that fails to load
            // is logged and stop brings the background back.
            view.setFailureListener(error -> {
                LogUtils2.e("LottieHelper", "no animation " + name + ": " + error);
                stop();
            });
            view.setAnimation(name);
            view.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
            // The background is hidden only after playAnimation returned without an exception; the
            // catch below shows it again.
            setBackgroundVisibility(View.GONE);
        } catch (Exception e) {
            LogUtils2.e("LottieHelper", "cannot play " + name + ": " + e);
            stop();
        }
    }

    public void load(Context context, String folder, String assetName) {
        play(context, folder, assetName);
    }

    public void loadAnimation(Context context, String folder, String assetName) {
        play(context, folder, assetName);
    }

    public void startAnimation(Context context, String folder, String assetName) {
        play(context, folder, assetName);
    }

    public void pause() {
        if (view != null) {
            view.pauseAnimation();
        }
    }

    public void resume() {
        if (view != null) {
            view.resumeAnimation();
        }
    }

    public void stop() {
        if (view != null) {
            view.cancelAnimation();
        }
        setBackgroundVisibility(View.VISIBLE);
    }

    public void stopAnimation() {
        stop();
    }

    /**
     * Unlike stop, reset rewinds to the first frame and leaves the background's visibility as it
     * is.
     */
    public void reset() {
        if (view != null) {
            view.cancelAnimation();
            view.setProgress(0);
        }
    }

    public void release() {
        reset();
    }

    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setBackgroundVisibility(int visibility) {
        if (background != null) {
            background.setVisibility(visibility);
        }
    }
}
