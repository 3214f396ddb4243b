/*
 * Fixed build constants for the bundled download library: its package name, release build type,
 * and version name and code.
 */
package unnamed;

public final class DownloadBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.liulishuo.okdownload";

    @Deprecated
    public static final String OLD_LIBRARY_PACKAGE_NAME = "com.liulishuo.okdownload";

    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0.7";
    public static final int VERSION_CODE = -1;

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
