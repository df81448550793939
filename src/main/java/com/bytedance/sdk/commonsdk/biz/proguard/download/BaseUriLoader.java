package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Loads a Uri: file, content and android.resource uris and assets locally, other uris (http)
 * through the url loader.
 */
public abstract class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final ModelLoader<UrlKey, T> urlLoader;

    public BaseUriLoader(Context context, ModelLoader<UrlKey, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    public abstract DataFetcher<T> buildFetcher(Context context, Uri uri);

    public abstract DataFetcher<T> buildAssetPathFetcher(Context context, String path);

    @Override
    public final DataFetcher<T> load(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            String s = model.toString();
            if (s.startsWith(ASSET_PREFIX)) {
                return buildAssetPathFetcher(context, s.substring(ASSET_PREFIX.length()));
            }
            return buildFetcher(context, model);
        }
        if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            return urlLoader.load(new UrlKey(model.toString()), width, height);
        }
        return null;
    }
}
