// Stand-in for the Pangle short-drama SDK's drama player callback.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXPageChange(int index, Map<String, Object> params) {
    }

    public void onDJXVideoPlay(Map<String, Object> params) {
    }

    public void onDJXRequestFail(int type, String message, Map<String, Object> params) {
    }
}
