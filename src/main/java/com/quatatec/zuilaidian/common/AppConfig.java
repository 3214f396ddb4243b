package com.quatatec.zuilaidian.common;

/**
 * Switches of the video cards.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();
    private final boolean likeShareEnabled = true;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the cards show their like and share buttons. */
    public boolean isLikeShareEnabled() {
        return likeShareEnabled;
    }
}
