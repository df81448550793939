/*
 * Generic interface with no members, declaring only the type parameter R.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ResourceMarker<R> {
}
