/*
 * Receives the outcome of a resource load: either the ready resource or the exception that stopped
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ResourceCallback {
  
  void onResourceReady(Resource<?> resource);

  void onLoadFailed(Exception exception);
}
