// Stand-in for the Pangle content (DP) SDK's init config (options accepted, none kept).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
