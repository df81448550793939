// Stand-in for the X5 WebView's interface for a page resource request.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    android.net.Uri getUrl();
}
