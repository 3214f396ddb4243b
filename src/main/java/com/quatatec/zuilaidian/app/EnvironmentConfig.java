package com.quatatec.zuilaidian.app;

/**
 * Ids of this app for outside services.
 */
public class EnvironmentConfig {

    public static final String appId = "com.quatatec.zuilaidian";
}
