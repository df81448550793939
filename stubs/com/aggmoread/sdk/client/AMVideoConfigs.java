// Stand-in for the aggmoread ad SDK's video options (the stand-in plays no video, so none are kept).
package com.aggmoread.sdk.client;

public class AMVideoConfigs {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public AMVideoConfigs build() {
            return new AMVideoConfigs();
        }
    }
}
