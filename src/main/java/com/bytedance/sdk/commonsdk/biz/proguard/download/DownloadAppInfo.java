/*
 * Mutable record of one app download: its url, save path, byte counts, progress, speed and state,
 * plus an apk name built from the url and a state setter that keeps the prior state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.text.TextUtils;

public final class DownloadAppInfo {
    public String appName;
    public String savePath;
    public String packageName;
    public String extra;
    public String md5;
    public String fileName;
    public long updateTime = -1L;
    public String url;
    public long totalBytes;
    public float progress;
    /**
     * Starts at -1 until setState is first called.
     */
    public int state = -1;
    public int previousState;
    public String taskKey;
    public float speed;
    public long sizeBytes;


    public final String getApkName() {
        // File name is derived from the download url and cached on first use
        if (TextUtils.isEmpty(fileName)) {
            fileName = HashUtils.getFileName(url);
        }
        // The extension is added on each call, so the cached fileName stays bare.
        return fileName + ".apk";
    }


    public final void setState(int state) {
        // Must read the old state before overwriting it, or previousState would equal the new
        // value.
        previousState = this.state;
        this.state = state;
    }

    @Override
    public final String toString() {
        return "{DownloadAppInfo: packageName = " + this.packageName + ",url = " + this.url + ", state = " + this.state + "}";
    }
}
