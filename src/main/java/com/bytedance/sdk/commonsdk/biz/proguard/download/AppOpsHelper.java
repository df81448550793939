package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** App-op checks for a permission. */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    /** AppOpsManager mode of the op for the uid and package, or 1 (MODE_IGNORED) when it cannot be read. */
    public static int noteOp2(Context context, String op, int uid, String packageName) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return manager.noteOpNoThrow(op, uid, packageName);
        } catch (Throwable e) {
            return AppOpsManager.MODE_IGNORED;
        }
    }

    /** Mode of the op that belongs to the permission, for this app. */
    public static int resolveStatus(Context context, String permission, String packageName) {
        String op = resolveString(permission);
        if (op == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        return noteOp2(context, op, Process.myUid(), packageName);
    }

    /** The app op of a permission, or null when it has none. */
    public static String resolveString(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }
}
