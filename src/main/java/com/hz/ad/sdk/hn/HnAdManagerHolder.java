/*
 * Static pass-throughs to HNAdSdk.INSTANCE and HnNetwork that translate network names between the
 * two naming schemes. Both list setters map every id through transformHnName into a new list
 * before handing it to the SDK.
 */
package com.hz.ad.sdk.hn;

import com.solvenex.ad.HNAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HnAdManagerHolder {

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        HNAdSdk.INSTANCE.initPlacementCustomMap(placementId, customMap);
    }


    public static void setFilterNetworkFirmIdList(String unitId, List<String> networkFirmIds) {
        // Builds a fresh list so the caller's list is never changed. A null or empty input still
        // sends an empty list to the SDK rather than skipping the call.
        List<String> list = new ArrayList<>();
        if (networkFirmIds != null && !networkFirmIds.isEmpty()) {
            for (String item : networkFirmIds) {
                list.add(transformHnName(item));
            }
        }
        HNAdSdk.INSTANCE.setFilterNetworkFirmIdList(unitId, list);
    }

    public static void setForbidShowNetworkFirmIdList(String unitId, List<String> networkFirmIds) {
        List<String> list = new ArrayList<>();
        if (networkFirmIds != null && !networkFirmIds.isEmpty()) {
            for (String item : networkFirmIds) {
                list.add(transformHnName(item));
            }
        }
        HNAdSdk.INSTANCE.setForbidShowNetworkFirmIdList(unitId, list);
    }

    public static List<String> transformList(String advSource) {
        return HnNetwork.transformList(advSource);
    }

    public static String transformHnName(String advSource) {
        return HnNetwork.transformHnName(advSource);
    }

    public static String transformWzName(String advSource) {
        return HnNetwork.transformName(advSource);
    }
}
