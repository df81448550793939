package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.engine.EventDatabase;
import com.bytedance.sdk.commonsdk.biz.proguard.engine.SendConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.event.VerifyEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.pack.PackStore;

/**
 * One app id's event pipeline: its queue, settings, pack store and the sender worker that runs on
 * the given handler. Creating it starts the worker.
 */
public class SdkContext {
    public final Config config;
    public final SendConfig sendConfig;
    public final EventDatabase eventDatabase;
    public final Handler handler;
    public final SessionTracker sessionTracker;
    public final BaseTask worker;
    public volatile boolean hasFailedPacks;
    public volatile VerifyEvent verifyEvent;
    private PackStore packStore;

    public SdkContext(Context context, Config config, Handler handler) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.handler = handler;
        this.eventDatabase = new EventDatabase(app, config.getAppId());
        this.sendConfig = new SendConfig(app.getSharedPreferences("applog_sender_" + config.getAppId(), Context.MODE_PRIVATE), 60000L);
        this.sessionTracker = new SessionTracker(System.currentTimeMillis());
        this.worker = new SenderTask(this);
        startWorker(worker);
    }

    /**
     * Returns the pending verify event and clears it.
     */
    public static VerifyEvent getVerifyEvent(SdkContext context) {
        VerifyEvent event = context.verifyEvent;
        context.verifyEvent = null;
        return event;
    }

    public EventDatabase getEventSender() {
        return eventDatabase;
    }

    public synchronized PackStore getPackStore() {
        if (packStore == null) {
            packStore = new PackStore(eventDatabase);
        }
        return packStore;
    }

    /**
     * Runs the worker now instead of at its next planned time.
     */
    public void startWorker(BaseTask worker) {
        if (handler != null && worker != null) {
            handler.removeCallbacks(worker);
            handler.post(worker);
        }
    }

    public static class Config {
        private final String appId;
        private final String verifyUrl;

        public Config(String appId, String verifyUrl) {
            this.appId = appId;
            this.verifyUrl = verifyUrl;
        }

        public String getAppId() {
            return appId;
        }

        public String getVerifyUrl() {
            return verifyUrl;
        }
    }
}
