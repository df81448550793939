/*
 * A repeating task that verifies one named event through EventVerifier and counts consecutive
 * failures. The interval and its single retry interval are both 1000. doWork always returns true,
 * so a failed verification never ends the task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import com.apm.applog.AppLog;
import com.bytedance.sdk.commonsdk.biz.proguard.verify.EventVerifier;

public class RangersEventVerifyTask extends BaseTask {
    public final String eventName;
    /**
     * Any success resets this to 0, so only an unbroken run counts: fail, fail, pass leaves 0.
     */
    public int failCount = 0;
    public final SdkContext host;
    public final AppLog appLog;

    @Override
    public boolean shouldRepeat() {
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    public RangersEventVerifyTask(SdkContext sdkContext, String str) {
        super(sdkContext);
        this.eventName = str;
        this.host = sdkContext;
        this.appLog = AppLog.getInstance(sdkContext.config.getAppId());
    }

    @Override
    public long getInterval() {
        return 1000;
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{1000};
    }

    // Turns event verification off after more than three consecutive failures.
    @Override
    public boolean doWork() {
        if (EventVerifier.verify(this.host, null, this.eventName)) {
            this.failCount = 0;
        } else {
            this.failCount++;
        }
        // After four failures in a row, failCount is 4 and disabling is requested; each later
        // failure requests it again.
        if (this.failCount > 3) {
            this.appLog.setRangersEventVerifyEnable(false, this.eventName);
        }
        return true;
    }
}
