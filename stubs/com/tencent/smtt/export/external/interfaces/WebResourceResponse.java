// Stand-in for the X5 WebView's interface for a page resource response.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
}
