/*
 * Reports success to the RequestHolder's listener, which is read when the task runs rather than at
 * construction; nothing happens if it is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.SuccessListener;

public class SuccessDispatcher implements Runnable {

  public final RequestHolder holder;

  public SuccessDispatcher(RequestHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    SuccessListener listener = holder.listener;
    if (listener != null) {
      listener.onSuccess();
    }
  }

}
