package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Stand-in for the news ads' monitor reporting (an ad service, not rebuilt): the tracking URLs an
 * ad names for its clicks and downloads are logged, and nothing is sent over the network.
 */
public class MonitorReporter {
    private static final MonitorReporter INSTANCE = new MonitorReporter();

    public static MonitorReporter getInstance() {
        return INSTANCE;
    }

    public void report(List<String> urls) {
        Log.d("MonitorReporter", "not reported: " + urls);
    }
}
