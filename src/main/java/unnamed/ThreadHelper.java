package unnamed;

/** Marks a thread as made by the tagged class, and hands it back to be started. */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static <T extends Thread> T trace(T thread, String tag) {
        thread.setName(thread.getName() + "@" + tag);
        return thread;
    }
}
