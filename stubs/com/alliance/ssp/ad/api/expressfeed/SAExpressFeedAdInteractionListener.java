// Stand-in for the alliance SSP ad SDK's express feed ad callback.
package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
    void onRenderSuccess(View view);

    void onRenderFail(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
