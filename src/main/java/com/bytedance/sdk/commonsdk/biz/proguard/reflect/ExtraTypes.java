/*
 * Declares a value-less type annotation kept at runtime. Its TypeUseLocations lists explicit lower
 * and upper bounds, its TypeLink list is empty, and it carries the MarkerTag and MarkerAnnotation
 * markers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerTag;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeUseLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * TYPE_USE and TYPE_PARAMETER targets put it on types where they are written, not on method or
 * field declarations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeUseLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@TypeLink({})
@MarkerTag
@MarkerAnnotation
@Documented
public @interface ExtraTypes {}
