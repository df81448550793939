/*
 * Double-checked locking builds the value once on the first get. Arguments of later calls are
 * ignored, and a null result is rebuilt on the next call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logger;

public abstract class Lazy<T> {

    public volatile T value;

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }

    public abstract T create(Object... args);
}
