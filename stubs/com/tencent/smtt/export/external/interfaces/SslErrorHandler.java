// Stand-in for the X5 WebView's interface for the handler deciding on a TLS error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
