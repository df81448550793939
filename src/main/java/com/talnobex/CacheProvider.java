package com.talnobex;

/** Supplies the disk cache of the image loader. */
public interface CacheProvider {
    /** Creates the cache provider. */
    interface Factory {
    }
}
