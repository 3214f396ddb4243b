package com.quatatec.zuilaidian.app;

/**
 * Folders of the app: cacheDir holds the downloaded show videos (ends with a separator; set by
 * AppApplication).
 */
public class AppConfig {

    public static String cacheDir;
}
