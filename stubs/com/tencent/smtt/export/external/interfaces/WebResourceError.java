// Stand-in for the X5 WebView's interface for a page load error.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    CharSequence getDescription();
}
