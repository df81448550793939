// Stand-in for the aggmoread ad SDK's AMAdInterface: what every loaded ad offers (price, source, bid notices).
package com.aggmoread.sdk.client;

import java.util.Map;

public interface AMAdInterface {
    int getEcpm();

    String getSource();

    AMAdExtras getAdExtras();

    void notifyBidSuccess(int price);

    void notifyBidFail(int winPrice, int reason, Map<String, Object> extra);
}
