/*
 * stop has an empty body, so calling it has no effect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crash;

public class NoOpCrashReporter {

    public static void stop() {
    }
}
