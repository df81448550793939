/*
 * Declares a member-less annotation for type uses and type parameters that is kept at runtime. Its
 * TypeLink lists no annotations, and it also carries MarkerTag and MarkerAnnotation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerTag;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeLink({})
@MarkerTag
@MarkerAnnotation
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseEmpty {
}
