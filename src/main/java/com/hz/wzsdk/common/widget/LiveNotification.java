package com.hz.wzsdk.common.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.RomUtils;
import com.hz.wzsdk.common.R;

import java.util.List;

public class LiveNotification {

    /**
     * Used as the channel id, the channel name and the description, and is also written as the
     * provider's channelId column.
     */
    private static String channelId = "JW";
    /**
     * Set only by create. notifyText edits these views and then posts the notification again.
     */
    private static RemoteViews remoteViews;
    private static NotificationManager notificationManager;
    private static Notification notification;

    /**
     * Does nothing until create has set notificationManager. It blanks both provider columns so
     * other apps' scans no longer find an id from this app.
     */
    public static void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(2000101);
            setNotifyProvider("", "");
        }
    }

    public static void create(Context context) {
        if (RomUtils.isVivo()) return;
        // These starting texts show until the first notifyText replaces them.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_weather);
        remoteViews.setTextViewText(R.id.current_coin, "0");
        remoteViews.setTextViewText(R.id.current_status, "0");
        remoteViews.setTextViewText(R.id.current_status_title, "账户余额");
        remoteViews.setTextViewText(R.id.go_earn, "去赚钱");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before the builder uses channelId, because API 26+ needs the
        // channel to exist.
        setNotificationChannel(notificationManager);
        Intent clickIntent = new Intent();
        // The implicit intent is limited to this app by setPackage, and its action is the package
        // name plus ".main_action". With FLAG_UPDATE_CURRENT, a matching PendingIntent keeps
        // request code 20009 and has its extras replaced.
        clickIntent.setAction(AppUtils.getAppPackageName(context) + ".main_action");
        clickIntent.setPackage(AppUtils.getAppPackageName(context));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20009, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing and not auto-cancelled, so a tap leaves it in place. It has no sound or
        // vibration and uses the same RemoteViews for the collapsed, expanded and heads-up
        // layouts.
        notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(null)
                .setOngoing(true)
                .setAutoCancel(false)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(0)
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .build();
    }

    /**
     * Returns the first non-empty notifyId found in any other installed app's provider, or null.
     * This app's own provider and the listed packages are never queried. A failing or missing provider
     * only skips that app.
     */
    private static NotifyChannel getProviderNotifyId() {
        // The list includes this app, which the filter below skips.
        List<String> installAppList = AppUtils.getInstallAppListIncludeSelf(SDKCore.getContext());
        if (installAppList.isEmpty()) return null;
        ContentResolver contentResolver = SDKCore.getContext().getContentResolver();
        Cursor cursor = null;
        for (String app : installAppList) {
            try {
                // Skips empty names, this app's own package, and a fixed set of package names and
                // prefixes matched with startsWith, equals or contains.
                if (!TextUtils.isEmpty(app) &&
                        !app.equals(SDKCore.getContext().getPackageName()) &&
                        !app.startsWith("com.tencent") &&
                        !app.equals("com.sina.weibo") &&
                        !app.contains("com.qzone") &&
                        !app.contains("com.alibaba.android.rimet") &&
                        !app.contains("com.eg.android.AlipayGphone")
                ) {
                    // Asks only for the notifyId column. The first non-empty value returns at
                    // once, so apps later in installAppList are not queried.
                    cursor = contentResolver.query(Uri.parse("content://com.wz.common.provider." + app + "/notification"), new String[]{"notifyId"}, null, null, null);
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(0);
                        if (!TextUtils.isEmpty(id)) {
                            NotifyChannel notifyChannel = new NotifyChannel();
                            notifyChannel.setNotifyId(id);
                            notifyChannel.setPackageName(app);
                            LogUtils.d("LiveNotification", "getProviderNotifyId from " + app + " provider  ===> notifyId : " + id);
                            cursor.close();
                            return notifyChannel;
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // apps without a readable provider are skipped
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs only on API 26 and up, because earlier versions have no channels and use the builder's
     * priority, sound and vibration settings.
     */
    private static void setNotificationChannel(@NonNull NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelId);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * The lock only guards handing the task to the pool; the provider write runs later without it.
     * The update has no selection, so which rows change is up to the provider, and any failure is
     * printed and ignored.
     */
    private static void setNotifyProvider(String notifyId, String channelId) {
        synchronized (DeviceIdConfig.class) {
            TaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        ContentResolver contentResolver = SDKCore.getContext().getContentResolver();
                        String uriStr = "content://com.wz.common.provider." + SDKCore.getContext().getPackageName() + "/notification";
                        Uri uri = Uri.parse(uriStr);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("notifyId", notifyId);
                        contentValues.put("channelId", channelId);
                        contentResolver.update(uri, contentValues, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * An empty money value shows "0". An empty status shows "0/0" when hasTask is set and "0"
     * otherwise, and hasTask also switches the title and button labels.
     */
    public static void notifyText(String money, String status, boolean hasTask) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                NotifyChannel notifyChannel = null;
                try {
                    // Any Throwable from the scan is caught so the pool task keeps going. A failed
                    // scan counts as no other owner.
                    notifyChannel = getProviderNotifyId();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Stops only when another package's provider reports exactly the id this class
                // posts with.
                if (notifyChannel != null && "2000101".equals(notifyChannel.getNotifyId()) && !SDKCore.getContext().getPackageName().equals(notifyChannel.getPackageName())) {
                    LogUtils.e("LiveNotification", "已经有节点展示了常驻通知栏");
                    return;
                }
                if (RomUtils.isVivo()) return;
                // RemoteViews edits and notify run on the main thread.
                TaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remoteViews == null) return;
                        if (notification == null) create(SDKCore.getContext());
                        if (TextUtils.isEmpty(money))
                            remoteViews.setTextViewText(R.id.current_coin, "0");
                        else remoteViews.setTextViewText(R.id.current_coin, money);
                        if (hasTask) {
                            remoteViews.setTextViewText(R.id.current_status_title, "任务进度");
                            remoteViews.setTextViewText(R.id.go_earn, "做任务");
                            if (TextUtils.isEmpty(status))
                                remoteViews.setTextViewText(R.id.current_status, "0/0");
                            else remoteViews.setTextViewText(R.id.current_status, status);
                        } else {
                            remoteViews.setTextViewText(R.id.current_status_title, "账户余额");
                            remoteViews.setTextViewText(R.id.go_earn, "去赚钱");
                            if (TextUtils.isEmpty(status))
                                remoteViews.setTextViewText(R.id.current_status, "0");
                            else remoteViews.setTextViewText(R.id.current_status, status);
                        }
                        // Posting under the same id replaces the existing notification rather than
                        // adding another. The provider record then lets other apps' scans see that
                        // this app owns it.
                        notificationManager.notify(2000101, notification);
                        setNotifyProvider("2000101", channelId);
                    }
                });
            }
        });
    }

    /**
     * Result of a provider scan: the id found and the package whose provider reported it.
     */
    public static class NotifyChannel {

        private String notifyId;
        private String packageName;

        public String getNotifyId() {
            return notifyId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setNotifyId(String notifyId) {
            this.notifyId = notifyId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

}
