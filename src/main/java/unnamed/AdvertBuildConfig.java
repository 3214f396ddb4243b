/*
 * Compile-time build constants for a release build of an advert module, with version code 2 and
 * debug switched off.
 */
package unnamed;

public final class AdvertBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bison.advert";

  @Deprecated
  public static final String APPLICATION_ID_DEPRECATED = "com.bison.advert";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String BUILD_MESSAGE = "";
}
