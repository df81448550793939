/*
 * Tags methods with a value-less marker annotation that stays readable through reflection at
 * runtime.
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
public @interface HookMethod {}
