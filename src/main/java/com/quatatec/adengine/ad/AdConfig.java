package com.quatatec.adengine.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-launch ad state; the splash screen empties resetAdmap on each launch.
 */
public class AdConfig {
    public static Map<String, Boolean> resetAdmap = new HashMap<>();
}
