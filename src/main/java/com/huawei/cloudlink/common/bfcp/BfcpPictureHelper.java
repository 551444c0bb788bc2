package com.huawei.cloudlink.common.bfcp;

import java.io.File;
import java.util.List;

/**
 * Looks up the pictures of one send in a cache the caller owns.
 */
public final class BfcpPictureHelper {
    private static List<BfcpPicture> cache;

    private BfcpPictureHelper() {
    }

    /** Starts a new lookup round on the given cache, emptied first. */
    public static synchronized void reset(List<BfcpPicture> newCache) {
        newCache.clear();
        cache = newCache;
    }

    /** The cached picture for an existing file, or null when there is no such file. */
    public static synchronized BfcpPicture find(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BfcpPicture picture = new BfcpPicture(path);
        if (cache == null) {
            return picture;
        }
        int index = cache.indexOf(picture);
        if (index >= 0) {
            return cache.get(index);
        }
        cache.add(picture);
        return picture;
    }
}
