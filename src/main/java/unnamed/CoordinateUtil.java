package unnamed;

/** Coordinates compared at four decimals (about 10 m), so the map moves only for a real change. */
public final class CoordinateUtil {
    private CoordinateUtil() {
    }

    public static long format(double coordinate) {
        return Math.round(coordinate * 10_000);
    }

    /** The coordinate at four decimals, as compared for a real change. */
    public static double round(double coordinate) {
        return format(coordinate) / 10_000d;
    }

    /** The coordinate of a stored string; 0 when it is empty or no number. */
    public static double parseDouble(String coordinate) {
        try {
            return Double.parseDouble(coordinate);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
