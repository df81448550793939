// Stand-in for the Pangle short-drama SDK's start error codes.
package com.bytedance.sdk.djx.net.utils;

public class StartError {
    /** The code for a start failure described by the message; the stand-in has one generic code. */
    public static int code(String message) {
        return -1;
    }
}
