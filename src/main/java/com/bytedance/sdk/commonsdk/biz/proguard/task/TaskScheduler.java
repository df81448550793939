/*
 * Collects DelayedTasks at construction and starts them together in execute. Only when
 * NetworkStatus.isMainProcess is true does it add a DeviceIdCheckTask that starts at once and
 * retries every 15000 ms. Otherwise the list stays empty and execute only logs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.common.ErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.common.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务调度, 统筹需要执行的任务, 也不会马上执行, 注册完任务统一执行
 */
public final class TaskScheduler {
    public List<DelayedTask> tasks = new ArrayList<>(3);

    public TaskScheduler(Handler handler, Context context) {
        boolean isMainProcess = NetworkStatus.isMainProcess(context);
        if (isMainProcess) {
            tasks.add(new DeviceIdCheckTask(handler, 0L, 15000L));
        }
    }

    public static TaskScheduler create(Handler handler, Context context) {
        return new TaskScheduler(handler, context);
    }

    public void execute() {
        ErrorReporter.log("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
        for (DelayedTask delayedTask : tasks) {
            // Each start is wrapped so that one task that throws does not keep the rest from
            // starting.
            try {
                delayedTask.start();
            } catch (Throwable ignored) {
            }
        }
    }
}
