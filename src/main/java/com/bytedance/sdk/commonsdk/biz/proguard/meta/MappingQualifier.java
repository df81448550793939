package com.bytedance.sdk.commonsdk.biz.proguard.meta;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a postcondition annotation: the qualifier holds for the expressions after the method returns. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface MappingQualifier {
    Class<? extends Annotation> qualifier();
}
