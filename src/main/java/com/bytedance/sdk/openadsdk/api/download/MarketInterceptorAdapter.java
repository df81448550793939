/*
 * Lets the receiver behind dispatchEventForResult rewrite the parameter map for an app-market
 * launch. The map is sent as event 223901 and a replacement map is read back from the reply.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetWrapper;
import com.bytedance.sdk.openadsdk.api.BaseEventApi;
import com.ss.android.download.api.config.DownloadMarketInterceptor;

import java.util.Map;
import java.util.function.Function;

public class MarketInterceptorAdapter extends BaseEventApi implements DownloadMarketInterceptor {
   public MarketInterceptorAdapter(EventListener eventListener) {
      this.eventListener = eventListener;
   }

   public MarketInterceptorAdapter(Function<SparseArray<Object>, Object> callbackFunction) {
      this.callbackFunction = callbackFunction;
   }

   @Override
   public Map<String, Object> interceptObmMarket(Map<String, Object> map) {
      // Key 223902 carries the map in both directions. Unlike the other adapters, this payload is
      // built without checking shouldSkipValues().
      ValueSet request = ValueSetBuilder.create().putObject(223902, map).build();
      ValueSet result = this.dispatchEventForResult(
         223901, ValueSetWrapper.create().wrap(request).build()
      );
      // A null reply gives null. Otherwise the method returns whatever map sits under 223902,
      // which need not be the map passed in.
      return result != null ? result.objectValue(223902, Map.class) : null;
   }
}
