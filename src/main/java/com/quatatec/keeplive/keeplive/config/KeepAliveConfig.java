package com.quatatec.keeplive.keeplive.config;

/** Which keep-alive the app uses: the new one (a system job) or the resident notification. */
public class KeepAliveConfig {
    public static boolean isUserNewKeepAlive = false;
}
