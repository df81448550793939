/*
 * Runtime-retained, documented annotation for methods and constructors that carries rule strings
 * and method names, qualified by Tags through RuleQualifier.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.ArgumentName;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.RuleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RuleQualifier(qualifier = Tags.class)
public @interface MethodRule {
    String[] value();

    @ArgumentName("value")
    String[] methods();

    // MethodRule is not marked @Repeatable, so this Container groups rules only when written out
    // explicitly.
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @interface Container {
        MethodRule[] value();
    }
}
