/*
 * Wraps an HNInfoFlowAd as a draw ad. The constructor registers a callback that, on success, wraps
 * only the first returned feed ad in an HnNativeDrawAd sharing this object's hzAdInfo, and
 * delivers it as a one-element list. An empty result is reported as a load failure. The callbacks
 * call the draw listener directly, so setListener needs to come before load.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.base.OnHZSourceStatusListener;
import com.hz.ad.sdk.api.draw.HZDrawAd;
import com.hz.ad.sdk.api.draw.HZUnifiedDrawApi;
import com.hz.ad.sdk.api.draw.OnHZDrawLoadListener;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZSourceWrapperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNInfoFlowAd;
import com.solvenex.ad.common.api.feed.HZFeedAd;
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HnDrawAd extends HZBaseAd implements HZUnifiedDrawApi {

    private String TAG = "topon[draw] ===>";
    private OnHZSourceWrapperListener mSourceListener;

    private HNInfoFlowAd atNative;
    private OnHZDrawLoadListener onHZDrawLoadListener;

    public HnDrawAd(Context context, String advSourceId, String placeId) {
        super(advSourceId, HZAdType.DRAW.indexOf(), placeId);
        // The context is cast to Activity, so passing any other kind of Context throws here.
        atNative = new HNInfoFlowAd((Activity) context, advSourceId, placeId, true);
        atNative.setCallback(new OnHZFeedLoadCallBack() {
            @Override
            public void onFeedLoadFailed(@NonNull Map<String, Object> info) {
                onHZDrawLoadListener.onDrawLoadFailed(new HZAdError(info.get("errorCode"), info.get("errorMsg"), info.get("errorObject")));
            }

            @Override
            public void onFeedLoaded(@NonNull List<? extends HZFeedAd> list) {
                LogUtils.d(TAG,"onFeedLoaded: " + list.size());
                if (!list.isEmpty()) {
                    final List<HZDrawAd> nativeAds = new ArrayList<>();
                    // Only the first feed ad is used, and any further ads in the list are ignored.
                    nativeAds.add(new HnNativeDrawAd(list.get(0), hzAdInfo));
                    onHZDrawLoadListener.onDrawLoaded(nativeAds);
                } else {
                    // An empty list becomes a failure whose only filled field is the message
                    // "nativeAd is null".
                    onHZDrawLoadListener.onDrawLoadFailed(new HZAdError("", "nativeAd is null", "", ""));
                }
            }
        });
    }

    @Override
    public void setAdCount(int count) {

    }

    @Override
    public void setAdSize(int widthDp, int heightDp) {
        // The size is passed straight to the wrapped ad and not stored here.
        atNative.setAdSize(widthDp, heightDp);
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (atNative != null) {
            Map<String, Object> info = atNative.getCacheTopAdInfo();
            if (info != null) {
                // Converts into a new HZAdInfo, so the shared hzAdInfo passed to wrapped draw ads
                // is not changed.
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), info);
            }
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        if (atNative != null) {
            return atNative.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (atNative != null) {
            return atNative.isLoaded();
        }
        return false;
    }

    @Override
    public void setAdSourceListener(OnHZSourceStatusListener sourceStatusListener) {
        // Only an OnHZSourceWrapperListener is kept. Any other implementation is ignored and the
        // previous value stays.
        if (sourceStatusListener instanceof OnHZSourceWrapperListener) {
            mSourceListener = (OnHZSourceWrapperListener) sourceStatusListener;
        }
    }


    @Override
    public void setListener(OnHZDrawLoadListener listener) {
        onHZDrawLoadListener = listener;
    }

    @Override
    public void load() {
        // atNative is set in the constructor and never cleared here, so load always reaches the
        // wrapped ad.
        atNative.load();
    }
}
