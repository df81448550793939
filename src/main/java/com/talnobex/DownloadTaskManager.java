/*
 * Runs as a process-wide singleton that fans download lifecycle events out to observers, keeps
 * per-task progress notifications current and reports exposure URLs. Each callback of the listener
 * field forwards to every entry in listeners first. It then forwards to keyedListeners whose
 * hashed key equals the event's taskKey, updates the notification builder stored under that
 * taskKey, and finally hands an event name to reportExposureEvent. A network listener registered
 * in the constructor resumes the tasks parked in networkWaitingTasks once a network type other
 * than -1 is reported.
 */
package com.talnobex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DefaultTaskDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadAppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTaskBase;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ExposeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.download.InsightLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download.Md5Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.download.PackageUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.download.TaskDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.download.TaskStore;
import com.ixvovo.openadsdk.download.IDownloadInfoFilter;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {


    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    public static volatile DownloadTaskManager instance;
    public TaskDispatcher dispatcher = null;
    public SharedPreferences sharedPreferences;
    public TaskStore taskStore;
    /**
     * Minimum gap between progress fan-outs. It works with lastProgressTime, one timestamp for the
     * whole manager, so progress from any task counts against the same window.
     */
    public final int progressIntervalMs = 300;
    public long lastProgressTime = 0;
    /**
     * While null, reportExposureEvent sends nothing; when set, it supplies the start and finish
     * URL lists.
     */
    public IDownloadInfoFilter downloadInfoFilter;


    public List<DownloadTaskBase> pendingDownloads = new Vector<>();
    /**
     * Each pair holds a raw key and a listener; matchesPair hashes the key with Md5Utils.md5 and
     * compares it with the event's taskKey, so a listener only hears events for that task.
     */
    public final Vector<Pair<String, DownloadListener>> keyedListeners = new Vector<>();
    public final Vector<DownloadListener> listeners = new Vector<>();
    /**
     * Builders keyed by taskKey. A task only gets notification updates while its builder is stored
     * here, and every post or cancel uses taskKey.hashCode() as the id, so all updates address one
     * notification per task.
     */
    public final ConcurrentHashMap<String, NotificationCompat.Builder> notificationBuilders = new ConcurrentHashMap<>();
    /**
     * Tasks that wait for connectivity; the constructor's network listener resumes and drains
     * them.
     */
    public final Set<DownloadTaskBase> networkWaitingTasks = Collections.synchronizedSet(new HashSet<>());

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each building a manager.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the preferences file through SdkManager.getContext(), so SdkManager must already hold
     * a usable context when getInstance is first called.
     */
    public DownloadTaskManager() {
        if (sharedPreferences == null) {
            sharedPreferences = SdkManager.getContext().getSharedPreferences("YoukuAdDownloadInfo", Context.MODE_PRIVATE);
        }
        dispatcher = new DefaultTaskDispatcher();
        taskStore = TaskStore.getInstance();
        SdkManager.getContext();

        NetworkMonitor.Holder.instance.addListener(new NetworkMonitor.Listener() {
            @Override
            public void onNetworkChanged(int networkType) {
                if (InsightLog.enabled) {
                    InsightLog.logDebug("DownloadTaskManager", "onNetworkChanged: networkType = " + networkType);
                }
                // 网络恢复后继续等待网络的任务
                if (!(networkType == -1 || networkWaitingTasks.isEmpty())) {
                    for (DownloadTaskBase task : networkWaitingTasks) {
                        task.resume();
                    }
                    networkWaitingTasks.clear();
                }

            }
        });
    }

    public DownloadListener listener = new DownloadListener() {
        // Returns false if the info, the pair or either of its parts is null. For example, the
        // pair ("k", l) matches only when md5("k") equals info.taskKey exactly.
        private boolean matchesPair(DownloadAppInfo info, Pair<String, DownloadListener> pair) {
            if (info != null && pair != null && pair.first != null && pair.second != null &&
                    Md5Utils.md5(pair.first).equals(info.taskKey)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDownloadStart(DownloadAppInfo info) {
            Log.d("DownloadTaskManager", "onDownloadStart: " + info);
            for (DownloadListener listener : listeners) {
                listener.onDownloadStart(info);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadStart(info);
                }
            }
            NotificationCompat.Builder builder = notificationBuilders.get(info.taskKey);
            if (builder != null) {
                // Shows an indeterminate bar until a progress event supplies a percentage.
                builder.setProgress(0, 0, true);
                getNotificationManager().notify(info.taskKey.hashCode(), builder.build());
            }
            reportExposureEvent(DownloadTaskManager.this, "downloadStart");
        }

        @Override
        public void onDownloadProgress(DownloadAppInfo info, long bytesRead, long sizeBytes) {
            long nowTime = System.currentTimeMillis();
            // With the last fan-out at 10,000 ms, an event at 10,250 is dropped entirely,
            // including the notification update, while one at 10,300 goes through; dropped events
            // are never delivered later.
            if (nowTime - lastProgressTime < progressIntervalMs) {
                return;
            }
            lastProgressTime = nowTime;
            for (DownloadListener listener : listeners) {
                listener.onDownloadProgress(info, bytesRead, sizeBytes);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadProgress(info, bytesRead, sizeBytes);
                }
            }
            NotificationCompat.Builder builder = notificationBuilders.get(info.taskKey);
            if (builder != null) {
                // Multiplies before dividing in long arithmetic: 512 of 2048 bytes gives 51200 /
                // 2048 = 25. A size of zero or less shows 0 instead of dividing by zero.
                int percent = sizeBytes > 0 ? (int) (bytesRead * 100 / sizeBytes) : 0;
                builder.setProgress(100, percent, false)
                        .setContentText("已下载 " + percent + "%");
                getNotificationManager().notify(info.taskKey.hashCode(), builder.build());
            }
        }

        @Override
        public void onDownloadPause(DownloadAppInfo info, boolean isShowToast) {
            Log.d("DownloadTaskManager", "onDownloadPause: " + isShowToast);
            for (DownloadListener listener : listeners) {
                listener.onDownloadPause(info, isShowToast);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadPause(info, isShowToast);
                }
            }
            reportExposureEvent(DownloadTaskManager.this, "downloadPause");
        }

        @Override
        public void onDownloadFinish(DownloadAppInfo info, boolean success, long costTime, String downloadErrorInfo) {
            Log.d("DownloadTaskManager", "onDownloadFinish: " + info + ", fromCache = " + success + ", elapsed = " + costTime + ", " + downloadErrorInfo);
            for (DownloadListener listener : listeners) {
                listener.onDownloadFinish(info, success, costTime, downloadErrorInfo);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadFinish(info, success, costTime, downloadErrorInfo);
                }
            }
            final NotificationCompat.Builder builder = notificationBuilders.get(info.taskKey);
            if (builder != null) {
                // Posts the notification update to the SdkManager handler, so it runs later on
                // that handler's thread while the listener fan-out above has already happened.
                SdkManager.getInstance().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The file to open is addressed as the task's md5 joined by the file
                        // separator to its apk name. FLAG_IMMUTABLE is included because recent
                        // Android versions demand an explicit mutability flag.
                        Intent openIntent = PackageUtils.getOpenFileIntent(SdkManager.getContext(),
                                info.md5 + File.separator + info.getApkName());
                        PendingIntent pi = PendingIntent.getActivity(SdkManager.getContext(), 0, openIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // A zero maximum with a determinate bar removes the progress bar, and
                        // auto-cancel dismisses the notification when the user taps it.
                        builder.setProgress(0, 0, false)
                                .setContentText("下载完成")
                                .setContentIntent(pi)
                                .setAutoCancel(true);
                        getNotificationManager().notify(info.taskKey.hashCode(), builder.build());
                    }
                });
            }

            HashMap<String, String> reportInfo = new HashMap<>();
            // Prefers the task's own speed value. Otherwise it derives KB/s from the size and the
            // elapsed milliseconds: 2,097,152 bytes in 4000 ms gives 2048 KB / 4 s = 512.
            if (info.speed > 0) {
                reportInfo.put("downloadSpeed", String.valueOf(info.speed));
            } else if (info.sizeBytes > 0 && costTime > 0) {
                reportInfo.put("downloadSpeed", String.valueOf((info.sizeBytes * 1.0f / 1024) / ((float) costTime / 1000)));
            }

            reportExposureEvent(DownloadTaskManager.this, "downloadFinish");
        }


        @Override
        public void onDownloadInstalled(DownloadAppInfo info) {
            for (DownloadListener listener : listeners) {
                listener.onDownloadInstalled(info);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadInstalled(info);
                }
            }
            NotificationCompat.Builder builder = notificationBuilders.get(info.taskKey);
            if (builder != null) {
                // Removes the shown notification once the app is installed; the builder itself
                // stays in notificationBuilders.
                getNotificationManager().cancel(info.taskKey.hashCode());
            }
            reportExposureEvent(DownloadTaskManager.this, "downloadInstalled");
        }


        @Override
        public void onDownloadTaskCreate(DownloadAppInfo info) {
            Log.d("DownloadTaskManager", "onDownloadTaskCreate: " + info);
            for (DownloadListener listener : listeners) {
                listener.onDownloadTaskCreate(info);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadTaskCreate(info);
                }
            }
            reportExposureEvent(DownloadTaskManager.this, "downloadCreate");
        }

        @Override
        public void onDownloadInstallStart(DownloadAppInfo info) {
            for (DownloadListener listener : listeners) {
                listener.onDownloadInstallStart(info);
            }
            for (Pair<String, DownloadListener> item : keyedListeners) {
                if (matchesPair(info, item) && item.second != null) {
                    item.second.onDownloadInstallStart(info);
                }
            }
            reportExposureEvent(DownloadTaskManager.this, "downloadInstallStart");
        }
    };


    /**
     * A match on any one of three checks is enough: package name, exact URL, or md5 of the filter
     * URL containing the taskKey. A filter without a package name never matches by package name.
     */
    public static boolean matchesFilter(DownloadAppInfo info, IDownloadInfoFilter filter) {
        // A null info or filter never matches.
        if (info != null && filter != null) {
            String packageName = filter.getPackageName();
            String md5 = Md5Utils.md5(filter.getDownloadUrl());
            if (!TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, info.packageName)) {
                return true;
            }
            if (TextUtils.equals(info.url, filter.getDownloadUrl())) {
                return true;
            }
            // The check is a substring test on the hex digest, so a taskKey equal to any part of
            // md5 of the filter URL also matches.
            if (!TextUtils.isEmpty(md5) && info.taskKey != null && md5.contains(info.taskKey)) {
                return true;
            }
        }
        return false;
    }

    public static NotificationManagerCompat getNotificationManager() {
        // Builds a fresh compat wrapper from the SdkManager context on each call.
        return NotificationManagerCompat.from(SdkManager.getContext());
    }

    /**
     * Creates the low-importance channel only on API 26 and above, where channels exist; creating
     * it again with the same id is harmless. The id is returned on every version so callers can
     * pass it to a builder either way.
     */
    public static String createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ykadinstall", "下载通知", NotificationManager.IMPORTANCE_LOW);
            SdkManager.getContext().getSystemService(NotificationManager.class)
                    .createNotificationChannel(channel);
        }
        return "ykadinstall";
    }

    /**
     * Only the downloadFinish and downloadStart event names send anything, each reporting its own
     * URL list from the filter. Pause, create, install-start and installed events, like any event
     * while no filter is set, report nothing.
     */
    public static void reportExposureEvent(DownloadTaskManager manager, String event) {
        if (manager.downloadInfoFilter != null) {
            if ("downloadFinish".equals(event)) {
                ExposeManager.getInstance();
                List<String> downloadFinishedList = manager.downloadInfoFilter.getDownloadFinishedList();
                InsightLog.logDebug("ExposeManager", "reportDownloadFinishEvent ...");
                ExposeManager.reportUrls(downloadFinishedList);
            } else if ("downloadStart".equals(event)) {
                ExposeManager.getInstance();
                List<String> downloadStartList = manager.downloadInfoFilter.getDownloadStartList();
                InsightLog.logDebug("ExposeManager", "reportDownloadStartEvent ...");
                ExposeManager.reportUrls(downloadStartList);
            }
        }
    }
}
