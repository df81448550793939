/*
 * Static logging helpers that prefix each message with the caller name in brackets and can append
 * a stack trace. Every helper routes through printLogLevel, which writes to Android logcat under
 * one fixed tag at the chosen level and splits long text into chunks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class InsightLog {

    private static final String TAG = "InsightSDK";

    public static boolean enabled = true;

    public static void logDebug(String cls, String msg){
        printLogLevel(TAG, "[" + cls + "] " + msg, "d");
    }

    public static void logWarn(String cls, String msg){
        printLogLevel(TAG, "[" + cls + "] " + msg, "w");
    }

    /**
     * Logs at error level by delegating to logError.
     */
    public static void logMessage(String cls, String msg){
        logError(cls, msg);
    }
    public static void logError(String cls, String msg){
        printLogLevel(TAG, "[" + cls + "] " + msg, "e");
    }
    public static void logException(Exception e){
        // An empty caller name still produces a leading "[] " prefix.
        logExceptionWithTag("", e);
    }
    public static void logExceptionWithTag(String cls, Exception e){
        printLogLevel(TAG, "[" + cls + "] " + stackTraceOf(e), "e");
    }
    public static void logDebugWithThrowable(String cls, String msg, Throwable throwable){
        // The trace is appended directly after msg with no separator, so callers wanting one must
        // end msg with it.
        msg += stackTraceOf(throwable);
        printLogLevel(TAG, "[" + cls + "] " + msg, "d");

    }
    public static void logErrorWithThrowable(String cls, String msg, Throwable throwable){
        msg += stackTraceOf(throwable);
        printLogLevel(TAG, "[" + cls + "] " + msg, "e");
    }

    public static String stackTraceOf(Throwable throwable){

        // A null throwable returns a fixed placeholder message instead of a trace, so callers
        // never hit a NullPointerException here.
        if (throwable==null){
            return "本次throwable为null";
        }
        StringWriter sw = new StringWriter();
        // printStackTrace writes the full trace, including any causes, into the StringWriter
        // buffer.
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    public static void printLogLevel(String tag, String msg, String level) {

        msg += " [SDK Version:"
                    +"]";

        // Long messages are printed in chunks so logcat does not truncate them
        int maxLength = 2001 - tag.length();

        // With the 10-character default tag, maxLength is 1991, so a 4000-character message prints
        // as chunks of 1991, 1991 and 18 characters.
        switch (level) {
            case "v":
                while (msg.length() > maxLength) {
                    Log.v(tag, msg.substring(0, maxLength));
                    msg = msg.substring(maxLength);
                }
                Log.v(tag, msg);
                break;
            case "d":
                while (msg.length() > maxLength) {
                    Log.d(tag, msg.substring(0, maxLength));
                    msg = msg.substring(maxLength);
                }
                Log.d(tag, msg);
                break;
            case "i":
                while (msg.length() > maxLength) {
                    Log.i(tag, msg.substring(0, maxLength));
                    msg = msg.substring(maxLength);
                }
                Log.i(tag, msg);
                break;
            case "w":
                while (msg.length() > maxLength) {
                    Log.w(tag, msg.substring(0, maxLength));
                    msg = msg.substring(maxLength);
                }
                Log.w(tag, msg);
                break;
            case "e":
                while (msg.length() > maxLength) {
                    Log.e(tag, msg.substring(0, maxLength));
                    msg = msg.substring(maxLength);
                }
                Log.e(tag, msg);
                break;
            // Any level other than v, d, i, w or e is dropped silently, and nothing is logged.
            default:
                break;
        }
    }
}
