// Stand-in for the bison ad SDK (com.bison.advert, the maker's internal ad SDK), which no registry
// serves: its clock, the device's.
package unnamed;

public final class TimeSource {
    private TimeSource() {
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
