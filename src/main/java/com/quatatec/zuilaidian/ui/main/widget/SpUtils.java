package com.quatatec.zuilaidian.ui.main.widget;

/**
 * Another name of the app's flag store, FixPreferences: the same keys and values.
 */
public class SpUtils extends FixPreferences {
}
