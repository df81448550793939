package com.ixvovo.openadsdk.api;

import java.io.Serializable;

/** An ad with its image and video material. */
public interface INativeAd {
    ImageInfo getImageInfo();

    VideoInfo getVideoInfo();

    class ImageInfo implements Serializable {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    class VideoInfo implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
