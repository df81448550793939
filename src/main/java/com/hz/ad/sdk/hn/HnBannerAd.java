/*
 * Adapts an HNBannerAd to the HZBanner interface. The constructor creates the underlying ad and
 * registers a callback that turns its events into OnHZBannerWarpperListener calls and updates the
 * isLoaded and isVaild flags inherited from HZBaseAd. Every event checks the listener for null, so
 * events that arrive before setListener are dropped. When a banner is shown, the shared hzAdInfo
 * is refilled from the event's info, and that is the same object setListener handed to the
 * listener. After destroy, the queries return null or false and load does nothing.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.banner.HZBanner;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNBannerAd;
import com.solvenex.ad.common.api.banner.OnHNBannerCallback;

import java.util.Map;

public class HnBannerAd extends HZBaseAd implements HZBanner {

    /**
     * Holds the last non-empty adShowId seen by the click callback, which is used to tell a repeat
     * click from the first click of a new show.
     */
    private String showId;
    private String TAG = "topon[banenr] ===>";
    private HNBannerAd mHNBannerAd;
    private OnHZBannerWarpperListener mHzBannerListener;


    public HnBannerAd(Activity activity, String advSourceId, String placeId) {
        super(activity, advSourceId, HZAdType.BANNER.indexOf(), placeId);
        mHNBannerAd = new HNBannerAd(activity, advSourceId, placeId);
        mHNBannerAd.setCallback(new OnHNBannerCallback() {
            @Override
            public void onBannerClicked(@NonNull final Map<String, Object> info) {
                LogUtils.d(TAG, "[onBannerClicked] getShowId:" + showId);
                // A missing key gives null, which counts as empty.
                final String adShowId = null == info.get("adShowId") ? null : String.valueOf(info.get("adShowId"));
                // If showId is null and a click arrives with "a", onBannerClick(false) fires and
                // showId becomes "a". A second click with "a" then fires onBannerClicked. An empty
                // id always gives onBannerClick(false) and leaves showId as it was.
                if(!TextUtils.isEmpty(adShowId)) {
                    if (adShowId.equals(showId)) {
                        if (mHzBannerListener != null) {
                            mHzBannerListener.onBannerClicked();
                        }
                    } else {
                        if (mHzBannerListener != null) {
                            mHzBannerListener.onBannerClick(false);
                        }
                        showId = adShowId;
                    }
                } else {
                    if (mHzBannerListener != null) {
                        mHzBannerListener.onBannerClick(false);
                    }
                }
            }

            @Override
            public void onBannerClosed(@NonNull Map<String, Object> info) {
                if (mHzBannerListener != null) {
                    mHzBannerListener.onBannerClosed();
                }
            }

            @Override
            public void onBannerLoadFailed(@NonNull Map<String, Object> info) {
                // A failed load clears both flags, so the ad no longer counts as ready.
                isVaild = false;
                isLoaded = false;
                if (mHzBannerListener != null) {
                    mHzBannerListener.onBannerLoadFailed(new HZAdError(info.get("errorCode"), info.get("errorMsg"), info.get("errorObject")));
                }
            }

            @Override
            public void onBannerLoaded() {
                LogUtils.d(TAG, "[onBannerLoaded]");
                isLoaded = true;
                if (mHzBannerListener != null) {
                    mHzBannerListener.onBannerLoaded();
                }
            }

            @Override
            public void onBannerShowFailed(@NonNull Map<String, Object> info) {
                isVaild = false;
                isLoaded = false;
                if (mHzBannerListener != null) {
                    mHzBannerListener.onBannerShowFailed(new HZAdError(info.get("errorCode"), info.get("errorMsg"), info.get("errorObject")));
                }
            }

            @Override
            public void onBannerShown(@NonNull Map<String, Object> info) {
                // Showing also clears both flags, so a shown banner counts as used rather than as
                // a fresh loaded ad.
                isVaild = false;
                isLoaded = false;
                if (mHzBannerListener != null) {
                    // hzAdInfo is refreshed only when a listener is set, so with no listener it
                    // keeps its earlier values.
                    HnAdUtil.convertAdInfo(hzAdInfo, info);
                    mHzBannerListener.onBannerShown(hzAdInfo);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mHNBannerAd != null) {
            mHNBannerAd.destroy();
        }
        isVaild = false;
        // Nulling the wrapped ad turns getBannerView, getCacheTopAdInfo, isLoaded and load into
        // no-ops from here on.
        mHNBannerAd = null;
        mHzBannerListener = null;
    }

    @Override
    public View getBannerView() {
        if (mHNBannerAd != null) {
            return mHNBannerAd.bannerView();
        }
        return null;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHNBannerAd != null) {
            Map<String, Object> info = mHNBannerAd.getCacheTopAdInfo();
            if (info != null) {
                // Uses a new HZAdInfo on each call, so the shared hzAdInfo given to the listener
                // is left untouched.
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), info);
            }
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        if (mHNBannerAd != null) {
            return mHNBannerAd.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (mHNBannerAd != null) {
            return mHNBannerAd.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        if (mHNBannerAd != null) {
            mHNBannerAd.load();
        }
    }

    @Override
    public void setListener(final OnHZBannerWarpperListener listener) {
        mHzBannerListener = listener;
        // The listener is dereferenced at once, so it must not be null. It receives the shared
        // hzAdInfo that onBannerShown later fills.
        mHzBannerListener.setHzAdInfo(hzAdInfo);
    }
}
