/*
 * Coordinates app downloads: download() finds or saves a DownloadApp record, then starts a
 * DownloadAppTask whose listener turns byte counts into percentages, statistics and DownloadEvent
 * posts. Active tasks live in runningTasks keyed by package name. getDownloadStatus combines that
 * map, the stored record, the apk file on storage and the installed app's version into one
 * DownloadStatus. mNowDownloadApp caches the task picked by getRunningTaskOne, and show and hide
 * events for the download float are posted as tasks start, pause or finish.
 */
package com.hz.wzsdk.core.download;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SDCardUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.db.WzRoom;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public enum DownloadManager {
    /**
     * The single constant holds all state, so every caller shares one runningTasks map and one
     * cached current task.
     */
    instance;
    
    private static final String APP_IMAGE_DOWN_PATH = "wz/down/image/";
    private static final String APP_TASK_DOWN_PATH = "wz/down/app/";
    private static final String TAG = "DownloadManager";
    /**
     * Current task, set by getRunningTaskOne and cleared on pause, completion or pause() for the
     * same appid.
     */
    private DownloadAppTask mNowDownloadApp;
    /**
     * Package name to active task; entries are added in download() and removed by the listener on
     * error, completion or pause.
     */
    private Map<String, DownloadAppTask> runningTasks = new HashMap<>();

    /**
     * A record counts as usable only with a non-empty download URL and a non-empty apk path; null
     * fails.
     */
    private boolean appIsVaild(DownloadApp downloadApp) {
        return (downloadApp == null || TextUtils.isEmpty(downloadApp.getAppDownUrl()) || TextUtils.isEmpty(downloadApp.getAppPath())) ? false : true;
    }

    /**
     * Returns true when appPath is a file that parses as an apk, unless it is the same package at
     * a lower version than versionCode. Files that do not parse are deleted; an apk of another
     * package is kept and counted as downloaded.
     */
    public boolean isDownloaded(String packageName, String appPath, int versionCode) {
        if (!FileUtils.isFile(appPath)) {
            return false;
        }
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(XUtil.getContext(), appPath);
        if (apkInfo == null) {
            new File(appPath).delete();
            return false;
        }
        File file = new File(appPath);
        // An outdated apk of the same package is removed so it gets downloaded again
        if (packageName.equals(apkInfo.getPackageName()) && apkInfo.getVersionCode() < versionCode) {
            file.delete();
            return false;
        }
        return true;
    }

    /**
     * A running task counts only if its record has a non-zero fileId.
     */
    private boolean taskIsVaild(DownloadAppTask downloadAppTask) {
        return (downloadAppTask == null || downloadAppTask.getDownloadApp() == null || downloadAppTask.getDownloadApp().getFileId() == 0) ? false : true;
    }

    public void download(DownloadApp downloadApp) {
        // An existing usable record is reused with its stored fileId and byte counts, taking the
        // new URL, version, type and path.
        DownloadApp queryByPackageName = WzRoom.get().queryByPackageName(downloadApp.getPackageName());
        if (appIsVaild(queryByPackageName)) {
            queryByPackageName.setAppDownUrl(downloadApp.getAppDownUrl());
            queryByPackageName.setVersionCode(downloadApp.getVersionCode());
            queryByPackageName.setAppType(downloadApp.getAppType());
            // The apk path joins app name and package name, e.g. Foo and com.x give
            // .../wz/down/app/Foocom.x.apk.
            queryByPackageName.setAppPath(getDownPathByName(downloadApp.getAppName() + downloadApp.getPackageName()));
            downloadApp = queryByPackageName;
        } else {
            // A new record gets its path and a timestamp and is saved before the download starts.
            downloadApp.setAppPath(getDownPathByName(downloadApp.getAppName() + downloadApp.getPackageName()));
            downloadApp.setCurrentTime(System.currentTimeMillis());
            WzRoom.get().put(downloadApp);
        }
        PutStatHelper.get().wzPutStat(downloadApp.getAppid(), PutStatOpt.START_DOWNLOAD.index, 0);
        DownloadAppTask downloadAppTask = new DownloadAppTask(downloadApp, new DownloadListener() {
            // Last computed percentage, shared across callbacks so error can report the latest
            // value.
            public int progress = 0;

            @Override
            public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.d(DownloadManager.TAG, "pending---" + task.getPath());
                // With no bytes yet, the previous percentage is reported unchanged.
                if (soFarBytes > 0) {
                    // Percentage rounded to nearest: 1 of 3 bytes gives 33.33, reported as 33.
                    progress = Math.round((soFarBytes * 1.0f) / totalBytes * 100.0f);
                }
                DownloadManager.this.postEvent((DownloadApp) task.getTag(), progress, task.getSpeed());
            }

            @Override
            public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadManager.this.postEvent((DownloadApp) task.getTag(), Math.round((soFarBytes * 1.0f) / totalBytes * 100.0f), task.getSpeed());
            }

            @Override
            public void error(DownloadError downloadError) {
                LogUtils.d(DownloadManager.TAG, "error---" + downloadError.getErrMsg());
                DownloadApp tag = ((DownloadApp) downloadError.getTask().getTag());
                // Removing the entry stops getDownloadStatus from reporting DOWNLOADING for this
                // package.
                DownloadManager.this.runningTasks.remove(tag.getPackageName());
                PutStatHelper.get().wzPutStat(tag.getAppid(), PutStatOpt.DOWNLOAD_FAIL.index, 0);
                DownloadManager.this.postEvent(tag, progress, downloadError.getTask().getSpeed());
            }

            @Override
            public void completed(FileDownloadTask task) {
                DownloadApp tag = ((DownloadApp) task.getTag());
                DownloadManager.this.runningTasks.remove(tag.getPackageName());
                progress = 100;
                DownloadManager.this.postEvent(tag, 100, 0);
                PutStatHelper.get().wzPutStat(tag.getAppid(), PutStatOpt.DOWNLOAD_SUCCESS.index, 0);
                PutStatHelper.get().addInfos(new PutStatHelper.PutStatInfo(0, tag.getAppid(), tag.getPackageName(), 0));
                try {
                    // Install failures are caught and shown as a toast, so the cleanup below still
                    // runs.
                    DownloadManager.this.installApp(tag.getAppName() + tag.getPackageName());
                } catch (Exception e) {
                    ToastUtils.toast("安装失败:" + e.getMessage());
                }
                // If the finished app is the cached current task, the cache is cleared so
                // getRunningTaskOne picks another one.
                if (!(DownloadManager.this.mNowDownloadApp == null || DownloadManager.this.mNowDownloadApp.getDownloadApp() == null || tag.getAppid() != DownloadManager.this.mNowDownloadApp.getDownloadApp().getAppid())) {
                    if (DownloadManager.this.mNowDownloadApp.getDownloadApp().getAppid() == tag.getAppid()) {
                        DownloadManager.this.mNowDownloadApp = null;
                    }
                    if (DownloadManager.this.runningTasks.size() == 0) {
                        DownloadManager.this.mNowDownloadApp = null;
                    }
                }
                // The float is hidden only when no task is left to show.
                if (DownloadManager.this.getRunningTaskOne() == null) {
                    AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }
            }

            @Override
            public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadApp tag = ((DownloadApp) task.getTag());
                // A paused task leaves the running map, so its status can afterwards come from the
                // stored record as PAUSE.
                DownloadManager.this.runningTasks.remove(tag.getPackageName());
                progress = Math.round((soFarBytes * 1.0f) / totalBytes * 100.0f);
                DownloadManager.this.postEvent(tag, progress, task.getSpeed());
                if (!(DownloadManager.this.mNowDownloadApp == null || DownloadManager.this.mNowDownloadApp.getDownloadApp() == null || tag.getAppid() != DownloadManager.this.mNowDownloadApp.getDownloadApp().getAppid())) {
                    if (DownloadManager.this.mNowDownloadApp.getDownloadApp().getAppid() == tag.getAppid()) {
                        DownloadManager.this.mNowDownloadApp = null;
                    }
                    if (DownloadManager.this.runningTasks.size() == 0) {
                        DownloadManager.this.mNowDownloadApp = null;
                    }
                }
                if (DownloadManager.this.getRunningTaskOne() == null) {
                    AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }
            }

            @Override
            public void warn(FileDownloadTask task) {
            }
        });
        // The task is registered after its constructor has already started the download.
        this.runningTasks.put(downloadApp.getPackageName(), downloadAppTask);
        // Each new download asks the UI to show the download float.
        AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float());
    }

    /**
     * Returns the cached task when its app type is 0; otherwise scans running tasks for the first
     * with app type 0 and caches it. Map order is unspecified, so with several candidates any may
     * be chosen. With no match, the cached task is returned as is, which may be null or have
     * another app type.
     */
    public DownloadAppTask getRunningTaskOne() {
        DownloadAppTask downloadAppTask = this.mNowDownloadApp;
        if (downloadAppTask != null && downloadAppTask.getDownloadApp().getAppType() == 0) {
            return this.mNowDownloadApp;
        }
        for (String packageName : this.runningTasks.keySet()) {
            if (this.runningTasks.get(packageName).getDownloadApp().getAppType() == 0) {
                this.mNowDownloadApp = this.runningTasks.get(packageName);
                return this.mNowDownloadApp;
            }
        }
        return this.mNowDownloadApp;
    }

    public void installApp(String appName) {
        // Installs from the same path download() computed, so appName must be app name plus
        // package name.
        AppUtils.installApp(getDownPathByName(appName), XUtil.getContext());
    }

    /**
     * Builds the apk path under the external storage root's wz/down/app directory. Returns an
     * empty string when no storage path is found, when the canonical path lands outside that
     * directory (for example a name containing ../), or when resolving it throws.
     */
    public String getDownPathByName(String appName) {
        String sDCardPathByEnvironment = SDCardUtils.getSDCardPathByEnvironment();
        if (TextUtils.isEmpty(sDCardPathByEnvironment)) {
            return "";
        }
        File downDir = new File(sDCardPathByEnvironment, APP_TASK_DOWN_PATH);
        String downPath = downDir.getAbsolutePath() + "/" + appName + ".apk";
        try {
            if (!new File(downPath).getCanonicalPath().startsWith(downDir.getCanonicalPath() + File.separator)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        return downPath;
    }

    /**
     * Reads progress from the stored record, not from a live task: 512 of 2048 bytes gives 25; no
     * usable record or a zero total gives 0.
     */
    public int getProgress(String packageName) {
        DownloadApp queryByPackageName = WzRoom.get().queryByPackageName(packageName);
        if (!appIsVaild(queryByPackageName)) {
            return 0;
        }
        long soFarBytes = queryByPackageName.getSoFarBytes();
        long totalBytes = queryByPackageName.getTotalBytes();
        if (totalBytes == 0) {
            return 0;
        }
        return Math.round((((float) soFarBytes) * 1.0f) / ((float) totalBytes) * 100.0f);
    }

    /**
     * Checks in order: a live task with a fileId, then the installed app, then the apk file, then
     * the stored record.
     */
    public DownloadStatus getDownloadStatus(String packageName, String appName, int versionCode) {
        if (taskIsVaild(this.runningTasks.get(packageName))) {
            return DownloadStatus.DOWNLOADING;
        }
        DownloadApp queryByPackageName = WzRoom.get().queryByPackageName(packageName);
        // A record whose bytes are all downloaded no longer counts as a stored task
        if (queryByPackageName != null && queryByPackageName.getTotalBytes() > 0 && queryByPackageName.getSoFarBytes() == queryByPackageName.getTotalBytes()) {
            queryByPackageName = null;
        }
        // The stored path is used when present, else the computed one; isDownloaded may delete
        // files here as a side effect.
        boolean isDownloaded = isDownloaded(packageName, (queryByPackageName == null || queryByPackageName.getAppPath() == null) ? getDownPathByName(appName + packageName) : queryByPackageName.getAppPath(), versionCode);
        if (AppUtils.isAppInstalled(packageName, XUtil.getContext())) {
            int appVersionCode = AppUtils.getAppVersionCode(XUtil.getContext(), packageName);
            // With versionCode -1 or no current apk, only installed versions count: installed 5
            // against requested 6 gives UPDATE. With an apk present, installed 5 against 6 gives
            // DOWNLOADED, so the apk can be installed over it.
            if (versionCode == -1 || !isDownloaded) {
                if (appVersionCode < versionCode) {
                    return DownloadStatus.UPDATE;
                }
                return DownloadStatus.INSTALLED;
            } else if (appVersionCode >= versionCode) {
                return DownloadStatus.INSTALLED;
            } else {
                return DownloadStatus.DOWNLOADED;
            }
        } else if (isDownloaded) {
            return DownloadStatus.DOWNLOADED;
        } else {
            // A usable record without an apk is reported as PAUSE; otherwise NOT_TASK is returned.
            if (!appIsVaild(queryByPackageName)) {
                return DownloadStatus.NOT_TASK;
            }
            return DownloadStatus.PAUSE;
        }
    }

    public boolean hasRunningTask() {
        return !this.runningTasks.isEmpty();
    }

    public void pause(String packageName) {
        DownloadApp queryByPackageName = WzRoom.get().queryByPackageName(packageName);
        // Only a record with both URL and path is paused; others are ignored.
        if (queryByPackageName != null && !TextUtils.isEmpty(queryByPackageName.getAppDownUrl()) && !TextUtils.isEmpty(queryByPackageName.getAppPath())) {
            // Pausing is recorded with the DOWNLOAD_FAIL statistic before the helper is asked to
            // pause by fileId.
            PutStatHelper.get().wzPutStat(queryByPackageName.getAppid(), PutStatOpt.DOWNLOAD_FAIL.index, 0);
            FileDownloadHelper.getInstance().pause(queryByPackageName.getFileId());
            DownloadAppTask downloadAppTask = this.mNowDownloadApp;
            if (!(downloadAppTask == null || downloadAppTask.getDownloadApp() == null || this.mNowDownloadApp.getDownloadApp().getAppid() != queryByPackageName.getAppid())) {
                this.mNowDownloadApp = null;
            }
            if (getRunningTaskOne() == null) {
                AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
            }
        }
    }

    public void pauseAll() {
        // runningTasks and the cached task are not touched here.
        FileDownloadHelper.getInstance().pauseAll();
    }

    private void postEvent(DownloadApp downloadApp, int progress, int speed) {
        Log.d("AppDownload", "postEvent----appName: " + downloadApp.getAppName() + ", progress: " + progress + ", speed: " + speed);
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setApp(downloadApp);
        downloadEvent.setProgress(progress);
        // The status is recomputed on every event, which queries the database and checks the apk
        // file each time.
        downloadEvent.setStatus(getDownloadStatus(downloadApp.getPackageName(), downloadApp.getAppName(), downloadApp.getVersionCode()));
        downloadEvent.setSpeed(speed);
        AppEventBus.getInstance().post(downloadEvent);
    }
}
