package com.bytedance.sdk.commonsdk.biz.proguard.unsigned

/** Marks an inline function that is meant to be inlined at every call site only. */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.BINARY)
public annotation class InlineOnly
