package unnamed;

/** What a screen does when a permission it asked for is denied: it goes on without it. */
public class PermissionDeniedHandler {
    public static void handle(Object callback) {
        LogUtils2.d("PermissionDenied", "permission denied, continuing without it: " + callback);
    }
}
