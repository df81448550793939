package com.bytedance.sdk.commonsdk.biz.proguard.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: an HTTP GET of the url into the path, on a worker thread. The bytes go to
 * "path.temp" first, so a paused or broken download resumes with a Range request; the file is
 * renamed to the path when complete. Progress reaches the listener on the main thread at most
 * once per set interval; failed attempts are retried the set number of times.
 */
public class FileDownloadTask implements Runnable {

    static final String TEMP_SUFFIX = ".temp";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private Object tag;
    private FileDownloadListener listener;
    private int progressInterval = 10;
    private int retryTimes;
    private volatile boolean paused;
    private volatile int speed;
    private volatile long soFar;
    private volatile long total;

    FileDownloadTask(String url) {
        this.url = url;
    }

    public FileDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public FileDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the tag (any object the caller keeps with the task). */
    public FileDownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Minimum time between two progress callbacks, in ms. */
    public FileDownloadTask setCallbackProgressMinInterval(int minIntervalMillis) {
        this.progressInterval = minIntervalMillis;
        return this;
    }

    /** How often a failed download is tried again. */
    public FileDownloadTask setAutoRetryTimes(int times) {
        this.retryTimes = times;
        return this;
    }

    /** Marks the task to wait in the queue until its listener is started. */
    public FileDownloadTask asInQueueTask() {
        return this;
    }

    /** Puts the task in the queue; the downloader's start(listener, serial) runs it. */
    public int enqueue() {
        FileDownloader.getImpl().enqueue(this);
        return getId();
    }

    /** Runs the task now. */
    public int start() {
        FileDownloader.getImpl().run(this, false);
        return getId();
    }

    public int getId() {
        return (url + "|" + path).hashCode();
    }

    public String getPath() {
        return path;
    }

    public Object getTag() {
        return tag;
    }

    /** Current download speed in KB/s. */
    public int getSpeed() {
        return speed;
    }

    FileDownloadListener getListener() {
        return listener;
    }

    void pause() {
        paused = true;
    }

    @Override
    public void run() {
        for (int attempt = 0; ; attempt++) {
            try {
                download();
                FileDownloader.getImpl().finished(this);
                post(Event.COMPLETED, null);
                return;
            } catch (PausedException e) {
                paused = false;
                FileDownloader.getImpl().finished(this);
                post(Event.PAUSED, null);
                return;
            } catch (Exception e) {
                if (attempt >= retryTimes) {
                    FileDownloader.getImpl().finished(this);
                    post(Event.ERROR, e);
                    return;
                }
            }
        }
    }

    private void download() throws IOException {
        File target = new File(path);
        File temp = new File(path + TEMP_SUFFIX);
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        soFar = temp.isFile() ? temp.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        if (soFar > 0) {
            conn.setRequestProperty("Range", "bytes=" + soFar + "-");
        }
        try {
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                int length = conn.getContentLength();
                total = length < 0 ? 0 : soFar + length;
            } else if (code == HttpURLConnection.HTTP_OK) {
                soFar = 0;
                total = conn.getContentLength();
            } else {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long lastNotify = 0;
            long speedTime = System.currentTimeMillis();
            long speedBytes = soFar;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, soFar > 0)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (paused) {
                        throw new PausedException();
                    }
                    out.write(buf, 0, n);
                    soFar += n;
                    long now = System.currentTimeMillis();
                    if (now - speedTime >= 1000) {
                        speed = (int) ((soFar - speedBytes) * 1000 / (now - speedTime) / 1024);
                        speedTime = now;
                        speedBytes = soFar;
                    }
                    if (now - lastNotify >= progressInterval) {
                        lastNotify = now;
                        post(Event.PROGRESS, null);
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        if (total <= 0) {
            total = soFar;
        }
        if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
            throw new IOException("cannot move " + temp + " to " + target);
        }
    }

    void notifyPending() {
        File temp = new File(path + TEMP_SUFFIX);
        soFar = temp.isFile() ? temp.length() : 0;
        post(Event.PENDING, null);
    }

    void notifyWarn() {
        post(Event.WARN, null);
    }

    private enum Event { PENDING, PROGRESS, COMPLETED, PAUSED, ERROR, WARN }

    private void post(final Event event, final Throwable error) {
        final FileDownloadListener l = listener;
        if (l == null) {
            return;
        }
        final long done = soFar;
        final long all = total;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                deliver(l, event, done, all, error);
            }
        });
    }

    private void deliver(FileDownloadListener l, Event event, long done, long all, Throwable error) {
        FileDownloadLargeFileListener large = l instanceof FileDownloadLargeFileListener ? (FileDownloadLargeFileListener) l : null;
        switch (event) {
            case PENDING:
                if (large != null) large.pending(this, done, all); else l.pending(this, (int) done, (int) all);
                break;
            case PROGRESS:
                if (large != null) large.progress(this, done, all); else l.progress(this, (int) done, (int) all);
                break;
            case PAUSED:
                if (large != null) large.paused(this, done, all); else l.paused(this, (int) done, (int) all);
                break;
            case COMPLETED:
                l.completed(this);
                break;
            case ERROR:
                l.error(this, error);
                break;
            default:
                l.warn(this);
        }
    }

    private static final class PausedException extends IOException {
    }
}
