package com.bytedance.sdk.commonsdk.biz.proguard.meta;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the qualifiers this qualifier is a subtype of; an empty list marks the top of a hierarchy. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeLink {
    Class<? extends Annotation>[] value();
}
