package com.hz.wzsdk.common.utils.analyze;

import android.graphics.Bitmap;

/**
 * Result of looking for a QR code in an image.
 */
public interface AnalyzeCallback {
    void onAnalyzeSuccess(Bitmap bitmap, String result);

    void onAnalyzeFailed();
}
