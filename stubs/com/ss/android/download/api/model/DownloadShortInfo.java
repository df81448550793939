// Stand-in for the Pangle download library's DownloadShortInfo: a download's id, state and progress.
package com.ss.android.download.api.model;

public class DownloadShortInfo {
    public long id;
    public int status;
    public int failStatus;
    public long totalBytes;
    public long currentBytes;
    public String fileName;
    public boolean onlyWifi;
}
