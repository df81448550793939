package com.bytedance.sdk.commonsdk.biz.proguard.meta;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a precondition annotation: the qualifier must hold for the expressions before the call. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RuleQualifier {
    Class<? extends Annotation> qualifier();
}
