package unnamed;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

/** Glide's target of a view under the name the code uses. */
public abstract class DrawableTarget<T extends View, Z> extends ViewTarget<T, Z> {
    public DrawableTarget(T view) {
        super(view);
    }
}
