package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Lets a push about a city through once per home start: later ones for the same city are blocked. */
public class SwitchStatisticsHelper {
    private static final Set<String> HANDLED = new HashSet<>();

    public static synchronized boolean isBlocked(String areaCode) {
        return !HANDLED.add(String.valueOf(areaCode));
    }

    public static synchronized void reset() {
        HANDLED.clear();
    }

    /** Reports that a push switch of the settings was changed. */
    public static void reportSwitch() {
        com.quatatec.statistic.xnplus.NPStatistic.report("setting_switch", null);
    }
}
