/*
 * Wraps the HN SDK's HNInterstitialAd as a full-screen video ad behind the HZFullVideo interface.
 * The constructor builds the SDK object and a callback that logs each event, updates the inherited
 * isLoaded and isVaild flags and forwards the event to the wrapper listener when one is set.
 * Callers set the listener, call load, then use one of the show overloads; each overload records a
 * place id and/or Activity and ends in show(), which checks the Activity before asking the SDK to
 * display. After destroy the SDK object and listener are dropped, so later calls no longer reach
 * the SDK.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.full.HZFullVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNInterstitialAd;
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HnFullVideoAd extends HZBaseAd implements HZFullVideo {

    private HNInterstitialAd mHNInterstitialAd;

    private String TAG = "topon[full] ===>";
    /**
     * Ad show id of the most recent click that was reported as a first click; a later click
     * carrying the same id is reported as a repeat.
     */
    private String showId;

    private OnHZFullVideoWarpperListener mOnHZFullVideoListener;

    public HnFullVideoAd(Activity context, String hzPlaceId, String hzAppId) {
        super(context, hzPlaceId, HZAdType.FULL_VIDEO.indexOf(), hzAppId);
        mHNInterstitialAd = new HNInterstitialAd(context, hzPlaceId);
        mHNInterstitialAd.setCallback(new OnHNInterstitialCallback() {
            @Override
            public void onInterstitialLoaded() {
                LogUtils.d(TAG, "[onInterstitialAdLoaded]");
                // Sets only the inherited flag; isLoaded() below asks the SDK directly instead of
                // reading it.
                isLoaded = true;
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFailed(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdLoadFail]");
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoadFailed(new HZAdError(map.get("errorCode"),
                            map.get("errorMsg"),map.get("errorObject")));
                }
            }

            @Override
            public void onSkip(@NonNull Map<String, Object> map) {

            }

            @Override
            public void onStart(boolean b) {
                LogUtils.d(TAG, "[onInterstitialAdVideoStart]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoStart();
                }
            }

            @Override
            public void onInterstitialEnd(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdVideoEnd]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoEnd();
                }
            }

            @Override
            public void onInterstitialShown(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdShow]");
                // An ad that has been shown is consumed, so both flags drop back to false until
                // the next load.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZFullVideoListener) {
                    // Fills the shared hzAdInfo with the impression data from the SDK map before
                    // passing it on; when no listener is set, this copy does not happen.
                    HnAdUtil.convertAdInfo(hzAdInfo, map);
                    mOnHZFullVideoListener.onFullVideoShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialShowFailed(@NonNull Map<String, Object> map) {
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoShowFailed(new HZAdError(map.get("errorCode"),
                            map.get("errorMsg"), map.get("errorObject")));
                }
            }

            @Override
            public void onInterstitialClosed(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdClose]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoClosed(0);
                }
            }

            @Override
            public void onInterstitialClicked(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdClicked]");
                // Any non-null adShowId value is converted with String.valueOf; a missing key
                // leaves adShowId null.
                String adShowId = null == map.get("adShowId") ? null : String.valueOf(map.get("adShowId"));
                // Trace: clicks carrying ids s1, s1, s2 report false, true, false and leave showId
                // as s2; a click with a null or empty id always reports false and leaves showId
                // unchanged.
                if (!TextUtils.isEmpty(adShowId)) {
                    if (adShowId.equals(showId)) {
                        //一次广告展示中点击多次
                        if (null != mOnHZFullVideoListener) {
                            mOnHZFullVideoListener.onFullVideoClick(true);
                        }
                    } else {
                        //第一次点击
                        if (null != mOnHZFullVideoListener) {
                            mOnHZFullVideoListener.onFullVideoClick(false);
                        }
                        showId = adShowId;
                    }
                } else {
                    if (null != mOnHZFullVideoListener) {
                        mOnHZFullVideoListener.onFullVideoClick(false);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        isVaild = false;
        // With the SDK reference gone, load does nothing, isLoaded and isVaild return false and
        // getCacheTopAdInfo returns null; show still runs its Activity check but no longer reaches
        // the SDK.
        mHNInterstitialAd = null;
        mOnHZFullVideoListener = null;
    }

    @Override
    public void setListener(OnHZFullVideoWarpperListener onLoadListener) {
        this.mOnHZFullVideoListener = onLoadListener;
        // The listener must be non-null, since it is immediately given the shared hzAdInfo, the
        // same object that is later filled in on impression.
        this.mOnHZFullVideoListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void load() {
        if (null != mHNInterstitialAd) {
            mHNInterstitialAd.load();
        }
    }

    @Override
    public boolean isLoaded() {
        if (null != mHNInterstitialAd) {
            return mHNInterstitialAd.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (null != mHNInterstitialAd) {
            // Answers with the SDK's loaded state, identical to isLoaded.
            return mHNInterstitialAd.isLoaded();
        }
        return false;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (null != mHNInterstitialAd) {
            // Returns a new HZAdInfo for this placement built from the SDK's cached top-ad map, or
            // null when nothing is cached or the SDK object has been dropped.
            Map<String, Object> params = mHNInterstitialAd.getCacheTopAdInfo();
            if (null != params) {
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), params);
            }
        }
        return null;
    }

    @Override
    public void show() {
        // Reports ACTIVITY_IS_INVALID and returns when no Activity reference was recorded, the
        // weak reference has been cleared, or the Activity is destroyed or finishing.
        if (null == mActivity || null == mActivity.get() || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            if (null != mOnHZFullVideoListener) {
                mOnHZFullVideoListener.onFullVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        if (null != mHNInterstitialAd) {
            // forcedShow receives the live Activity and the place id currently stored in hzAdInfo,
            // which the overloads below may have replaced.
            mHNInterstitialAd.forcedShow(mActivity.get(), hzAdInfo.getHzPlaceId());
        }
    }

    @Override
    public void show(Activity context,String hzPlaceId) {
        // Stores the new place id and Activity before delegating, so both also apply to later
        // show() calls.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        mActivity = new WeakReference<>(context);
        show();
    }

    @Override
    public void show(String hzPlaceId) {
        // Only the place id changes; whatever Activity reference is already held is used.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity context) {
        mActivity = new WeakReference<>(context);
        show();
    }

}
