/*
 * Small bidding utilities: turns an ad's eCPM into a string and defines key constants for payload
 * data.
 */
package com.hz.adapter.unionad.bidding;

import com.aggmoread.sdk.client.AMAdInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.hz.adapter.unionad.AMTAdapterGlobal;

public class BiddingHelper {

    /**
     * Whatever AMTAdapterGlobal.getEcpm returns is rendered through String.valueOf.
     */
    public static String getAdEcpm(AMAdInterface amAdInterface) {
        return String.valueOf(AMTAdapterGlobal.getEcpm(amAdInterface));
    }

    public interface BiddingKey {
        String PAYLOAD = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        String PAYLOAD_VALUE = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    }
}
