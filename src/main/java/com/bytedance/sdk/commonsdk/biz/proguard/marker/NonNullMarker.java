package com.bytedance.sdk.commonsdk.biz.proguard.marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a type whose members default to non-null. */
@Documented
@Target(ElementType.TYPE)
public @interface NonNullMarker {
}
