package com.quatatec.zuilaidian.utils.helper;

import javax.inject.Inject;

/**
 * Helper the main screen has injected; it holds nothing yet.
 */
public class ComponentHelper {

    @Inject
    public ComponentHelper() {
    }
}
