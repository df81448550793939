// Stand-in for the Pangle short-drama SDK's drama feed callback.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener {
    public void onDJXVideoPlay(Map<String, Object> params) {
    }

    public void onDJXVideoOver(Map<String, Object> params) {
    }
}
