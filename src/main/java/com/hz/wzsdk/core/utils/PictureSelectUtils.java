package com.hz.wzsdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.hz.wzsdk.core.ui.activity.PictureSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one picture. selectImageSelector* open PictureSelectActivity with request code 21; its
 * result carries the path under "select_result" (a one-item list). PictureSelectActivity itself
 * uses getByAlbum and onActivityResult (request code 17).
 */
public class PictureSelectUtils {
    public static final int REQUEST_SELECT_IMAGE = 21;
    public static final int REQUEST_ALBUM = 17;

    public static void selectImageSelector(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PictureSelectActivity.class), REQUEST_SELECT_IMAGE);
    }

    public static void selectImageSelectorActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), REQUEST_SELECT_IMAGE);
    }

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Local file path of the picture picked by getByAlbum, or "" for another request or none.
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return "";
        }
        return toFilePath(activity, data.getData());
    }

    private static String toFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No readable file behind the uri: copy the picture into the cache.
        if (TextUtils.isEmpty(name)) {
            name = "picture_" + System.currentTimeMillis() + ".jpg";
        }
        File out = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
