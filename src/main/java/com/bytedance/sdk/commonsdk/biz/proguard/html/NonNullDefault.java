/*
 * Declares a runtime-retained annotation for types that, through JSR-305's TypeQualifierDefault,
 * makes fields, method return values and parameters inside the annotated type non-null by default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.html;

import com.bytedance.sdk.commonsdk.biz.proguard.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Keep
public @interface NonNullDefault {
}
