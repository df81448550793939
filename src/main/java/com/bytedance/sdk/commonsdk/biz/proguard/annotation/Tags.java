/*
 * Runtime-retained type-use marker whose TypeLink list is empty and whose string array defaults to
 * empty, so it can be written bare as @Tags.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerTag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeLink({})
@MarkerTag
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Tags {
    String[] value() default {};
}
