package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.net.URL;

/** A url used as a model and cache key. */
public final class UrlKey implements Key {
    public final String url;

    public UrlKey(String url) {
        this.url = url;
    }

    public UrlKey(URL url) {
        this(url.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UrlKey && url.equals(((UrlKey) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
