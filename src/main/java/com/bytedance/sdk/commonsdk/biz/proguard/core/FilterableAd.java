/*
 * Base for ads that hold a list of network placement IDs to filter, fetched through the risk API,
 * and that report their own details as a map. The list is requested on the main thread. When the
 * success callback fires, the list is stored in filterNetworkPlacementIds before any caller
 * callback runs, and until then the field stays null. getParserData builds a flat map from the ad
 * info's eCPM, provider key, uuid, request, show and ad space IDs, plus the ad-together value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.YWBaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.riskapi.RiskSdkApiKt;
import com.solvenex.ad.taku.SHNAdManagerHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class FilterableAd extends YWBaseAd {
    /**
     * Null until the first successful fetch, and each later fetch replaces it.
     */
    public List<String> filterNetworkPlacementIds = null;

    public FilterableAd(Activity activity, String str, int i, String str2) {
        super(activity, str, i, str2);
    }

    public void getAdFilterNetworkPlacementIds(String str, int i, String str2) {
        getAdFilterNetworkPlacementIds(str, i, str2, null);
    }

    public Map<String, Object> getParserData() {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getEcpm());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTogether());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getAdProviderKey());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getUuid());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getRequestId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getShowId());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.hzAdInfo.getAdSpaceId());
        return hashMap;
    }

    /**
     * Returns at once and the list arrives later. A failure result is ignored, so neither the
     * field nor the callback is touched.
     */
    public void getAdFilterNetworkPlacementIds(String str, int i, String str2, Function<List<String>, ?> function) {
        // Requests the filter list on the main thread, caches it and hands it to the callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            RiskSdkApiKt.getFilterNetworkPlacementIds2(hashMap, list -> {
                FilterableAd.this.filterNetworkPlacementIds = list;
                if (function != null) {
                    function.apply(list);
                }
                return null;
            }, s2 -> {
                return null;
            });
        });
    }

    public FilterableAd(String str, int i) {
        super(str, i);
    }

    @Override
    public String getAdTogether() {
        return SHNAdManagerHolder.INSTANCE.getAdTogether();
    }
}
