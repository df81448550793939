// Stand-in for the Noah ad SDK's request options.
package com.noah.api;

public class RequestInfo {
    public boolean needDownloadConfirm;
}
