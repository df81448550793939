package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MarkerTag;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Top of the TypeUseBound hierarchy; applies where nothing else is written. */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@TypeLink({})
@MarkerTag
public @interface TypeUseSupertype {
}
