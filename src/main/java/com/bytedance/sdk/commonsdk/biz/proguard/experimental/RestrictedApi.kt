package com.bytedance.sdk.commonsdk.biz.proguard.experimental

import com.bytedance.sdk.commonsdk.biz.proguard.stdlib.SinceKotlin
import kotlin.RequiresOptIn

/**
 * Opt-in marker for annotation classes with a restricted API.
 *
 * Using it without opting in produces an error.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@kotlin.RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
@SinceKotlin("1.3")
public annotation class RestrictedApi
