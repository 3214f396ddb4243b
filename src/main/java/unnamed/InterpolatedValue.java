package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * T is any type; subclasses define how to interpolate
 * between a start and an end value of T by overriding interpolate
 */
public abstract class InterpolatedValue<T> extends Tween<T> {

    /**
     * start and end are fixed at construction. Each frame only changes the fraction passed to
     * interpolate.
     */
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    /**
     * Defaults to linear, so progress passes through unchanged: 0.25 stays 0.25.
     */
    public InterpolatedValue(T startValue, T endValue) {
        this(startValue, endValue, new LinearInterpolator());
    }

    public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Override
    public T evaluate(AnimationProgress<T> progress) {
        final float input = progress.getProgress();
        // Some interpolators return values outside 0..1, so interpolate must accept those
        // fractions.
        final float interpolatedInput = interpolator.getInterpolation(input);
        return interpolate(startValue, endValue, interpolatedInput);
    }

    /**
     * The method contains the logic of how to calculate
     * a value for any given fraction between start and end
     */
    public abstract T interpolate(T start, T end, float interpolatedInput);
}
