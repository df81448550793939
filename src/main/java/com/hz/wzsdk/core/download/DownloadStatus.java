/*
 * Download states, each with an int code; getStatus(int) maps a code back to its state, and any
 * code not listed falls to NOT_TASK, the same state as 0.
 */
package com.hz.wzsdk.core.download;

public enum DownloadStatus {
    NOT_TASK(0),
    DOWNLOADING(1),
    PAUSE(2),
    DOWNLOADED(3),
    INSTALLED(4),
    UPDATE(5),
    OUT_SHELF(6),
    ERROR(-1);
    
    public int status;

    DownloadStatus(int status) {
        this.status = status;
    }

    public static DownloadStatus getStatus(int status) {
        switch (status) {
            case -1:
                return ERROR;
            case 0:
            // default shares its branch with 0, so for example getStatus(7) returns NOT_TASK
            // rather than failing.
            default:
                return NOT_TASK;
            case 1:
                return DOWNLOADING;
            case 2:
                return PAUSE;
            case 3:
                return DOWNLOADED;
            case 4:
                return INSTALLED;
            case 5:
                return UPDATE;
            case 6:
                return OUT_SHELF;
        }
    }

    public int getStatus() {
        return this.status;
    }
}
