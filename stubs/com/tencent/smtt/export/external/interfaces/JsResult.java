// Stand-in for the X5 WebView's interface for the answer to a page's alert/confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();
}
