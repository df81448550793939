/*
 * Sends the context's pending verification event, then starts the context's worker from its
 * handler. When SdkContext returns no event, both steps are skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.event.Event;
import com.bytedance.sdk.commonsdk.biz.proguard.event.VerifyEvent;

import java.util.ArrayList;

public class FlushRunnable implements Runnable {
    public final SdkContext context;

    @Override
    public void run() {
        VerifyEvent verifyEvent = SdkContext.getVerifyEvent(this.context);
        if (verifyEvent != null) {
            try {
                ArrayList<Event> arrayList = new ArrayList();
                arrayList.add(verifyEvent);
                this.context.getEventSender().sendEvents(arrayList);
                String verifyUrl = this.context.config.getVerifyUrl();
                // The worker starts only when a handler exists and the configured verify URL is
                // non-empty.
                if (this.context.handler != null && !TextUtils.isEmpty(verifyUrl)) {
                    this.context.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FlushRunnable.this.context.startWorker(FlushRunnable.this.context.worker);
                        }
                    });
                }
            } catch (Throwable th) {
                // Any failure in sending or posting is printed and swallowed, so a send failure
                // also skips starting the worker.
                th.printStackTrace();
            }
        }
    }

    public FlushRunnable(SdkContext sdkContext) {
        this.context = sdkContext;
    }
}
