/*
 * Forwards drawing, sizing, state, scheduling and setter calls to the Drawable given at
 * construction. Queries such as size, opacity, padding and state are answered by the wrapped
 * drawable, and setters pass straight through. The protected change hooks forward the wrapper's
 * own bound, level and state updates, so setBounds, setLevel or setState on the wrapper also reach
 * the inner drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An implementation of {@link Drawable} that delegates its
 * methods to another wrapped {@link Drawable} instance.
 * <p>
 * {@link #getWrappedDrawable()} is a simple getter
 */
public class DrawableWrapper extends Drawable {

    /**
     * Never reassigned; the constructor does not attach this wrapper as the wrapped drawable's
     * Callback.
     */
    public final Drawable wrapped;

    public DrawableWrapper(@NonNull final Drawable drawable) {
        wrapped = drawable;
    }

    public Drawable getWrappedDrawable() {
        return wrapped;
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the inner drawable's state, so a drawable recreated from it is a copy of the
        // wrapped one, not a DrawableWrapper.
        return wrapped.getConstantState();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(final Rect bounds) {
        return wrapped.getPadding(bounds);
    }

    @Override
    public int[] getState() {
        // This is the wrapped drawable's state array, which setState on the wrapper keeps in step
        // through onStateChange.
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void inflate(final Resources res, final XmlPullParser parser, final AttributeSet attrs)
            throws XmlPullParserException, IOException {
        wrapped.inflate(res, parser, attrs);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public Drawable mutate() {
        // Returns the mutated inner drawable rather than this wrapper, so a caller that keeps the
        // result loses the wrapping.
        return wrapped.mutate();
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        // Drawable.setBounds on the wrapper calls this hook after storing the new rect, and the
        // hook pushes the same rect to the inner drawable.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(final int level) {
        // The inner setLevel result becomes the wrapper's answer to whether a redraw is needed.
        return wrapped.setLevel(level);
    }

    @Override
    public boolean onStateChange(final int[] state) {
        return wrapped.setState(state);
    }

    @Override
    public void scheduleSelf(final Runnable what, final long when) {
        // Scheduling goes through the inner drawable's own Callback, not the one set on the
        // wrapper.
        wrapped.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) final int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setChangingConfigurations(final int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public void setFilterBitmap(final boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart) {
        return wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleSelf(final Runnable what) {
        wrapped.unscheduleSelf(what);
    }

    @Override
    public void setColorFilter(final int color, final PorterDuff.Mode mode) {
        wrapped.setColorFilter(color, mode);
    }

}
