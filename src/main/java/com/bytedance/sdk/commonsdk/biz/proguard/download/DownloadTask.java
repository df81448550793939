/*
 * Downloads one APK over HTTP in four parallel byte ranges and reports to a DownloadCallback.
 * start() probes the URL on a shared executor, pre-sizes a temp file and queues four
 * DownloadThread workers. Each worker writes its range into that file, stores its resume offset in
 * a cache file, and posts numbered messages to this Handler. handleMessage turns per-chunk
 * messages into onProgress calls, and acts on finish, pause and cancel-or-failure messages only
 * after four of a kind, renaming the temp file on completion. The cancelled and paused flags are
 * read by the workers between chunks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadTask extends Handler {
    public DownloadAppInfo appInfo;
    public long fileLength;
    public DownloadCallback listener;
    public long[] progress;
    public File tempFile;
    public File[] threadFiles;
    /**
     * Volatile so a flag set on one thread is seen by every worker at its next chunk without
     * locking.
     */
    public volatile boolean cancelled = false;
    public volatile boolean paused = false;
    public volatile boolean started = false;
    /**
     * The split into four blocks uses the literal 4 throughout (array sizes, the block loop,
     * shouldSkipEvent), so this field alone does not change the thread count.
     */
    public final int threadCount = 4;
    /**
     * Each counter tallies one message kind from the workers; shouldSkipEvent lets the handler act
     * only when a tally reaches a multiple of four.
     */
    public AtomicInteger restartCounter = new AtomicInteger(0);
    public AtomicInteger errorCounter = new AtomicInteger(0);
    public AtomicInteger finishCounter = new AtomicInteger(0);
    /**
     * Speed sampling state for handleMessage: the time and byte total of the last sample, and the
     * formatted speed in bytes per millisecond.
     */
    public long lastSampleTime = 0;
    public long lastSampleBytes = 0;
    public String speedText = "";

    public DownloadTask(DownloadAppInfo downloadAppInfo, DownloadCallback downloadCallback) {
        this.appInfo = downloadAppInfo;
        this.listener = downloadCallback;
        // One entry per block, holding the bytes that block has covered since its start position.
        this.progress = new long[4];
        this.threadFiles = new File[4];
    }

    /**
     * All three flags must be cleared before start() can run again; a leftover cancelled or paused
     * flag would stop new workers at their first chunk.
     */
    public final void resetState() {
        this.paused = false;
        this.cancelled = false;
        this.started = false;
    }

    /**
     * Opens a connection with 5 s connect and read timeouts and no caching, and applies each
     * header. Reading the status sends the request; on 301 or 302 it recurses on the Location URL,
     * otherwise it returns the connected connection for the caller to read.
     */
    public final HttpURLConnection openConnection2(String url, HashMap<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // This overrides the setting two lines up, so automatic redirects are always off here.
        connection.setInstanceFollowRedirects(false);
        try {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
            int responseCode = connection.getResponseCode();
            // Redirects are followed manually so the headers are sent again
            if (responseCode == 301 || responseCode == 302) {
                String headerField = connection.getHeaderField("Location");
                connection.disconnect();
                return openConnection2(headerField, headers);
            }
        } catch (Exception e) {
            connection.disconnect();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return connection;
    }

    /**
     * Callers pass a one-element array holding a worker's cache file, which is deleted if
     * non-null.
     */
    public static void deleteFiles(File[] files) {
        for (int i = 0; i <= 0; i++) {
            if (files[0] != null) {
                files[0].delete();
            }
        }
    }

    // Only every fourth event (one per download thread) is handled
    public static boolean shouldSkipEvent(AtomicInteger counter) {
        // E.g. counts 1, 2 and 3 return true and 4 returns false, so the caller acts once after
        // four reports.
        return counter.incrementAndGet() % 4 != 0;
    }

    /**
     * Being synchronized and checking the started flag, repeated calls begin at most one download
     * until resetState clears the flag; the work runs on the shared executor, not the caller's
     * thread.
     */
    public final synchronized void start() {
        Log.e("DownloadTask", "start: " + this.started + "\t" + this.appInfo.url);
        if (this.started) {
            return;
        }
        this.started = true;
        ThreadPoolManager.getInstance().executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                String downloadUrl = DownloadTask.this.appInfo.url;
                try {
                    HashMap headers = new HashMap();
                    HttpURLConnection connection = DownloadTask.this.openConnection2(downloadUrl, headers);
                    // The status was already read inside openConnection2, so this returns it
                    // without a second request.
                    int responseCode = connection.getResponseCode();
                    Log.e("DownloadTask", "start ... , respCode = " + responseCode);
                    // This request sends no Range header, so a plain 200 is required; any other
                    // status reports stopped before any file is created.
                    if (responseCode != 200) {
                        DownloadTask.this.resetState();
                        DownloadTask.this.post(DownloadTask.this::notifyStopped);
                        return;
                    }
                    // getContentLength returns -1 when the length is unknown or exceeds
                    // Integer.MAX_VALUE; setLength(-1) then throws, and the catch below reports
                    // the download as stopped.
                    DownloadTask.this.fileLength = connection.getContentLength();
                    Log.e("DownloadTask", "start ... , respCode = " + responseCode + " , mFileLength = " + DownloadTask.this.fileLength);
                    // The temp file sits in the directory named by appInfo.md5, under the APK name
                    // plus .tmp; message 2 later renames it.
                    DownloadTask.this.tempFile = new File(DownloadTask.this.appInfo.md5, DownloadTask.this.appInfo.getApkName() + ".tmp");
                    if (!DownloadTask.this.tempFile.getParentFile().exists()) {
                        DownloadTask.this.tempFile.getParentFile().mkdirs();
                    }
                    RandomAccessFile randomAccessFile = new RandomAccessFile(DownloadTask.this.tempFile, "rw");
                    // Pre-sizing lets each worker seek to its own offset and write without growing
                    // the file.
                    randomAccessFile.setLength(DownloadTask.this.fileLength);
                    randomAccessFile.close();
                    // Worked example: fileLength 10 gives blockSize 2 and remainder 2, so the
                    // inclusive ranges are 0-1, 2-3, 4-5 and 6-9, with the last block taking the
                    // remainder.
                    long blockSize = DownloadTask.this.fileLength / 4;
                    long remainder = DownloadTask.this.fileLength % 4;
                    for (int i = 0; i < 4; i++) {
                        long startPosition = i * blockSize;
                        long endPosition = ((i + 1) * blockSize) - 1;
                        if (i == 3) {
                            endPosition += remainder;
                        }
                        // Workers share the progress array and tempFile; blockSize lands in the
                        // worker's threadCount field.
                        ThreadPoolManager.getInstance().executor.execute(new DownloadThread(i, DownloadTask.this.progress, downloadUrl, DownloadTask.this.tempFile, blockSize, startPosition, endPosition));
                    }
                    // onStart fires on this executor thread as soon as the workers are queued, not
                    // through the Handler, and before any byte arrives.
                    if (DownloadTask.this.listener != null) {
                        DownloadTask.this.listener.onStart();
                    }
                } catch (Exception e) {
                    DownloadTask.this.resetState();
                    // one message, not one per thread: the every-fourth count of message 4 would drop it
                    DownloadTask.this.post(DownloadTask.this::notifyStopped);
                }
            }
        });
    }

    /** A download that could not start is reported as stopped (onPause, the callback's one way to tell it). */
    private void notifyStopped() {
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    /**
     * Runs on the looper this Handler was bound to at construction. Message codes: 1 is chunk
     * progress, 2 is block finished, 3 is paused, 4 is cancelled or failed.
     */
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (this.listener == null) {
            return;
        }
        int what = message.what;
        if (what == 1) {
            long totalBytes = 0;
            for (long threadBytes : this.progress) {
                totalBytes += threadBytes;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long lastTime = this.lastSampleTime;
            // The first progress message only sets the baseline, so the speed text stays empty.
            if (lastTime == 0) {
                this.lastSampleTime = currentTimeMillis;
                this.lastSampleBytes = totalBytes;
                this.speedText = "";
            } else {
                long elapsed = currentTimeMillis - lastTime;
                // Resamples at most once a second. Speed is bytes per millisecond, e.g. 600,000
                // bytes over 1,500 ms gives 400.0; a non-positive delta moves the sample time but
                // keeps the old text and byte baseline.
                if (elapsed > 1000) {
                    this.lastSampleTime = currentTimeMillis;
                    float speed = (totalBytes - this.lastSampleBytes) * 1.0f / elapsed;
                    if (speed > 0.0f) {
                        this.speedText = String.format("%.1f", Float.valueOf(speed));
                        this.lastSampleBytes = totalBytes;
                    }
                }
            }
            // No progress is reported until every block's entry is non-zero.
            boolean allStarted = true;
            long[] progressArray = this.progress;
            int length = progressArray.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (progressArray[index] == 0) {
                    allStarted = false;
                    break;
                } else {
                    index++;
                }
            }
            if (allStarted) {
                HashMap params = new HashMap();
                params.put("downloadSpeed", this.speedText);
                this.listener.onProgress(totalBytes, this.fileLength);
            }
        } else if (what == 2) {
            // Completion needs four finish messages; a worker that paused or failed instead adds
            // to another counter.
            if (shouldSkipEvent(this.finishCounter)) {
                return;
            }
            File file = this.tempFile;
            DownloadAppInfo downloadAppInfo = this.appInfo;
            // The final file keeps the same directory and drops the .tmp suffix.
            file.renameTo(new File(downloadAppInfo.md5, downloadAppInfo.getApkName()));
            resetState();
            this.listener.onComplete("");
        } else if (what == 3) {
            if (shouldSkipEvent(this.errorCounter)) {
                return;
            }
            resetState();
            this.listener.onPause();
        } else if (what != 4 || shouldSkipEvent(this.restartCounter)) {
        } else {
            // After four cancel or failure messages, the flags clear and progress restarts in a
            // fresh array; no listener callback is made here.
            resetState();
            this.progress = new long[4];
        }
    }

    /**
     * Downloads one inclusive byte range into the shared temp file and persists its next write
     * offset in a per-thread cache file, so a later run can resume the block.
     */
    public final class DownloadThread extends Thread {
        public long endPosition;
        public File file;
        public long[] progressArray;
        public long startPosition;
        /**
         * Receives the block size from start(); run() never reads it.
         */
        public long threadCount;
        public int threadId;
        public String url;

        public DownloadThread(int threadId, long[] progressArray, String url, File file, long threadCount, long startPosition, long endPosition) {
            this.threadId = threadId;
            this.url = url;
            this.file = file;
            this.threadCount = threadCount;
            this.progressArray = progressArray;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // With no target Runnable, Thread.run does nothing; the executor calls this run()
            // directly.
            super.run();
            RandomAccessFile randomAccessFile = null;
            try {
                long startIndex = this.startPosition;
                File file = new File(DownloadTask.this.appInfo.md5, "thread" + this.threadId + "_" + DownloadTask.this.appInfo.getApkName() + ".cache");
                DownloadTask.this.threadFiles[this.threadId] = file;
                // In rwd mode, each content write reaches storage synchronously, so the stored
                // offset survives a crash.
                randomAccessFile = new RandomAccessFile(file, "rwd");
                // Resume from the position stored in the cache file
                if (file.exists()) {
                    // The constructor above creates the file, so it always exists. On a fresh
                    // empty file, readLine returns null and parseInt throws NumberFormatException,
                    // which keeps the block's start position.
                    String readLine = randomAccessFile.readLine();
                    try {
                        startIndex = Integer.parseInt(readLine);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                RandomAccessFile randomAccessFile2 = new RandomAccessFile(this.file, "rwd");
                randomAccessFile2.seek(startIndex);
                HashMap headers = new HashMap();
                // E.g. block 1 of a 10-byte file, resumed at offset 3, requests bytes=3-3.
                headers.put("Range", "bytes=" + startIndex + "-" + this.endPosition);
                Log.e("DownloadTask", "DownloadThread ... threadId = " + this.threadId + " , newStartIndex = " + startIndex + " , startPosition = " + this.startPosition + " , endPosition = " + this.endPosition);
                HttpURLConnection connection = DownloadTask.this.openConnection2(this.url, headers);
                int rangeResponseCode = connection.getResponseCode();
                // Only 206 Partial Content is accepted; a server that ignores Range and answers
                // 200 leads to message 4.
                if (rangeResponseCode != 206) {
                    connection.disconnect();
                    randomAccessFile2.close();
                    throw new IOException("Unexpected response code " + rangeResponseCode);
                }
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int downloaded = 0;
                // Cancel and pause are checked after each read, so a blocked read delays the
                // reaction by up to the 5 s read timeout, and the chunk just read is dropped.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    } else if (DownloadTask.this.cancelled) {
                        randomAccessFile2.close();
                        inputStream.close();
                        connection.disconnect();
                        randomAccessFile.close();
                        DownloadTask.deleteFiles(new File[]{file});
                        DownloadTask.this.obtainMessage(4).sendToTarget();
                        return;
                    } else if (DownloadTask.this.paused) {
                        randomAccessFile2.close();
                        inputStream.close();
                        connection.disconnect();
                        DownloadTask.this.obtainMessage(3).sendToTarget();
                        return;
                    } else {
                        randomAccessFile2.write(buffer, 0, read);
                        downloaded += read;
                        // position is the absolute offset of the next byte, written as text at
                        // offset 0 of the cache file, e.g. 4098 after a 4,096-byte read starting
                        // at 2.
                        long position = startIndex + downloaded;
                        randomAccessFile.seek(0L);
                        randomAccessFile.write(String.valueOf(position).getBytes("UTF-8"));
                        // This covers resumed bytes too, and is the value handleMessage sums.
                        this.progressArray[this.threadId] = position - this.startPosition;
                        DownloadTask.this.obtainMessage(1).sendToTarget();
                    }
                }
                Log.e("DownloadTask", "DownloadThread ... threadId = " + this.threadId + " , mProgress = " + this.progressArray[this.threadId]);
                randomAccessFile2.close();
                inputStream.close();
                randomAccessFile.close();
                // Removing the cache file of a finished block leaves no resume offset behind.
                DownloadTask.deleteFiles(new File[]{file});
                DownloadTask.this.obtainMessage(2).sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                DownloadTask.this.obtainMessage(4).sendToTarget();
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
