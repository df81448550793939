/*
 * Interface with no members, so implementing it adds no behaviour.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface MarkerInterface
{
}
