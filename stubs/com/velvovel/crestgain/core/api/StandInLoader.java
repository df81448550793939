// Stand-in base (not an SDK class) of the mediation SDK stand-in's ad loaders.
package com.velvovel.crestgain.core.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One placeholder ad source that fills at once; keeps the cached ad's info. */
public abstract class StandInLoader {
    private final String placementId;
    private final int adSourceAdType;
    private CMCAdSourceStatusListener sourceListener;
    private CMCAdInfo cached;

    protected StandInLoader(String placementId, int adSourceAdType) {
        this.placementId = placementId;
        this.adSourceAdType = adSourceAdType;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(CMCAdSourceStatusListener listener) {
        sourceListener = listener;
    }

    /** Fills on the main thread: reports the ad source attempt and fill, caches the ad, then calls onLoaded. */
    protected void fill() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                CMCAdInfo info = new CMCAdInfo(placementId, adSourceAdType);
                if (sourceListener != null) {
                    sourceListener.onAdSourceAttempt(info);
                    sourceListener.onAdSourceLoadFilled(info);
                }
                cached = info;
                onLoaded();
            }
        });
    }

    protected abstract void onLoaded();

    /** Takes the cached ad (null when none is loaded). */
    protected CMCAdInfo take() {
        CMCAdInfo info = cached;
        cached = null;
        return info;
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public CMCAdStatusInfo checkAdStatus() {
        return new CMCAdStatusInfo(cached != null, cached);
    }

    public List<CMCAdInfo> checkValidAdCaches() {
        List<CMCAdInfo> list = new ArrayList<>();
        if (cached != null) {
            list.add(cached);
        }
        return list;
    }
}
