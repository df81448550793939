package com.bytedance.sdk.commonsdk.biz.proguard.typeAnnotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation retained at source level.
 */
@TypeLink({})
@MarkerAnnotation
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceRetainedMarkerAnnotation {
}
