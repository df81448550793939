// Stand-in for the Pangle download library's DownloadModel: what is being downloaded.
package com.ss.android.download.api.download;

public interface DownloadModel {
}
