package unnamed;

/** Runs work off the main thread (ThreadExecutor). */
public class ThreadUtils {
    public static void runOnBackground(Runnable runnable) {
        ThreadExecutor.execute(runnable);
    }
}
