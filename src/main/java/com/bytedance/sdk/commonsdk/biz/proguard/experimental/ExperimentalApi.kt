package com.bytedance.sdk.commonsdk.biz.proguard.experimental

/**
 * Opt-in marker for annotation classes whose API is not stable yet.
 *
 * Using it without opting in produces a warning.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@kotlin.RequiresOptIn
public annotation class ExperimentalApi
