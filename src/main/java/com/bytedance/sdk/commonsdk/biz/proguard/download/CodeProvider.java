/*
 * Supplies a single integer code through getCode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface CodeProvider {
    int getCode();
}
