/*
 * Wraps runtime permission requests and the follow-up when the user refuses: a refusal dialog
 * whose confirm button opens the settings page and checks again. It also opens system settings for
 * notifications, overlays and battery optimisation. A chained check (notifications, then overlay,
 * then battery) reports each enabled capability to the reward endpoint and remembers a non-error
 * result in shared preferences. Request outcomes reach callers through PermissionResultCallback,
 * and the chained check ends with CheckCallback.onCpmplete.
 */
package com.hz.wzsdk.core.bll;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 权限获取处理类
 * </p>
 */
public class PermissionsTask {
    public static final int REQUEST_CODE_OPEN_NOTIFICATION = 0x0011;

    /**
     * 通知开关
     */
    public static final String NOTIFICATION_TASK_KEY = "PLAT_NOTICE_POWER";
    /**
     * Preference flag set true once the notification report gets a non-error response, and reset
     * to false whenever notifications are found disabled.
     */
    public static final String NOTIFICATION_KEY = "notification_key";
    /**
     * 浮层开关
     */
    private static final String ALERT_WINDOW_TASK_KEY = "OPEN_FLOAT_PERMISSION";
    /**
     * Same rule as NOTIFICATION_KEY, for the overlay permission.
     */
    public static final String ALERT_WINDOW_KEY = "alert_window_key";

    /**
     * 省电开关
     */
    private static final String POWER_TASK_KEY = "OPEN_SAVE_POWER_OPTIMIZE";
    /**
     * Same rule as NOTIFICATION_KEY, for the battery-optimisation exemption.
     */
    public static final String POWER_KEY = "power_key";

    /**
     * This single static field is shared by every request and holds the dialog assigned last. Each
     * dialog's callbacks dismiss that dialog itself.
     */
    private static PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Set true by startNotificationSetting before it leaves for the settings screen; nothing in
     * this class clears it, so callers read it through the getter and reset it through the setter.
     */
    private static boolean isOpenNotification=false;



    public static boolean isIsOpenNotification() {
        return isOpenNotification;
    }

    public static void setIsOpenNotification(boolean isOpenNotification) {
        PermissionsTask.isOpenNotification = isOpenNotification;
    }


    /**
     * Runs when the chained check has passed all three steps, whatever the reports returned.
     */
    public interface CheckCallback {
        void onCpmplete();
    }

    /**
     * 常规性权限请求,如果用户勾选了不再提示之后则再也不弹出权限申请对话框
     *权限展示框
     * @param tips 拒绝权限之后的提示信息
     */
    public static void checkPermissions(Activity activity, String[] permissions, String tips,PermissionResultCallback callback) {
        // When everything is already granted, no request is made and the callback gets the whole
        // input list with all set to true.
        if (!RuntimePermissions.hasPermissions(activity, permissions)) {// 需要请求权限
            RuntimePermissions.with(activity)
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Passes the library's granted list and its all flag through
                            // unchanged.
                            if(callback!=null){
                                callback.onGranted(permissions,all);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A plain denial (never false) ends here with no callback; only a
                            // permanent denial shows the refusal dialog.
                            if (never) {
                                try {
                                    // The one-element array lets the anonymous callbacks reach the
                                    // dialog, which exists only after showPermissionRefuseDialog
                                    // has returned, with those callbacks already passed in.
                                    final PermissionRefuseDialog[] dialog = new PermissionRefuseDialog[1];
                                    dialog[0] = mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tips,
                                            new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                @Override
                                                public void onConfer() {
                                                    // A grant from the settings page dismisses the
                                                    // dialog and reports the denied list as granted with
                                                    // all true; onDenied does nothing, so the dialog
                                                    // stays and the callback hears nothing.
                                                    RuntimePermissions.openSettingsPageAndCheck(activity,permissions,new PermissionPageCallback() {
                                                        @Override
                                                        public void onGranted() {
                                                            //权限获取成功
                                                            dialog[0].dismiss();
                                                            if (callback != null) {
                                                                callback.onGranted(permissions,true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied() {

                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onIgnore() {
                                                    // Ignoring only dismisses the dialog; the caller's
                                                    // callback is not told.
                                                    dialog[0].dismiss();
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        }else {
            if(callback!=null){
                callback.onGranted(Arrays.asList(permissions),true);
            }
        }

    }

    /**
     * 强制性权限申请,如果用户勾选了不再提示之后则再次弹出权限申请对话框
     *
     * @param tips 拒绝权限之后的提示信息
     */
    public static void checkForcePermissions(Activity activity, String[] permissions, String tips,PermissionResultCallback callback) {
        // Unlike checkPermissions, any denial, permanent or not, shows the refusal dialog, through
        // the overload with an extra true argument, and the dialog's onIgnore does nothing.
        if (!RuntimePermissions.hasPermissions(activity, permissions)) {// 需要请求权限
            RuntimePermissions.with(activity)
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if(callback!=null){
                                callback.onGranted(permissions,all);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            try {
                                final PermissionRefuseDialog[] dialog = new PermissionRefuseDialog[1];
                                dialog[0] = mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tips, true,
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onConfer() {
                                                RuntimePermissions.openSettingsPageAndCheck(activity,permissions,new PermissionPageCallback() {
                                                    @Override
                                                    public void onGranted() {
                                                        //权限获取成功
                                                        dialog[0].dismiss();
                                                        if (callback != null) {
                                                            callback.onGranted(permissions,true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onDenied() {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onIgnore() {

                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

        }else {
            if(callback!=null){
                callback.onGranted(Arrays.asList(permissions),true);
            }
        }
    }

    public static void checkFileAndPhonePermission(Activity activity,PermissionResultCallback callback) {
            // The same array is checked, requested and, when it is already granted, passed back
            // whole with all true.
            String[] deniedPermissions = PermissionUtils.getExternalStorageAndReadPhonePermission(activity);
            if (!RuntimePermissions.hasPermissions(activity, deniedPermissions)) {// 需要请求权限
                RuntimePermissions.with(activity)
                        .permission(deniedPermissions)
                        .request(new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if(callback!=null){
                                    callback.onGranted(permissions,all);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // As in checkPermissions, only a permanent denial gets past this
                                // point; a plain one ends without a callback.
                                if (never) {
                                    try {
                                        // The message depends on the app's target SDK and on which
                                        // of the requested permissions were denied; the starting
                                        // value is the phone-information message.
                                        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                                        String tips="请打开获取手机信息权限，否则将无法使用此功能！";
                                        // From target 30 up: two denials get the combined message,
                                        // one denial that includes MANAGE_EXTERNAL_STORAGE gets
                                        // the file message, and anything else keeps the
                                        // phone-information message.
                                        if(targetSdkVersion>=30){
                                            if(permissions.size()==2){
                                                tips="请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                                            }else {
                                                if(permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                                                    tips="请打开文件读写权限，否则将无法使用此功能！";
                                                }
                                            }
                                        }else {
                                            // Below target 30: three denials get the combined
                                            // message; two without READ_PHONE_STATE get the file
                                            // message; two with it get the combined message;
                                            // READ_PHONE_STATE alone keeps the phone-information
                                            // message; any other single denial gets the file
                                            // message.
                                            if(permissions.size()==3){
                                                tips="请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                                            }else if(permissions.size()==2&&!permissions.contains(Manifest.permission.READ_PHONE_STATE)){
                                                tips="请打开文件读写权限，否则将无法使用此功能！";
                                            } else if(permissions.size()==2){
                                                //其它两个权限
                                                tips="请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                                            }
                                            else if(permissions.size()==1&&permissions.contains(Manifest.permission.READ_PHONE_STATE)){
                                                //只拒绝获取手机信息权限

                                            }else {
                                                //只拒绝读取文件读写权限
                                                tips="请打开文件读写权限，否则将无法使用此功能！";
                                            }
                                        }
                                        // Same dialog flow as checkPermissions, using the message
                                        // chosen above.
                                        final PermissionRefuseDialog[] dialog = new PermissionRefuseDialog[1];
                                        dialog[0] = mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tips,
                                                new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                    @Override
                                                    public void onConfer() {

                                                        RuntimePermissions.openSettingsPageAndCheck(activity,permissions,new PermissionPageCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                //权限获取成功
                                                                dialog[0].dismiss();
                                                                if (callback != null) {
                                                                    callback.onGranted(permissions,true);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied() {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onIgnore() {
                                                        dialog[0].dismiss();
                                                    }

                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        });

            }else {
                if(callback!=null){
                    callback.onGranted(Arrays.asList(deniedPermissions),true);
                }
            }

    }


    public static void startNotificationSetting(Context context) {
        // The flag is raised before the intent is built, so it is already set when startActivity
        // runs.
        isOpenNotification=true;
        Intent intent = new Intent();
        // From API 26 the app details page is opened with NEW_TASK; below that, the notification
        // settings action carries the package name and uid as extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
        } else {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", AppUtils.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * Both result callbacks are empty, so the outcome is seen only by checking the permission
     * again later, as checkAlertWindow does.
     */
    public static void startAlertWindow(FragmentActivity activity) {
        final String[] permissions = new String[]{
                Manifest.permission.SYSTEM_ALERT_WINDOW
        };
        RuntimePermissions.with(activity)
                .permission(permissions)
                .request(new PermissionResultCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * 启动后台耗电优化动作
     *
     * @param context
     */
    public static void startPowerOptimize(Context context) {
        // Asks the system to exempt this package from battery optimisation; checkPower later reads
        // the outcome through isIgnoringBatteryOptimizations.
        Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + AppUtils.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Starts the chain notification, overlay, battery; each step hands over to the next whether or
     * not it reported.
     */
    public static void checkTask(Context context) {
        checkNotification(context);
    }

    public static void checkTask(Context context, CheckCallback callback) {
        checkNotification(context, callback);
    }

    private static void checkNotification(Context context) {
        checkNotification(context, null);
    }

    /**
     * Three cases: disabled clears the flag and moves on without reporting; enabled with the flag
     * already set moves on; enabled and unflagged records an event and reports. Example:
     * notifications on with the flag false reports once; the next run finds the flag true and
     * skips; turning notifications off resets the flag, so enabling them again reports again.
     */
    private static void checkNotification(Context context, CheckCallback callback) {
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        boolean isOpened = from.areNotificationsEnabled();
        if (!isOpened) {
            SPUtils.putBoolean(NOTIFICATION_KEY, false);
            checkAlertWindow(context, callback);
            return;
        }
        if (SPUtils.getBoolean(NOTIFICATION_KEY, false)) {
            checkAlertWindow(context, callback);
            return;
        }

        // The event is recorded before the report is queued, and its listener ignores both
        // outcomes.
        DataApi.getInstance().addEventAction(11, NOTIFICATION_TASK_KEY, new IEventListener() {
            @Override
            public void onSuccess(String dataResult) {
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        report(NOTIFICATION_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only a non-error response sets the flag, so an error response leads to another
                // report on the next run.
                if (!resultBean.getError()) {
                    SPUtils.putBoolean(NOTIFICATION_KEY, true);
                }
                // The chain goes on after both success and failure, so one step's report cannot
                // stop the later steps.
                checkAlertWindow(context, callback);
            }

            @Override
            public void onFail(String errorMessage) {
                checkAlertWindow(context, callback);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * Same three cases as the notification step, for the overlay permission and without the extra
     * event call.
     */
    private static void checkAlertWindow(Context context, CheckCallback callback) {
        boolean isop = RuntimePermissions.hasPermissions(context, Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (!isop) {
            SPUtils.putBoolean(ALERT_WINDOW_KEY, false);
            checkPower(context, callback);
            return;
        }
        if (SPUtils.getBoolean(ALERT_WINDOW_KEY, false)) {
            checkPower(context, callback);
            return;
        }

        report(ALERT_WINDOW_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    SPUtils.putBoolean(ALERT_WINDOW_KEY, true);
                }
                checkPower(context, callback);
            }

            @Override
            public void onFail(String errorMessage) {
                checkPower(context, callback);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * Last step: every branch calls onCpmplete when a callback was given; with no callback, a
     * report only updates the flag.
     */
    private static void checkPower(Context context, CheckCallback callback) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True means the app is already exempt from battery optimisation, the state
        // startPowerOptimize asks for.
        boolean b = powerManager.isIgnoringBatteryOptimizations(AppUtils.getPackageName());
        if (!b) {
            SPUtils.putBoolean(POWER_KEY, false);
            if (callback != null) {
                callback.onCpmplete();
            }
            return;
        }

        if (SPUtils.getBoolean(POWER_KEY, false)) {
            if (callback != null) {
                callback.onCpmplete();
            }
            return;
        }

        report(POWER_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    SPUtils.putBoolean(POWER_KEY, true);
                }
                if (callback != null) {
                    callback.onCpmplete();
                }
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onCpmplete();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * Queued through executeSingleTask; the request body holds num 0 and the task key, and the
     * observer gets the reportReward result, on which each caller here sets its flag only when
     * getError is false.
     */
    public static void report(String taskKey, CommonObserver observer) {
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("num", 0);
                map.put("taskKey", taskKey);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(map)),
                        observer);
            }
        });
    }
}
