/*
 * Adapts the HN SDK's info-flow ad to the app's unified feed API. The constructor creates the
 * HNInfoFlowAd and installs a callback that turns SDK load results into calls on the listener
 * stored by setListener, so the listener should be set before load is called. Callers optionally
 * set the ad size, then call load, and results arrive only through that callback. isLoaded,
 * isVaild and getCacheTopAdInfo all read from the wrapped SDK object rather than from fields of
 * this class.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.content.Context;
import android.util.Size;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.feed.HZUnifiedFeedApi;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.solvenex.ad.HNInfoFlowAd;
import com.solvenex.ad.common.api.feed.HZFeedAd;
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HnFeedAd extends HZBaseAd implements HZUnifiedFeedApi {

    private HNInfoFlowAd atNative;

    private Context context;
    private int maxHeight;
    private Size size;

    private OnHZFeedLoadListener onHZFeedLoadListener;

    public HnFeedAd(Context context, String hzPlaceId, String hzAppId) {
        super(hzPlaceId, HZAdType.FEED.indexOf(), hzAppId);
        this.context = context;
        // The context is cast to Activity, so this constructor requires an Activity; the place and
        // app ids are passed through unchanged.
        this.atNative = new HNInfoFlowAd((Activity) context, hzPlaceId, hzAppId,false);
        atNative.setCallback(new OnHZFeedLoadCallBack() {
            @Override
            public void onFeedLoadFailed(@NonNull Map<String, Object> map) {
                // Copies the SDK map's errorCode, errorMsg and errorObject entries into an
                // HZAdError; a key absent from the map contributes null.
                onHZFeedLoadListener.onFeedLoadFailed(new HZAdError(map.get("errorCode"),
                        map.get("errorMsg"),map.get("errorObject")));
            }

            @Override
            public void onFeedLoaded(@NonNull List<? extends HZFeedAd> tpAdList) {
                // Only the first SDK ad is wrapped in an HnNativeAd, so a list of three ads yields
                // a one-item list; an empty list is reported as a load failure instead.
                if (!tpAdList.isEmpty()) {
                    List<com.hz.ad.sdk.api.feed.HZFeedAd> hzAdList = new ArrayList<>();
                    hzAdList.add(new HnNativeAd(tpAdList.get(0), hzAdInfo));
                    onHZFeedLoadListener.onFeedLoaded(hzAdList);
                } else {
                    onHZFeedLoadListener.onFeedLoadFailed(new HZAdError("", "nativeAd is null", "", ""));
                }
            }
        });
    }

    @Override
    public void setListener(OnHZFeedLoadListener onLoadListener) {
        this.onHZFeedLoadListener = onLoadListener;
    }

    @Override
    public void setAdCount(int adCount) {

    }

    @Override
    public void setAdSize(int adWidth, int adHeight) {
        if (null != atNative){
            atNative.setAdSize(adWidth,adHeight);
        }
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void load() {
        if (null != atNative){
            atNative.load();
        }
    }

    @Override
    public boolean isLoaded() {
        if (null != atNative){
            return atNative.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (null != atNative){
            // Answers with the SDK's loaded state, the same value isLoaded returns.
            return atNative.isLoaded();
        }
        return false;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (null != atNative) {
            // Builds a fresh HZAdInfo from this placement's id and type and fills it from the
            // SDK's cached top-ad map; the result is null when the SDK object is absent or returns
            // no map.
            Map<String, Object> params = atNative.getCacheTopAdInfo();
            if (null != params) {
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), params);
            }
        }
        return null;
    }
}
