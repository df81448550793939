package com.bytedance.sdk.commonsdk.biz.proguard.meta;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a conditional postcondition annotation: the qualifier holds when the method returns the given result. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ConditionalQualifier {
    Class<? extends Annotation> qualifier();
}
