/*
 * Declares a member-less annotation for type uses and type parameters that is kept at runtime. Its
 * meta-annotations link it to TypeUseSupertype and to the Checker Framework's LOWER_BOUND type-use
 * location.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.DefaultLocation;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
@TypeLink(TypeUseSupertype.class)
public @interface TypeUseBound {
}
