// Stand-in for the ToBid (WindMill) ad SDK's native ad loader: a load fills at once with placeholder ads.
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.StandInAds;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();
    private final List<AdInfo> infos = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < request.adCount; i++) {
                    AdInfo info = new AdInfo(request.placementId);
                    infos.add(info);
                    ads.add(new WMNativeAdData(context, info));
                }
                listener.onFeedAdLoad(request.placementId);
            }
        }, false);
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public List<AdInfo> checkValidAdCaches() {
        return infos;
    }
}
