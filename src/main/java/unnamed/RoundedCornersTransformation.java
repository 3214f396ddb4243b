package unnamed;

/** RoundedCornersTransform (radius in pixels) under the other name the code uses. */
public class RoundedCornersTransformation extends RoundedCornersTransform {
    public RoundedCornersTransformation(int radius) {
        super(radius);
    }
}
