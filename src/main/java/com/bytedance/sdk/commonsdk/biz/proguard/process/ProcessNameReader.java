package com.bytedance.sdk.commonsdk.biz.proguard.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;

/** The name of the current process. */
public final class ProcessNameReader {

    private final String processName;

    private ProcessNameReader(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }

    public static ProcessNameReader read(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new ProcessNameReader(Application.getProcessName());
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return new ProcessNameReader(info.processName);
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = 0;
            for (int n; len < buf.length && (n = in.read()) > 0; ) {
                buf[len++] = (byte) n;
            }
            return new ProcessNameReader(new String(buf, 0, len, "UTF-8"));
        } catch (Exception e) {
            return new ProcessNameReader(context.getPackageName());
        }
    }
}
