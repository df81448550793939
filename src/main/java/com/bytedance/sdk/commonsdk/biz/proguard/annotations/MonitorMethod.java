/*
 * Declares a member-less method annotation that is kept at runtime for reflection and is itself
 * annotated with MethodAnnotationMeta.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MethodAnnotationMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
@MethodAnnotationMeta
public @interface MonitorMethod {
}
