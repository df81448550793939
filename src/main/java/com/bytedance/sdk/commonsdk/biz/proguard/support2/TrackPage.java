package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.sdk.commonsdk.biz.proguard.logger.DefaultLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.logger.Logger2;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * The tracker of one app id: its logger, its auto-track settings and the events built for it
 * (the newest MAX_EVENTS are kept).
 */
public class TrackPage {
    private static final int MAX_EVENTS = 500;
    public final String id;
    public final Logger2 logger = new DefaultLogger();
    private final InitConfig initConfig;
    private final LinkedList<com.bytedance.bdtracker.a> events = new LinkedList<>();

    public TrackPage(String id, InitConfig initConfig) {
        this.id = id;
        this.initConfig = initConfig;
        logger.setAppId(id);
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public boolean isAutoTrackPageIgnored(String pageName) {
        return initConfig != null && initConfig.ignoredPages.contains(pageName);
    }

    public synchronized void receive(com.bytedance.bdtracker.a event) {
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        events.add(event);
    }

    public static class InitConfig {
        public final Set<String> ignoredPages = new HashSet<>();
        private final boolean autoTrackFragmentEnabled;

        public InitConfig(boolean autoTrackFragmentEnabled) {
            this.autoTrackFragmentEnabled = autoTrackFragmentEnabled;
        }

        public boolean isAutoTrackFragmentEnabled() {
            return autoTrackFragmentEnabled;
        }
    }
}
