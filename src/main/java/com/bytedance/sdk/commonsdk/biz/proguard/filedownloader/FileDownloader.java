package com.bytedance.sdk.commonsdk.biz.proguard.filedownloader;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.downloadsetup.FileDownloaderSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The file downloader: creates download tasks, runs them on worker threads (at most the set
 * number at once), and pauses or clears them by id.
 */
public final class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final Map<Integer, FileDownloadTask> running = new ConcurrentHashMap<>();
    private final List<FileDownloadTask> queued = new ArrayList<>();
    private int maxThreads = 3;
    private ExecutorService pool;
    private ExecutorService serial;

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    /** Setup from Application.onCreate; the returned builder sets the number of parallel downloads. */
    public static FileDownloaderSetup.Builder setupOnApplicationOnCreate(Application application) {
        return new FileDownloaderSetup.Builder();
    }

    public synchronized void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
        pool = null;
    }

    /** A new download task of the url. */
    public FileDownloadTask create(String url) {
        return new FileDownloadTask(url);
    }

    /** Starts the queued tasks of the listener, one after another when serial, else in parallel. */
    public void start(FileDownloadListener listener, boolean isSerial) {
        List<FileDownloadTask> start = new ArrayList<>();
        synchronized (queued) {
            for (FileDownloadTask task : new ArrayList<>(queued)) {
                if (task.getListener() == listener) {
                    queued.remove(task);
                    start.add(task);
                }
            }
        }
        for (FileDownloadTask task : start) {
            run(task, isSerial);
        }
    }

    public void pauseAll() {
        synchronized (queued) {
            queued.clear();
        }
        for (FileDownloadTask task : running.values()) {
            task.pause();
        }
    }

    public void pause(int id) {
        FileDownloadTask task = running.get(id);
        if (task != null) {
            task.pause();
        }
    }

    /** Stops the task and deletes its file and the part downloaded so far. */
    public void clear(int id, String targetFilePath) {
        pause(id);
        if (targetFilePath != null) {
            new File(targetFilePath).delete();
            new File(targetFilePath + FileDownloadTask.TEMP_SUFFIX).delete();
        }
    }

    void enqueue(FileDownloadTask task) {
        synchronized (queued) {
            queued.add(task);
        }
    }

    void run(FileDownloadTask task, boolean isSerial) {
        if (running.putIfAbsent(task.getId(), task) != null) {
            task.notifyWarn();
            return;
        }
        task.notifyPending();
        executor(isSerial).execute(task);
    }

    void finished(FileDownloadTask task) {
        running.remove(task.getId(), task);
    }

    private synchronized ExecutorService executor(boolean isSerial) {
        if (isSerial) {
            if (serial == null) {
                serial = Executors.newSingleThreadExecutor();
            }
            return serial;
        }
        if (pool == null) {
            pool = Executors.newFixedThreadPool(maxThreads);
        }
        return pool;
    }
}
