package com.hz.wzsdk.core.bll;

/**
 * Told by AppEventManager when the popup/ad status changes.
 */
public interface AppStatusObserver {
    void changeToStatus(AppEventManager.AppStatus appStatus);

    /**
     * No status is left; queued events may run.
     */
    void changeToIdle();
}
