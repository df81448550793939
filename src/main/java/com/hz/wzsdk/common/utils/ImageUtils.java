package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loading bitmaps and saving them to the gallery.
 */
public class ImageUtils {

    /**
     * Bitmap of a local file or of an http(s) URL (downloaded; call off the main thread); null on
     * failure.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        if (!path.startsWith("http")) {
            return BitmapFactory.decodeFile(path);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bitmap of Base64 image data, with or without a "data:image/...;base64," prefix.
     */
    public static Bitmap getBase64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Adds the bitmap to the gallery (as JPEG); true when it was stored.
     */
    public static boolean saveFile(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return uri != null;
    }

    /**
     * Writes the bitmap as PNG into the app's picture folder and adds it to the gallery; returns the
     * file's path, or "" when it could not be written.
     */
    public static String saveFilePng(Context context, Bitmap bitmap) {
        return writeAndPublish(context, bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    /**
     * As saveFilePng, written as JPEG.
     */
    public static String saveBitmapFile(Context context, Bitmap bitmap) {
        return writeAndPublish(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    private static String writeAndPublish(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String ext) {
        if (context == null || bitmap == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            // the file stays usable (for sharing) even when the gallery refuses it
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
