package com.bytedance.sdk.commonsdk.biz.proguard.install;

/**
 * Creates its value on the first get (from that call's arguments) and returns the same value
 * afterwards.
 */
public abstract class Provider<T> {
    private volatile T value;

    protected abstract T create(Object... args);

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
}
