/*
 * Runnable that performs one upload pass when posted through SdkHolder.post, either by start with
 * no delay or by schedule. It first calls AppInitializer.initialize. Then, if the task's own
 * context has network, it hands a NetworkUtils value to the UploadSwitch singleton; otherwise it
 * makes a NativeImpl call. Whatever happens in that step, the finally block submits work to
 * TaskExecutor under the crash SDK's process name and may build and execute a TaskScheduler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import android.content.Context;

import com.apm.insight.nativecrash.NativeImpl;
import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.init.AppInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.SdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NetworkStatus;

/**
 * Crash report uploader task.
 */
public final class CrashUploadTask implements Runnable {
    public Context context;

    public CrashUploadTask(Context context) {
        this.context = context;
    }

    /**
     * Schedules the task without delay.
     */
    public static void start(Context context) {
        schedule(context, 0);
    }

    /**
     * Schedule the upload task.
     */
    public static void schedule(Context context, int delay) {
        // The delay goes unchanged to SdkHolder.post, so start is just schedule with 0.
        SdkHolder.getInstance().post(new CrashUploadTask(context), delay);
    }

    /**
     * Returns true if the upload switch is enabled or the network is unavailable.
     */
    public static boolean shouldUpload() {
        // Network is checked on CrashSdkHolder's context, not on any task's own context.
        return UploadSwitch.getInstance().isEnabled() || !NetworkStatus.isNetworkAvailable(CrashSdkHolder.getContext());
    }

    @Override
    public void run() {
        // Initialization failures are swallowed so the network step and the finally block still
        // run.
        try {
            AppInitializer.initialize();
        } catch (Throwable e) {
            // ignored
        }
        try {
            if (NetworkStatus.isNetworkAvailable(CrashUploadTask.this.context)) {
                UploadSwitch switchInfo = UploadSwitch.getInstance();
                switchInfo.updateNetwork(NetworkUtils.M2gtođM2gtoঢđ(CrashUploadTask.this.context));
            } else {
                NativeImpl.Xrf33ĬXrf33ࡂĬ();
            }
        } catch (Throwable e) {
            // Errors from the network branch are only reported, and the finally block runs
            // regardless.
            ErrorReporter.report(e);
        } finally {
            TaskExecutor.getInstance().submit(CrashSdkHolder.getInstance().processName(), com.apm.insight.entity.b.b());
            // A scheduler is built only when both the handler and the value from com.apm.insight.a
            // are non-null.
            if (SdkHolder.getInstance().getHandler() != null &&
                    com.apm.insight.a.fjJQ4lĄfjJQ4lৌĄ() != null) {
                (TaskScheduler.create(SdkHolder.getInstance().getHandler(),
                        CrashUploadTask.this.context)
                ).execute();
            }
        }
    }
}
