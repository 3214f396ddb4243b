package unnamed;

import androidx.annotation.NonNull;

/**
 * Interpolates between start and end by the eased progress, then adds the value from getValue as
 * an offset.
 */
public class FloatLerpValue extends Tween<Float> {
    /**
     * Instantiates a {@link FloatLerpValue} without a static value. You must override {@link #getValue(AnimationProgress)}.
     */
    public FloatLerpValue() {
    }

    /**
     * Instantiates a {@link FloatLerpValue} with a static value for convenience.
     */
    public FloatLerpValue(@NonNull Float value) {
        super(value);
    }

    /**
     * Throws unless a static value was set or this method is overridden.
     */
    public Float getValue(AnimationProgress<Float> progressData) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    @Override
    public Float evaluate(AnimationProgress<Float> progressData) {
        float start = progressData.getStartValue().floatValue();
        float end = progressData.getEndValue().floatValue();
        float v = MathUtils.lerp(start, end, progressData.getInterpolatedProgress()) + getValue(progressData);
        return v;
    }
}
