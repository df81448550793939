package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AnimatedDrawable;

/** An animated image drawable. */
public abstract class ImageDrawable extends AnimatedDrawable {
}
