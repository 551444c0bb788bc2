/*
 * Static helper that returns a new empty HashMap typed by the caller's inferred key and value
 * types.
 */
package com.huawei.weLink;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }
}
