/*
 * Handle to a loaded value, with its size and a way to release it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface Resource<Z> {
    Z get();

    int getSize();

    void recycle();
}
