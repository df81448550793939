/*
 * Recycles drawable resources while guarding against re-entry. A dispatch that arrives while a
 * recycle is already running is posted as message 1 to a main-looper handler instead, and that
 * handler's callback recycles it later. The dispatching flag is the only state shared between
 * calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback((byte) 0));
    public boolean dispatching = false;

    public static final class HandlerCallback implements Handler.Callback {
        public HandlerCallback() {
        }

        public HandlerCallback(byte b) {
            this();
        }

        @Override
        public final boolean handleMessage(Message message) {
            // Messages with any other code are left to other handling by returning false.
            if (message.what != 1) {
                return false;
            }
            ((DrawableResource) message.obj).recycle();
            return true;
        }
    }

    public final void dispatch(DrawableResource<?> resource) {
        ImageUtils2.assertMainThread();
        if (this.dispatching) {
            // Re-entrant call: post it so it runs after the current one.
            this.handler.obtainMessage(1, resource).sendToTarget();
            return;
        }
        // The flag is set around recycle so that a recycle which itself calls dispatch gets queued
        // rather than nested.
        this.dispatching = true;
        resource.recycle();
        this.dispatching = false;
    }
}
