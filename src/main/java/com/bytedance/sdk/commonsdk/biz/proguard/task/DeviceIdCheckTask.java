/*
 * Polls for a device ID on the handler thread. Each run asks the params provider for an ID. Once
 * it gets a non-empty value other than "0", it stores that value in the shared device-ID state.
 * Otherwise it re-posts itself after the interval.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.common.ErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

public class DeviceIdCheckTask extends DelayedTask {
    public DeviceIdCheckTask(Handler handler, long delayMillis, long intervalMillis) {
        super(handler, delayMillis, intervalMillis);
    }

    @Override
    public void run() {
        String str;
        // Stops polling, with no re-post, once the shared state is done.
        if (CrashSdkHolder.getDeviceIdState().isDone()) {
            ErrorReporter.log("[DeviceIdTask] did is done, stop check.");
            return;
        }
        String deviceId = CrashSdkHolder.getParamsProvider().getDeviceId();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            CrashSdkHolder.getDeviceIdState().setDeviceId(deviceId);
            str = "[DeviceIdTask] did is " + deviceId;
        } else {
            postWithDelay(getIntervalMillis());
            str = "[DeviceIdTask] did is null, continue check.";
        }
        ErrorReporter.log(str);
    }
}
