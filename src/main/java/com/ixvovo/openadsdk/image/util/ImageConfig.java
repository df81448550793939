package com.ixvovo.openadsdk.image.util;

import android.content.Context;

/** What to load: the url of an image. */
public final class ImageConfig {
    public final Context context;
    public final String url;

    private ImageConfig(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
    }

    public static final class Builder {
        private final Context context;
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
