// Stand-in for the Pangle short-drama SDK's init config.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public static class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
