/*
 * Declares a member-less method annotation that is kept at runtime and, like MonitorMethod,
 * carries the MethodAnnotationMeta meta-annotation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MethodAnnotationMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@MethodAnnotationMeta
public @interface TraceMethod {
}
