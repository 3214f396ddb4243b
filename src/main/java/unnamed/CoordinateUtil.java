package unnamed;

/** Coordinates compared at four decimals (about 10 m), so the map moves only for a real change. */
public final class CoordinateUtil {
    private CoordinateUtil() {
    }

    public static long format(double coordinate) {
        return Math.round(coordinate * 10_000);
    }
}
