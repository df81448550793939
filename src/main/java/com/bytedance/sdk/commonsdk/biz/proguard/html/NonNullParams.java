/*
 * An empty interface that carries the JSR-305 parameters-non-null default and NonNullMarker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.html;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.NonNullMarker;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@NonNullMarker
public interface NonNullParams {
}
