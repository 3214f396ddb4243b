/*
 * Build constants for a release download-storage module with version code -1. DEBUG comes from a
 * method call, so it is false at run time but is not a compile-time constant.
 */
package unnamed;

public final class DownloadBuildConfig2 {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.liulishuo.okdownload.breakpoint.sqlite";

  @Deprecated
  public static final String APPLICATION_ID_DEPRECATED = "com.liulishuo.okdownload.breakpoint.sqlite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String BUILD_MESSAGE = "";
}
