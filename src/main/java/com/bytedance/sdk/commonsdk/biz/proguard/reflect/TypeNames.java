/*
 * Declares a runtime type annotation holding a string array, linked via TypeLink to ExtraTypes and
 * named in TypeBounds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeLink(ExtraTypes.class)
@Documented
public @interface TypeNames {
    // Named value, so a use may omit the element name and give one string without braces.
    String[] value();
}
