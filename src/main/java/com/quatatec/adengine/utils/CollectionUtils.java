package com.quatatec.adengine.utils;

import java.util.Collection;

import unnamed.CollectionUtils3;

/**
 * The ad engine's name for the empty check; the work is CollectionUtils3's.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils3.isEmpty(collection);
    }
}
