package com.hz.wzsdk.ui.entity.im;

import androidx.annotation.DrawableRes;

/**
 * One page of a picture carousel: an image, with an optional title and text.
 */
public class GuidePage {
    @DrawableRes
    public final int imageResId;
    public final String title;
    public final String content;

    public GuidePage(@DrawableRes int imageResId) {
        this(imageResId, null, null);
    }

    public GuidePage(@DrawableRes int imageResId, String title, String content) {
        this.imageResId = imageResId;
        this.title = title;
        this.content = content;
    }
}
