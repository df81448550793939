// Stand-in for the Pangle download library's DownloadEventConfig: the download's event labels.
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
}
