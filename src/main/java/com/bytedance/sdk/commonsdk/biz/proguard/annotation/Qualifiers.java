/*
 * Member-less, runtime-retained type-use marker linked to both Tags and Alias; TypeUseLocations
 * names the explicit lower and upper bound locations from the Checker Framework's TypeUseLocation
 * enum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeLink;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.TypeUseLocations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@TypeUseLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@TypeLink({Tags.class, Alias.class})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Qualifiers {
}
