// Stand-in for the Pangle short-drama SDK's unlock mode: the SDK's own ads or the app's (specific) ads.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
