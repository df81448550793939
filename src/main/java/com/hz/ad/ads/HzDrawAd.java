/*
 * Adapts the draw-video ad API by forwarding each call to an HnDrawAd built in the constructor, so
 * callers hold this type while the delegate does the loading and caching. Listeners are wrapped
 * before they reach the delegate. setListener also installs a source-status wrapper tagged with
 * the draw-video space type. Every method checks the delegate for null first: with no delegate,
 * calls do nothing and queries return false or null.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.Constant;
import com.hz.ad.sdk.api.base.OnHZSourceStatusListener;
import com.hz.ad.sdk.api.draw.HZUnifiedDrawApi;
import com.hz.ad.sdk.api.draw.OnHZDrawLoadListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnDrawAd;
import com.hz.ad.sdk.warpper.OnHZDrawLoadWrapperListener;
import com.hz.ad.sdk.warpper.OnHZSourceWrapperListener;

public class HzDrawAd implements HZUnifiedDrawApi {
    /**
     * Public and non-final, so it can be replaced or cleared from outside, which is why each
     * method guards it.
     */
    public HZUnifiedDrawApi mHZUnifiedDrawApi;
    public String mPlaceId;

    public HzDrawAd(Activity activity, String placeId, final String strategy) {
        mPlaceId = placeId;
        mHZUnifiedDrawApi = new HnDrawAd(activity, placeId, strategy);
    }

    @Override
    public void setListener(OnHZDrawLoadListener loadListener) {
        if (mHZUnifiedDrawApi != null) {
            mHZUnifiedDrawApi.setListener(new OnHZDrawLoadWrapperListener(loadListener));
            // Sends the delegate a source wrapper around null, so source events are wrapped even
            // when no caller listener is given. Call setAdSourceListener after this method if the
            // caller's own source listener should be the one wrapped, because calling it first is
            // followed by this null wrapper.
            mHZUnifiedDrawApi.setAdSourceListener(new OnHZSourceWrapperListener(Constant.AdSpaceType.AD_SPACE_TYPE_DRAW_VIDEO, null));
        }
    }

    @Override
    public void setAdSourceListener(OnHZSourceStatusListener sourceStatusListener) {
        if (mHZUnifiedDrawApi != null) {
            // Tags the wrapper with the same draw-video space type that setListener uses.
            mHZUnifiedDrawApi.setAdSourceListener(new OnHZSourceWrapperListener(Constant.AdSpaceType.AD_SPACE_TYPE_DRAW_VIDEO, sourceStatusListener));
        }
    }

    @Override
    public void setAdCount(int count) {
        if (mHZUnifiedDrawApi != null) {
            mHZUnifiedDrawApi.setAdCount(count);
        }
    }

    @Override
    public void setAdSize(int width, int height) {
        if (mHZUnifiedDrawApi != null) {
            mHZUnifiedDrawApi.setAdSize(width, height);
        }
    }

    @Override
    public void load() {
        if (mHZUnifiedDrawApi != null) {
            mHZUnifiedDrawApi.load();
        }
    }

    @Override
    public void destroy() {
        if (mHZUnifiedDrawApi != null) {
            mHZUnifiedDrawApi.destroy();
        }
    }

    @Override
    public boolean isVaild() {
        if (mHZUnifiedDrawApi != null) {
            return mHZUnifiedDrawApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZUnifiedDrawApi != null) {
            return mHZUnifiedDrawApi.isLoaded();
        }
        return false;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZUnifiedDrawApi != null) {
            return mHZUnifiedDrawApi.getCacheTopAdInfo();
        }
        return null;
    }
}
