/*
 * A Handler that forwards each non-null message to a listener it holds only weakly, so the handler
 * does not keep the listener reachable. Once the listener is collected, messages still get the
 * base handling but go no further.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    
    public WeakReference<MessageListener> listenerRef;
    
    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            // Base handling runs first. The weak reference is read once into a local, so the null
            // check and the call use the same object even if it is cleared in between.
            super.handleMessage(msg);
            MessageListener listener = listenerRef.get();
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    
    public interface MessageListener {
        void onMessage(Message msg);
    }
}
