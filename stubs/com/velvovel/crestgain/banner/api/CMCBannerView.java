// Stand-in for the mediation SDK's CMCBannerView.
package com.velvovel.crestgain.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCAdStatusInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.core.api.StandInAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A banner view that fills at once with an "Ad" placeholder and reports loaded and shown. */
public class CMCBannerView extends FrameLayout {
    private String placementId;
    private CMCBannerExListener listener;
    private CMCAdSourceStatusListener sourceListener;
    private CMCAdInfo shown;

    public CMCBannerView(Context context) {
        super(context);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(CMCBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(CMCAdSourceStatusListener listener) {
        sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setShowConfig(CMCShowConfig showConfig) {
    }

    public void loadAd() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                CMCAdInfo info = new CMCAdInfo(placementId, 2);
                if (sourceListener != null) {
                    sourceListener.onAdSourceAttempt(info);
                    sourceListener.onAdSourceLoadFilled(info);
                }
                removeAllViews();
                StandInAds.showIn(CMCBannerView.this);
                shown = info;
                if (listener != null) {
                    listener.onBannerLoaded();
                    listener.onBannerShow(info);
                }
            }
        });
    }

    public CMCAdStatusInfo checkAdStatus() {
        return new CMCAdStatusInfo(shown != null, shown);
    }

    public List<CMCAdInfo> checkValidAdCaches() {
        List<CMCAdInfo> list = new ArrayList<>();
        if (shown != null) {
            list.add(shown);
        }
        return list;
    }

    public void destroy() {
        removeAllViews();
        shown = null;
        listener = null;
    }
}
