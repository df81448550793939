/*
 * Declares a member-less annotation for type uses and type parameters that is kept at runtime.
 * Through PolyTypeLink it is tied to TypeUseEmpty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.PolyTypeLink;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@PolyTypeLink(TypeUseEmpty.class)
public @interface TypeUseWrapper {
}
