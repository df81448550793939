// Stand-in for the Pangle short-drama SDK's network callback.
package com.bytedance.sdk.djx.net.cb;

import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;

public abstract class NetCallback {
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
    }

    public void onNetError(NetBuilder builder, int code, String message, Throwable error) {
    }
}
