/*
 * Copies ad details from the string-keyed info map that the HN callbacks supply into an HZAdInfo.
 * Both methods apply the same field mapping. convertNewAdInfo fills a new object carrying only the
 * place id and ad type of the given one, while convertAdInfo overwrites the given object itself.
 */
package com.hz.ad.sdk.hn;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.NetworkType;

import java.util.Map;

public class HnAdUtil {


    public static HZAdInfo convertNewAdInfo(HZAdInfo hzAdInfo, @NonNull final Map<String, Object> info) {
        HZAdInfo hnAdInfo = new HZAdInfo(hzAdInfo.getPlaceId(), hzAdInfo.getAdType());
        // String.valueOf turns a missing key into the text "null" rather than a null reference, so
        // an absent ecpm is stored as "null". The same holds for each String.valueOf field below.
        hnAdInfo.setEcpm(String.valueOf(info.get("ecpm")));
        hnAdInfo.setNetworkPlacementId(String.valueOf(info.get("adp")));
        String networkFirmId = String.valueOf(info.get("adProviderKey"));
        // The provider key is mapped through HnNetwork.transformName once, and that result is used
        // both for the NetworkType lookup and as the stored name.
        networkFirmId = HnNetwork.transformName(networkFirmId);
        hnAdInfo.setNetworkType(NetworkType.getByName(networkFirmId));
        hnAdInfo.setNetworkTypeName(networkFirmId);
        hnAdInfo.setEncEcpmInfo(String.valueOf(info.get("encEcpmInfo")));
        try {
            // A value that is not an Integer throws here. The exception is printed and the field
            // keeps its previous value.
            hnAdInfo.setSecretId((Integer) info.get("secretId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hnAdInfo.setShowId(String.valueOf(info.get("adShowId")));
        hnAdInfo.setAdSourceId(String.valueOf(info.get("adSourceId")));
        hnAdInfo.setSegmentName(String.valueOf(info.get("customRule")));
        hnAdInfo.setRequestId(String.valueOf(info.get("requestId")));
        hnAdInfo.setSegmentId(String.valueOf(info.get("segmentld")));
        try {
            // Bidding is true only when priceType is present and equals 2, so 2 gives true and 1
            // gives false. A non-Integer value throws on the cast, is printed and leaves the flag
            // unchanged.
            hnAdInfo.setBidding(info.get("priceType") != null
                    && 2 == (int) info.get("priceType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hnAdInfo;
    }

    /**
     * Mutates and returns the same object, so any holder of that HZAdInfo, such as a listener
     * given it earlier, sees the new values.
     */
    public static HZAdInfo convertAdInfo(HZAdInfo hzAdInfo, @NonNull final Map<String, Object> info) {
        hzAdInfo.setEcpm(String.valueOf(info.get("ecpm")));
        hzAdInfo.setNetworkPlacementId(String.valueOf(info.get("adp")));
        String networkFirmId = String.valueOf(info.get("adProviderKey"));
        networkFirmId = HnNetwork.transformName(networkFirmId);
        hzAdInfo.setNetworkType(NetworkType.getByName(networkFirmId));
        hzAdInfo.setNetworkTypeName(networkFirmId);
        hzAdInfo.setEncEcpmInfo(String.valueOf(info.get("encEcpmInfo")));
        try {
            hzAdInfo.setSecretId((Integer) info.get("secretId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hzAdInfo.setShowId(String.valueOf(info.get("adShowId")));
        hzAdInfo.setAdSourceId(String.valueOf(info.get("adSourceId")));
        hzAdInfo.setSegmentName(String.valueOf(info.get("customRule")));
        hzAdInfo.setRequestId(String.valueOf(info.get("requestId")));
        hzAdInfo.setSegmentId(String.valueOf(info.get("segmentld")));
        try {
            hzAdInfo.setBidding(info.get("priceType") != null
                    && 2 == (int) info.get("priceType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hzAdInfo;
    }

}
