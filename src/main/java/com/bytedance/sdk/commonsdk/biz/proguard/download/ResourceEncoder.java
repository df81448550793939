/*
 * Encoder specialized for Resource wrappers; it adds no methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
}
