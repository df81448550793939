/*
 * Supplies a piece of text on demand through a single getter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface TextSource {
    public String getText();
}
