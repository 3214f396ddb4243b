package com.pelvivel.jk.weather;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The weather start command (README "Start each app"): runs AppLauncher under Robolectric and
 * exits 0 when the app got through.
 */
public final class LaunchApp {

    private LaunchApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
