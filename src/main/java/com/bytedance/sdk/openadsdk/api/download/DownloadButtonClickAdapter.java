/*
 * Turns the download library's button compliance callbacks into numbered events sent through the
 * inherited dispatchEvent. The target is either an EventListener or a SparseArray callback
 * function, depending on which constructor was used.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetWrapper;
import com.bytedance.sdk.openadsdk.api.BaseEventApi;
import com.ss.android.download.api.config.IDownloadButtonClickListener;

import java.util.function.Function;

public class DownloadButtonClickAdapter extends BaseEventApi implements IDownloadButtonClickListener {
   public DownloadButtonClickAdapter(EventListener eventListener) {
      this.eventListener = eventListener;
   }

   public DownloadButtonClickAdapter(Function<SparseArray<Object>, Object> callbackFunction) {
      this.callbackFunction = callbackFunction;
   }

   @Override
   public void handleComplianceDialog(boolean show) {
      // The show flag travels under key 223101 inside a wrapped value set. When shouldSkipValues()
      // is true, event 223100 goes out with no payload.
      this.dispatchEvent(
         223100,
         this.shouldSkipValues() ? null : ValueSetWrapper.create()
               .wrap(ValueSetBuilder.create().putBoolean(223101, show).build())
            .build()
      );
   }

   @Override
   public void handleMarketFailedComplianceDialog() {
      this.dispatchEvent(223110);
   }
}
