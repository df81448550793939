/*
 * Declares an empty singleton object with no state or behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

object DefaultHolder
