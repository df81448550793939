package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.IImageLoader;
import com.ixvovo.openadsdk.image.util.ImageConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The SDK's image loader; by default it downloads the url and decodes it off the main thread. */
public final class ImageLoaderHelper {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();
    public IImageLoader imageLoader = new IImageLoader() {
        @Override
        public void load(final ImageConfig config, final IImageCallBack callBack) {
            ThreadPoolManager.getInstance().executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String error = null;
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(config.url).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        if (bitmap == null) {
                            error = "decode failed: " + config.url;
                        }
                    } catch (Exception e) {
                        error = String.valueOf(e.getMessage());
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    final Bitmap result = bitmap;
                    final String message = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                callBack.onSuccess(result);
                            } else {
                                callBack.onFailure(message);
                            }
                        }
                    });
                }
            });
        }
    };

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }
}
