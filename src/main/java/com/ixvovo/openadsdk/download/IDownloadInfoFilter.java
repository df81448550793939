package com.ixvovo.openadsdk.download;

import java.util.List;

/** Picks the download an ad belongs to, and the urls to call when it starts and finishes. */
public interface IDownloadInfoFilter {
    String getDownloadUrl();

    String getPackageName();

    List<String> getDownloadStartList();

    List<String> getDownloadFinishedList();
}
