// Stand-in for the X5 WebView's interface for a TLS certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
