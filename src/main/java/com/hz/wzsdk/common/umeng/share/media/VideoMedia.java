package com.hz.wzsdk.common.umeng.share.media;

/**
 * A video link to share; thumb is the URL of the cover.
 */
public class VideoMedia {
    public String videoUrl;
    public String title;
    public String desc;
    public String thumb;
}
