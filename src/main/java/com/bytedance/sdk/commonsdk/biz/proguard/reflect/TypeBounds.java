/*
 * Declares a value-less runtime type annotation with TypeUseLocations set to explicit lower and
 * upper bounds. Its TypeLink names both TypeNames and TypeValues, and it carries MarkerAnnotation
 * but not MarkerTag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeUseLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeUseLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@TypeLink({TypeNames.class, TypeValues.class})
@MarkerAnnotation
@Documented
public @interface TypeBounds {}
