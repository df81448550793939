package com.hz.wzsdk.common.umeng.share.media;

/**
 * An image shared together with a text.
 */
public class ImageTextMedia extends ImageMedia {
    public String text;

    public String getText() {
        return text;
    }
}
