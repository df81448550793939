// Stand-in for the mediation SDK's bidding notice: tells an adapter it won, lost or was shown.
package com.velvovel.crestgain.core.api;

import java.util.Map;

public interface CMCBiddingNotice {
    void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWin, double price);

    CMCAdConst.CURRENCY getNoticePriceCurrency();
}
