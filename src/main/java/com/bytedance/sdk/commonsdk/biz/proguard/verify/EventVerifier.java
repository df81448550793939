package com.bytedance.sdk.commonsdk.biz.proguard.verify;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.event.VerifyEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.sender.FlushRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.sender.SdkContext;

import org.json.JSONObject;

public class EventVerifier {
    /**
     * Queues a verify event for eventName and has FlushRunnable send it. False when there is no
     * verify URL or no handler to run on.
     */
    public static boolean verify(SdkContext host, JSONObject params, String eventName) {
        if (host == null || host.handler == null || TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(host.config.getVerifyUrl())) {
            return false;
        }
        host.verifyEvent = new VerifyEvent(eventName, params);
        return host.handler.post(new FlushRunnable(host));
    }
}
