/*
 * Receives reports either as an int with a string or as a string alone.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ReportCallback {
    void report(int i, String str);

    void report(String str);
}
