/*
 * Both methods have empty bodies, so logging and stopping do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crash;

public class NoOpCrashLogger {

    public static void log(String message) {
    }

    public static void stop() {
    }
}
