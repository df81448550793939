// Stand-in for Umeng share's image media (from a url, resource id, file or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.source = resId;
    }

    public UMImage(Context context, File file) {
        super(null);
        this.source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.source = bitmap;
    }
}
