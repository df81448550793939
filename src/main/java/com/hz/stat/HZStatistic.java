/*
 * Initializes the statistics SDK. Every public init variant funnels into one private init that
 * checks the process, context, app id and channel in turn, then initializes SDKCore on the calling
 * thread and queues user registration on the thread pool. The variants differ only in the flags
 * and uid they pass: plain init uses isWzPlat false, isNeedFilePerm false and an empty uid;
 * initWzPlat uses true and true; initSingle uses false and true. Validation failures reach the
 * optional listener on the caller's thread, and registration results come from the registration
 * callback.
 */
package com.hz.stat;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.stat.bll.active.UserManager;

import java.lang.reflect.Method;

public class HZStatistic {

    /**
     * stat initialization interface
     */
    public static void init(Context context, int appId, String channelId) {
        init(context, appId, channelId, null);
    }

    /**
     * stat initialization interface, WZPlat:true
     *
     * @param uid       Account ID
     */
    public static void initWzPlat(Context context, int appId, String channelId, String uid) {
        initWzPlat(context, appId, channelId, uid, null);
    }

    /**
     * Uses reflection on ActivityThread.currentActivityThread().getProcessName() and compares the
     * result with the package name, ignoring case, so a secondary process named like "pkg:remote"
     * gives false. Any reflection failure gives true so that init is not blocked. A null context
     * throws inside the try and so also gives true, which leaves init's null check to reject it.
     */
    private static boolean isMainProcess(Context context) {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Method processName = activityThreadClass.getDeclaredMethod("getProcessName");
            processName.setAccessible(true);
            String app = (String) processName.invoke(activityThread);
            if (context.getPackageName().equalsIgnoreCase(app)) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            // need to do nothing
        }
        return true;
    }

    /**
     * stat initialization interface
     */
    public static void init(Context context, int appId, String channelId, HZStatisticInitListener listener) {
        init(context, appId, channelId, false, false, "", listener);
    }


    /**
     * WZPlat:true
     *
     * @param uid       Account ID
     */
    public static void initWzPlat(Context context, int appId, String channelId, String uid, HZStatisticInitListener listener) {
        init(context, appId, channelId, true, true, uid, listener);
    }

    private static void init(final Context context, final int appId, final String channelId, final boolean isWzPlat, boolean isNeedFilePerm, final String uid, final HZStatisticInitListener listener) {
        // The checks run in this order, and the first one that fails reports its message and
        // returns before anything is initialized.
        if (!isMainProcess(context)) {
            if (listener != null) {
                listener.onFail("init fail, is not Main Process");
            }
            return;
        }
        if (context == null) {
            if (listener != null) {
                listener.onFail("init fail, context is null!");
            }
            return;
        }
        // Zero or negative ids are rejected; a valid id goes to SDKCore as a decimal string, so
        // 1001 becomes "1001".
        if (appId <= 0) {
            if (listener != null) {
                listener.onFail("init fail, appId is null!");
            }
            return;
        }
        if (TextUtils.isEmpty(channelId)) {
            if (listener != null) {
                listener.onFail("init fail, channelId is null!");
            }
            return;
        }
        // SDKCore is set up synchronously before the worker is queued, so it is already
        // initialized when registration starts.
        SDKCore.getInstance().init(context, appId + "", channelId, uid, isWzPlat);
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... objects) {
                try {
                    // UserManager's result is forwarded to the listener unchanged.
                    UserManager.getInstance().init(isWzPlat, isNeedFilePerm, new UserManager.UserRegisterCallBack() {
                        @Override
                        public void onSuccess() {
                            //Registration completed
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (listener != null) {
                                listener.onFail(msg);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // An exception thrown while starting registration becomes onFail with its
                    // message; a null message shows as "null".
                    if (listener != null) {
                        listener.onFail("stat init fail, errMsg: " + e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Passes isWzPlat false but isNeedFilePerm true, together with the caller's uid.
     */
    public static void initSingle(Context context, int appId, String channelId, String uid, HZStatisticInitListener listener) {
        init(context, appId, channelId, false, true, uid, listener);
    }


}
