/*
 * Maps ad network ids to provider keys and back, using AdNetworkType entries parsed once from
 * stored JSON and cached in a shared static field. transform returns the key of the first entry
 * whose ids contain the number, else a fixed key for a few known ids. transformList returns the
 * ids of the first entry with the given key, else an empty list. When nothing is cached, both call
 * SHNAdManagerHolder.getNetworkIds() after their own load attempt.
 */
package com.solvenex.ad.taku;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.google.gson.reflect.TypeToken;
import com.solvenex.common.bean.AdNetworkType;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.util.ArrayList;
import java.util.List;

import networks.NetworkNames;

public class SHNNetwork {
    /**
     * Shared by both lookups. It stays null after a failed parse, so the next call reads the
     * stored JSON again; a loaded list is kept for all later calls.
     */
    public static List<AdNetworkType> networkList;

    public static String transform(int i) {
        if (networkList == null) {
            try {
                networkList = (List) RiskJsonUtil.fromJson(RiskSPUtils.getInstance().getString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), ""), new TypeToken<List<AdNetworkType>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<AdNetworkType> list = networkList;
        if (list != null) {
            for (AdNetworkType adNetworkType : list) {
                // Ids are held as strings, so i is compared in decimal form: for i = 15, an entry
                // holding "15" matches.
                if (adNetworkType.getNetIds() != null && adNetworkType.getNetIds().contains(i + "")) {
                    RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adNetworkType.getAdProviderKey());
                    return adNetworkType.getAdProviderKey();
                }
            }
        } else {
            SHNAdManagerHolder.getNetworkIds();
        }
        // Reached both when no list is loaded and when no entry lists i. Only 6, 8, 15, 22, 28, 29
        // and 69 have their own key, and any other id gives OTHER.
        switch (i) {
            case 6:
                return NetworkNames.FIRM_6.get();
            case 8:
                return NetworkNames.FIRM_8.get();
            case 15:
                return NetworkNames.FIRM_15.get();
            case 22:
                return NetworkNames.FIRM_22.get();
            default:
                switch (i) {
                    case 28:
                        return NetworkNames.FIRM_28.get();
                    case 29:
                        return NetworkNames.FIRM_29.get();
                    default:
                        switch (i) {
                            case 69:
                                return NetworkNames.FIRM_69.get();
                            default:
                                return NetworkNames.OTHER.get();
                        }
                }
        }
    }

    public static List<String> transformList(String str) {
        if (networkList == null) {
            try {
                networkList = (List) RiskJsonUtil.fromJson(RiskSPUtils.getInstance().getString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), ""), new TypeToken<List<AdNetworkType>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<AdNetworkType> list = networkList;
        if (list != null) {
            for (AdNetworkType adNetworkType : list) {
                if (adNetworkType.getAdProviderKey() != null && adNetworkType.getAdProviderKey().equals(str)) {
                    RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + RiskJsonUtil.toJson(adNetworkType.getNetIds()));
                    // Returns the entry's own list, which may be null, so changes the caller makes
                    // reach the cached entry.
                    return adNetworkType.getNetIds();
                }
            }
        } else {
            SHNAdManagerHolder.getNetworkIds();
        }
        // A new list is built on each miss.
        return new ArrayList();
    }
}
