// Stand-in for the X5 WebView's interface for a page console message.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();
}
