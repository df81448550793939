package com.bytedance.sdk.commonsdk.biz.proguard.io;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a class of this I/O package. */
@Documented
@Target(ElementType.TYPE)
public @interface Marker {
}
