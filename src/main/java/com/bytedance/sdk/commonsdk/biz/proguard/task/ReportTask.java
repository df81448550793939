/*
 * Gathers custom data and insight data and passes both to the TaskExecutor. scheduleReport posts
 * the static reportTask 100 ms later. That runnable runs a fresh ReportTask with no delay and a
 * 30000 ms interval, but run itself never re-posts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.core.SdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

import java.util.Map;

public class ReportTask extends DelayedTask {
    public Context context;
    public static Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending postings of this runnable, so several scheduleReport calls
            // made close together lead to a single report.
            SdkHolder.getInstance().getHandler().removeCallbacks(this);
            SdkHolder holder = SdkHolder.getInstance();
            holder.runTask(new ReportTask(SdkHolder.getInstance().getHandler(), 0, 30000, CrashSdkHolder.getContext()));
        }
    };

    public ReportTask(Handler handler, long delayMillis, long intervalMillis, Context context) {
        super(handler, delayMillis, intervalMillis);
        this.context = context;
    }

    public static void scheduleReport() {
        SdkHolder.getInstance().postDelayed(reportTask, 100L);
    }

    @Override
    public void run() {
        Map<String, Object> map = null;
        // If fetching custom data throws, map stays null and the executor is still called with it.
        try {
            map = CrashSdkHolder.getParamsProvider().getCustomData();
        } catch (Throwable ignored) {
        }
        try {
            TaskExecutor executor = TaskExecutor.getInstance();
            Map<String, Object> insightData = com.apm.insight.entity.b.b();
            executor.execute(map, insightData);
        } catch (Throwable ignored) {
        }
    }
}
