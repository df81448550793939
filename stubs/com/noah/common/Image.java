// Stand-in for the Noah ad SDK's ad image (URL and size); the stand-in's ads carry none.
package com.noah.common;

public class Image {
    public String getUrl() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
