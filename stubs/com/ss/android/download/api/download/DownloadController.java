// Stand-in for the Pangle download library's DownloadController: how a download is handled.
package com.ss.android.download.api.download;

public interface DownloadController {
}
