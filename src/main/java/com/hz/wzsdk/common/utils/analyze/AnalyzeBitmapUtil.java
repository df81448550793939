package com.hz.wzsdk.common.utils.analyze;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Reads a QR code from an image given by URL or file path. The image is loaded and decoded off the
 * main thread; the callback runs on the main thread.
 */
public class AnalyzeBitmapUtil {
    private final Context mContext;

    public AnalyzeBitmapUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public void analyzeBitmap(final String path, final AnalyzeCallback callback) {
        Observable.fromCallable(() -> {
            Bitmap bitmap = Glide.with(mContext).asBitmap().load(path).submit().get();
            return new Object[]{bitmap, decode(bitmap)};
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> callback.onAnalyzeSuccess((Bitmap) r[0], (String) r[1]), e -> callback.onAnalyzeFailed());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result = new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        return result.getText();
    }
}
