/*
 * Returns the absolute path of a named subdirectory under the app's cache, creating it if needed,
 * or null when no usable directory is found.
 */
package unnamed;

import com.pelvivel.jk.weather.app.MainApp;

import java.io.File;

public class CacheDirUtils {
    public static String getCachePath(String cachePath) {
        File f = MainApp.getContext().getExternalCacheDir();
        // The internal cache is tried only when there is no external cache dir; an unusable
        // subdirectory under an existing external dir returns null without falling back.
        if (f != null) {
            return resolveDirPath(f, cachePath);
        } else {
            f = MainApp.getContext().getCacheDir();
        }
        if (f != null) {
            return resolveDirPath(f, cachePath);
        }
        return null;
    }

    public static String resolveDirPath(File f, String cachePath) {
        f = new File(f, cachePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The result of mkdirs is ignored, so a failed creation shows up here as a null return.
        if (f.canRead() && f.canWrite()) {
            return f.getAbsolutePath();
        }
        return null;
    }
}
