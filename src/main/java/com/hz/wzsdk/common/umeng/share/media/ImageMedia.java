package com.hz.wzsdk.common.umeng.share.media;

import android.graphics.Bitmap;

import java.io.File;

/**
 * An image to share, given by one of: URL, drawable resource id, file or bitmap.
 */
public class ImageMedia {
    public String imageUrl;
    public int redId;
    public File imageFile;
    public Bitmap bitmap;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRedId() {
        return redId;
    }

    public File getImageFile() {
        return imageFile;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
