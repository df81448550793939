package com.hz.wzsdk.common.umeng.share.media;

/**
 * A plain text to share.
 */
public class TextMedia {
    public String text;
}
