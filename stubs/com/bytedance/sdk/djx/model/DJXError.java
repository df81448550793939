// Stand-in for the Pangle short-drama SDK's error: its message.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public String msg;
}
