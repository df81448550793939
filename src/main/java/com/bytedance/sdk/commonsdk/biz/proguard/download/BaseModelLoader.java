package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.net.URL;

/** Loads a URL through the loader registered for UrlKey. */
public class BaseModelLoader<T> implements ModelLoader<URL, T> {
    private final ModelLoader<UrlKey, T> urlLoader;

    public BaseModelLoader(ModelLoader<UrlKey, T> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataFetcher<T> load(URL model, int width, int height) {
        return urlLoader == null ? null : urlLoader.load(new UrlKey(model), width, height);
    }
}
