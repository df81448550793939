/*
 * Buffers service events, log entries and API events in three bounded queues until start is
 * called, then drains each queue once on a TaskExecutor thread and hands every item to the given
 * SDKMonitor. The add methods lock the list they write to, and the drain copies and clears each
 * list under that same lock, so reporting runs outside the lock. The drain handles services first,
 * then logs, then API events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.TaskExecutor;

import java.util.LinkedList;
import java.util.List;

public class MonitorReporter {

    public final LinkedList<ServiceEvent> serviceEvents = new LinkedList<>();
    public final LinkedList<LogEntry> logEntries = new LinkedList<>();
    public final LinkedList<ApiEvent> apiEvents = new LinkedList<>();
    /**
     * Set on the first start call so that later calls return at once. Only one drain is ever
     * scheduled, so events added after it stay queued.
     */
    public boolean started;
    /**
     * The size check runs before the add, so a queue can hold maxQueueSize + 1 items. With 200
     * items the new one is simply added, giving 201; with 201, the head is polled and the new one
     * added, keeping 201.
     */
    public int maxQueueSize = 200;

    public void addServiceEvent(ServiceEvent event) {
        if (event == null) {
            return;
        }
        synchronized (serviceEvents) {
            // poll removes the head, so under overload the oldest events are evicted and the
            // newest kept.
            if (serviceEvents.size() > maxQueueSize) {
                serviceEvents.poll();
            }
            serviceEvents.add(event);
        }
    }

    public void start(final SDKMonitor sdkMonitor) {
        if (started) {
            return;
        }
        started = true;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // If any report throws, the rest of the drain stops silently, and items already
                // copied out of their queue are not reported.
                try {
                    // ServiceEvent
                    List<ServiceEvent> serviceEventsCopy = null;
                    synchronized (serviceEvents) {
                        // Copying and clearing under the lock lets add calls continue while
                        // reports are sent. Items added meanwhile stay in the queue.
                        serviceEventsCopy = new LinkedList<>(serviceEvents);
                        serviceEvents.clear();
                    }
                    for (ServiceEvent serviceEvent : serviceEventsCopy) {
                        reportServiceEvent(sdkMonitor, serviceEvent);
                    }
                    // LogEntry
                    List<LogEntry> logEntriesCopy = null;
                    synchronized (logEntries) {
                        logEntriesCopy = new LinkedList<>(logEntries);
                        logEntries.clear();
                    }
                    for (LogEntry logEntry : logEntriesCopy) {
                        reportLogEntry(sdkMonitor, logEntry);
                    }
                    // ApiEvent
                    List<ApiEvent> apiEventsCopy = null;
                    synchronized (apiEvents) {
                        apiEventsCopy = new LinkedList<>(apiEvents);
                        apiEvents.clear();
                    }
                    for (ApiEvent apiEvent : apiEventsCopy) {
                        reportApiEvent(sdkMonitor, apiEvent);
                    }

                } catch (Throwable ta) {
                }
            }
        });
    }

    public void addApiEvent(ApiEvent event) {
        if (event == null) {
            return;
        }
        synchronized (apiEvents) {
            if (apiEvents.size() > maxQueueSize) {
                apiEvents.poll();
            }
            apiEvents.add(event);
        }
    }

    public void addLogEntry(LogEntry event) {
        if (event == null) {
            return;
        }
        synchronized (logEntries) {
            if (logEntries.size() > maxQueueSize) {
                logEntries.poll();
            }
            logEntries.add(event);
        }
    }

    public final void reportApiEvent(SDKMonitor sdkMonitor, final ApiEvent apiEvent) {
        // Events with an empty apiName are skipped. "api_error" goes to monitorApiError, "api_all"
        // goes to monitorSLA, and any other name is silently dropped.
        if (apiEvent == null || TextUtils.isEmpty(apiEvent.apiName)) {
            return;
        }
        if (apiEvent.apiName.equals("api_error")) {
            sdkMonitor.monitorApiError(
                    apiEvent.startTime, apiEvent.duration,
                    apiEvent.service, apiEvent.requestUrl, apiEvent.requestId,
                    apiEvent.statusCode, apiEvent.extras);
        } else if (apiEvent.apiName.equals("api_all")) {
            sdkMonitor.monitorSLA(
                    apiEvent.startTime, apiEvent.duration,
                    apiEvent.service, apiEvent.requestUrl, apiEvent.requestId,
                    apiEvent.statusCode, apiEvent.extras);
        }

    }

    public final void reportLogEntry(SDKMonitor sdkMonitor, final LogEntry logEntry) {
        if (logEntry == null) {
            return;
        }
        // Log entries are forwarded without any content check, even when message is empty.
        sdkMonitor.monitorCommonLogInternal(logEntry.message, logEntry.data, logEntry.timestamp);
    }

    public final void reportServiceEvent(SDKMonitor sdkMonitor, final ServiceEvent serviceEvent) {
        // A service event without a name is dropped; otherwise every field is passed through
        // unchanged.
        if (serviceEvent == null || TextUtils.isEmpty(serviceEvent.serviceName)) {
            return;
        }
        sdkMonitor.monitorService(serviceEvent.serviceName, serviceEvent.status, serviceEvent.dimensions, serviceEvent.metrics,
                serviceEvent.logExtra, serviceEvent.tags, serviceEvent.timestamp
        );
    }
}
