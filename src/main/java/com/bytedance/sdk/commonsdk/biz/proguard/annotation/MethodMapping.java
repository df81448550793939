/*
 * Repeatable annotation for methods and constructors that pairs value strings with method names,
 * qualified by Tags through MappingQualifier.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.ArgumentName;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MappingQualifier;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.MetaMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@MappingQualifier(qualifier = Tags.class)
@Repeatable(MethodMapping.Container.class)
public @interface MethodMapping {
    String[] value();

    @ArgumentName("value")
    String[] methods();

    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @MetaMarker
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface Container {
        MethodMapping[] value();
    }
}
