// Stand-in for the alliance SSP ad SDK's express feed load callback.
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);

    void onResourceLoad();

    void onError(int code, String message);
}
