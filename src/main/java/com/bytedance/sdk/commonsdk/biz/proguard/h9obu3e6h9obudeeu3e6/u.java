package com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.g1Ziu3fbg1Ziu626u3fb.c;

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
public final class u {

    private static final u INSTANCE = new u();

    private final Map<Integer, a> running = new ConcurrentHashMap<>();
    private final List<a> queued = new ArrayList<>();
    private int maxThreads = 3;
    private ExecutorService pool;
    private ExecutorService serial;

    public static u PMOieYĊPMOieY̗Ċ() {
        return INSTANCE;
    }

    /** Setup from Application.onCreate; the returned builder sets the number of parallel downloads. */
    public static c.a P3a2eĻP3a2eтĻ(Application application) {
        return new c.a();
    }

    public synchronized void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
        pool = null;
    }

    /** A new download task of the url. */
    public a ymGUnwĆymGUnwОĆ(String url) {
        return new a(url);
    }

    /** Starts the queued tasks of the listener, one after another when serial, else in parallel. */
    public void ZThDsĽZThDsʃĽ(k listener, boolean isSerial) {
        List<a> start = new ArrayList<>();
        synchronized (queued) {
            for (a task : new ArrayList<>(queued)) {
                if (task.getListener() == listener) {
                    queued.remove(task);
                    start.add(task);
                }
            }
        }
        for (a task : start) {
            run(task, isSerial);
        }
    }

    public void R8hx8ģR8hx8ೈģ() {
        synchronized (queued) {
            queued.clear();
        }
        for (a task : running.values()) {
            task.pause();
        }
    }

    public void DfhPAġDfhPAԝġ(int id) {
        a task = running.get(id);
        if (task != null) {
            task.pause();
        }
    }

    /** Stops the task and deletes its file and the part downloaded so far. */
    public void fjJQ4lĄfjJQ4lৌĄ(int id, String targetFilePath) {
        DfhPAġDfhPAԝġ(id);
        if (targetFilePath != null) {
            new File(targetFilePath).delete();
            new File(targetFilePath + a.TEMP_SUFFIX).delete();
        }
    }

    void enqueue(a task) {
        synchronized (queued) {
            queued.add(task);
        }
    }

    void run(a task, boolean isSerial) {
        if (running.putIfAbsent(task.getId(), task) != null) {
            task.notifyWarn();
            return;
        }
        task.notifyPending();
        executor(isSerial).execute(task);
    }

    void finished(a task) {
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
