package com.hz.wzsdk.core.download;

import com.hz.wzsdk.core.db.download.DownloadApp;

import java.util.Locale;

/**
 * Download progress posted on the event bus for one app.
 */
public class DownloadEvent {
    private DownloadApp app;
    private int progress;
    private int speed; // KB/s
    private DownloadStatus status;

    public DownloadApp getApp() {
        return app;
    }

    public void setApp(DownloadApp app) {
        this.app = app;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getSpeedString() {
        if (speed >= 1024) {
            return String.format(Locale.getDefault(), "%.1fMB/s", speed / 1024f);
        }
        return speed + "KB/s";
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
