/*
 * Repeatable, runtime-visible, documented annotation for methods and constructors that pairs a
 * boolean result with expression strings and method names. Several uses on one member are gathered
 * by the compiler into Container. Container carries the same qualifier and marker
 * meta-annotations, so the grouped form is read the same way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.ArgumentName;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.ConditionalQualifier;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MetaMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalQualifier(qualifier = Tags.class)
@MetaMarker
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(MethodExpression.Container.class)
public @interface MethodExpression {
    boolean result();

    String[] expression();

    @ArgumentName("value")
    String[] methods();

    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @ConditionalQualifier(qualifier = Tags.class)
    @MetaMarker
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface Container {
        MethodExpression[] value();
    }
}
