package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;

import com.ixvovo.openadsdk.net.volley.Request;
import com.ixvovo.openadsdk.net.volley.VolleyError;
import com.talnobex.Response;

/** Delivers responses and errors on the handler's thread. */
public final class HandlerResponseDelivery implements ResponseDelivery {
    private final Handler handler;

    public HandlerResponseDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void deliverResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postError(final Request<?> request, final VolleyError volleyError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(volleyError);
            }
        });
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response.error == null) {
                    ((Request) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
