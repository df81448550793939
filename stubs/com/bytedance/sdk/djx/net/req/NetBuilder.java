// Stand-in for the Pangle short-drama SDK's request builder. There is no network here.
package com.bytedance.sdk.djx.net.req;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.net.cb.NetCallback;

import java.util.Map;

/** Go() reports an error on the main thread. */
public abstract class NetBuilder {
    public NetBuilder url(String url) {
        return this;
    }

    public NetBuilder addHeader(String name, String value) {
        return this;
    }

    public NetBuilder params(Map<String, String> params) {
        return this;
    }

    public void go(final NetCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNetError(NetBuilder.this, -1, "no network (stand-in)", null);
            }
        });
    }
}
