package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A drawable that may animate. */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
}
