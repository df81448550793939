/*
 * Watches, per package name, how long Utils.isRunningForeground keeps returning true, and reports
 * the outcome once. track creates a TrackTask with a new request id and a scheme id from
 * ConstantInfo.schemeMap, then runs it on one shared Timer every 500 ms. checkAndReport counts
 * ticks while the check is true and sends a success report when it turns false, or a failure
 * report once the ticks reach ConstantInfo.checkDuration seconds. The static tasks map holds the
 * live tasks; a task is removed and its TimerTask cancelled when it ends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.bean.ActionReqBean;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.ThreadUtils;
import com.talnobex.common.utils.Utils;

import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TrackScheduler {

    public static final String DEFAULT_CHANNEL = "uc";
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_NONE = 0;
    public static final int STATE_PRESENT = 1;
    /**
     * Has the same value 0 as STATE_NONE, so a caller cannot tell the two apart in a returned
     * state.
     */
    public static final int STATE_IDLE = 0;
    /**
     * checkAndReport compares against a literal 500 rather than this constant, so the two must
     * change together.
     */
    public static final int INTERVAL_MS = 500;

    /**
     * Keyed by package name; startTracking skips a package already present, so each package has at
     * most one task.
     */
    public static ConcurrentHashMap<String, TrackTask> tasks = new ConcurrentHashMap<>();
    /**
     * One Timer thread runs every task's ticks in turn, so a slow check delays all the others.
     */
    public static Timer timer = new Timer();

    /**
     * Scans schemeMap and returns the first key whose value equals pkg, or -1. With duplicate
     * values, the key returned depends on the map's iteration order.
     */
    public static int findSchemeId(String pkg) {
        for (Integer key : ConstantInfo.schemeMap.keySet()) {
            if (Objects.equals(ConstantInfo.schemeMap.get(key), pkg)) {
                return key;
            }
        }
        return -1;
    }

    /**
     * Does nothing when pkg already has a task. The task is put in the map before it is scheduled,
     * and the first tick fires at once, so it sees a fully filled task.
     */
    public static void startTracking(Context context, String pkg) {
        if (tasks != null && !tasks.containsKey(pkg)) {
            TrackTask trackTask = new TrackTask();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    checkAndReport(trackTask, context);
                }
            };

            String requestId;
            // If building the id throws, the timestamp alone serves as the id.
            try {
                requestId = UUID.randomUUID().toString() + StringDecoder.decode(".") + System.currentTimeMillis();
            } catch (Throwable e) {
                requestId = "" + System.currentTimeMillis();
            }

            trackTask.setRequestId(requestId);
            trackTask.setPackageName(pkg);
            trackTask.setSchemeId(findSchemeId(pkg));
            trackTask.setTimerTask(timerTask);
            trackTask.setCount(0);
            tasks.put(pkg, trackTask);
            ThreadUtils.runOnThreadPool(() -> {
                timer.schedule(timerTask, 0L, INTERVAL_MS);
            });
        }
    }

    /**
     * time_interval is ticks times 500 ms; for example, count 6 is reported as 3000.
     */
    public static void sendTrack(TrackTask trackTask, int count, boolean ok) {
        ActionReqBean actionReqBean = new ActionReqBean();
        actionReqBean.setRequest_id(trackTask.getRequestId());
        actionReqBean.setAndroid_scheme_id(trackTask.getSchemeId());
        actionReqBean.setTime_interval(count * INTERVAL_MS);
        actionReqBean.setDp_success(ok);
        TrackReporter.getInstance().sendReport(WMDexAdHelper.baseTrackUrl, actionReqBean);
    }

    /**
     * Cancels each TimerTask before clearing the map; the shared Timer stays alive for later
     * tasks.
     */
    public static void cancelAll() {
        if (tasks != null && !tasks.isEmpty()) {
            for (Map.Entry<String, TrackTask> entry : tasks.entrySet()) {
                entry.getValue().getTimerTask().cancel();
            }
            tasks.clear();
        }
    }

    // Runs every interval: while the app stays in the foreground the counter grows;
    // leaving it within the check duration is reported as success, running out of time as failure.
    public static void checkAndReport(TrackTask trackTask, Context context) {
        try {
            int count = trackTask.getCount();
            // Ticks are compared in milliseconds. With a checkDuration of 5, the limit is reached
            // at count 10, since 10 * 500 = 5000 is not below 5000.
            if (trackTask.getCount() * 500L < ConstantInfo.checkDuration * 1000L) {
                if (Utils.isRunningForeground(context)) {
                    trackTask.setCount(count + 1);
                } else if (!trackTask.isFinished()) {
                    trackTask.setFinished(true);
                    sendTrack(trackTask, count, true);
                    cancelTask(trackTask);
                }
            } else if (!trackTask.isFinished()) {
                trackTask.setFinished(true);
                cancelTask(trackTask);
                sendTrack(trackTask, count, false);
            }
        } catch (Throwable ignored) {
            cancelTask(trackTask);
        }
    }

    /**
     * Returns STATE_UNKNOWN when no task exists at all, STATE_PRESENT when packageName has one,
     * and STATE_IDLE when only other packages do.
     */
    public static int getTaskState(String packageName) {
        return hasTasks() ? (tasks.containsKey(packageName) ? STATE_PRESENT : STATE_IDLE) : STATE_UNKNOWN;
    }

    /**
     * Starts tracking when nothing is tracked. When another package is tracked, all tasks are
     * cancelled first, so only one package is watched at a time. A package already tracked keeps
     * running.
     */
    public static void track(Context context, String packageName) {
        int state = getTaskState(packageName);
        if (state != STATE_UNKNOWN) {
            if (state == STATE_IDLE) {
                cancelAll();
                startTracking(context, packageName);
            }
        } else {
            startTracking(context, packageName);
        }
    }

    /**
     * Removing the entry lets the package be tracked again. A task no longer in the map is left
     * alone, so it is not cancelled twice.
     */
    public static void cancelTask(TrackTask trackTask) {
        if (trackTask != null && tasks != null && !tasks.isEmpty()
                && tasks.containsKey(trackTask.getPackageName())) {
            tasks.remove(trackTask.getPackageName());
            trackTask.getTimerTask().cancel();
        }
    }

    public static boolean hasTasks() {
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * State for one package. count and finished are written from the Timer thread; the other
     * fields are set once by startTracking.
     */
    public static class TrackTask {
        public boolean finished;
        public int count;
        public String requestId;
        public int schemeId;
        public String packageName;
        public TimerTask timerTask;

        public int getCount() {
            return this.count;
        }

        public int getSchemeId() {
            return this.schemeId;
        }

        public TimerTask getTimerTask() {
            return this.timerTask;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setSchemeId(int schemeId) {
            this.schemeId = schemeId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setTimerTask(TimerTask timerTask) {
            this.timerTask = timerTask;
        }
    }
}
