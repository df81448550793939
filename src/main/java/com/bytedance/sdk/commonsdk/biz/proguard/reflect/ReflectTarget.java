/*
 * Declares a runtime type annotation holding class-name and method-name string arrays and an int
 * array. It links through TypeLink to ExtraTypesAlt and is itself named by ReflectBounds.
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
@TypeLink(ExtraTypesAlt.class)
@Documented
public @interface ReflectTarget {
    // None of the three elements has a default, so every use must supply all of them.
    String[] className();
    String[] methodName();
    int[] params();
}
