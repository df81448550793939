/*
 * Turns a path string into a Uri and passes it, along with the two int arguments, to the wrapped
 * Uri loader. A null or empty string returns null without calling that loader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class PathLoader<Data> implements ModelLoader {
    public final ModelLoader<Uri, Data> uriLoader;

    public PathLoader(ModelLoader<Uri, Data> modelLoader) {
        this.uriLoader = modelLoader;
    }

    public static Uri toFileUri(String str) {
        return Uri.fromFile(new File(str));
    }

    @Override
    public final DataFetcher load(Object obj, int i2, int i3) {
        Uri uri;
        String str2 = (String) obj;
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        // Plain paths and scheme-less strings are treated as local files
        if (str2.startsWith("/") || (uri = Uri.parse(str2)).getScheme() == null) {
            // For example, "/sdcard/a.png" becomes a file Uri for that path. A string with a
            // scheme, such as content:, is passed on as parsed.
            uri = toFileUri(str2);
        }
        return this.uriLoader.load(uri, i2, i3);
    }

}
