package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.MethodAnnotationMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//此注解作用在方法上
@Target(ElementType.METHOD)
//运行时候注解
@Retention(RetentionPolicy.RUNTIME)
@Documented
@MethodAnnotationMeta
public @interface TrackMethod {
}
