// Stand-in for the ToBid (WindMill) ad SDK's native ad image; the stand-in's ads carry none.
package com.windmill.sdk.natives;

public class WMImage {
    public String getImageUrl() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
