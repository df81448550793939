// Stand-in for the Pangle short-drama SDK's token API.
package com.bytedance.sdk.djx.net.api;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.djx.net.ICommonApiCallback;

import java.util.Map;

/** The content server can't be reached here, so a registration fails (on the main thread) with "no network". */
public class TokenApi {
    public static void register(Map<String, String> params, TokenApiConfig config,
                                final ICommonApiCallback<TokenRsp> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onApiFailure(CommonError.build(-1, "no network (stand-in)"), null);
            }
        });
    }
}
