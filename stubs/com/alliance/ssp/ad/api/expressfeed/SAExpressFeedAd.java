// Stand-in for the alliance SSP ad SDK's express feed ad.
package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;

import com.alliance.ssp.ad.api.StandInAds;

/** Render hands an "Ad" placeholder view to onRenderSuccess and reports it shown. */
public class SAExpressFeedAd {
    private final Context context;
    private SAExpressFeedAdInteractionListener listener;

    public SAExpressFeedAd(Context context) {
        this.context = context;
    }

    public String getECPM() {
        return StandInAds.ECPM;
    }

    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener) {
    }

    public void render() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(StandInAds.placeholder(context));
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
