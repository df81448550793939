/*
 * Marks methods with a runtime-retained annotation without elements, detectable through reflection
 * by presence alone.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface ReplaceMethod {}
