/*
 * Wraps the HN SDK's HNInterstitialAd as an interstitial behind the HZInterstitial interface. The
 * constructor creates the SDK object, registers a custom-render layout, and attaches a callback
 * that logs events, keeps the inherited isLoaded and isVaild flags in step, and forwards load,
 * show, close and click events to the wrapper listener when one is set. Callers set the listener,
 * load, then call a show overload; every overload ends in show(), which checks the recorded
 * Activity before the SDK is asked to display. The skip, start and end callbacks are left empty.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.R;
import com.hz.ad.sdk.api.interstitial.HZInterstitial;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNInterstitialAd;
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HnInterstitialAd extends HZBaseAd implements HZInterstitial {

    private HNInterstitialAd mHNInterstitialAd;

    private String TAG = "topon[interstitial] ===>";
    /**
     * Show id of the last click reported as a first click, compared against later clicks to flag
     * repeats within one showing.
     */
    private String showId;

    private OnHZInterstitialWarpperListener mOnHZInterstitialListener;

    public HnInterstitialAd(Activity context, String hzPlaceId, String hzAppId) {
        super(context, hzPlaceId, HZAdType.INTERSTITIAL.indexOf(), hzAppId);
        mHNInterstitialAd = new HNInterstitialAd(context, hzPlaceId);
        // Passes the layout resource layout_native_self_mix to the SDK's native custom-render
        // setting before the callback is attached.
        mHNInterstitialAd.setNativeAdCustomRender(R.layout.layout_native_self_mix);
        mHNInterstitialAd.setCallback(new OnHNInterstitialCallback() {
            @Override
            public void onInterstitialLoaded() {
                LogUtils.d(TAG, "[onInterstitialAdLoaded]");
                // Both inherited flags are raised on a successful load, while isLoaded() and
                // isVaild() still query the SDK itself.
                isVaild = true;
                isLoaded = true;
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFailed(@NonNull Map<String, Object> map) {
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoadFailed(new HZAdError(map.get("errorCode"),
                            map.get("errorMsg"),map.get("errorObject")));
                }
            }

            @Override
            public void onSkip(@NonNull Map<String, Object> map) {

            }

            @Override
            public void onStart(boolean b) {

            }

            @Override
            public void onInterstitialEnd(@NonNull Map<String, Object> map) {

            }

            @Override
            public void onInterstitialShown(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdShow]");
                // Once shown, the ad counts as used and both flags are cleared until another load
                // succeeds.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZInterstitialListener) {
                    // The SDK's impression map is merged into the shared hzAdInfo only when a
                    // listener exists, and the listener receives that same object.
                    HnAdUtil.convertAdInfo(hzAdInfo, map);
                    mOnHZInterstitialListener.onInterstitialShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialShowFailed(@NonNull Map<String, Object> map) {
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialShowFailed(new HZAdError(map.get("errorCode"),
                            map.get("errorMsg"), map.get("errorObject")));
                }
            }

            @Override
            public void onInterstitialClosed(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdClose]");
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialClosed();
                }
            }

            @Override
            public void onInterstitialClicked(@NonNull Map<String, Object> map) {
                LogUtils.d(TAG, "[onInterstitialAdClicked]");
                // A missing adShowId stays null; any other value becomes its string form.
                String adShowId = null == map.get("adShowId") ? null : String.valueOf(map.get("adShowId"));
                // Example: ids a, a, b report false, true, false and leave showId as b; a null or
                // empty id reports false without touching showId.
                if (!TextUtils.isEmpty(adShowId)) {
                    if (adShowId.equals(showId)) {
                        //一次广告展示中点击多次
                        if (null != mOnHZInterstitialListener) {
                            mOnHZInterstitialListener.onInterstitialClick(true);
                        }
                    } else {
                        //第一次点击
                        if (null != mOnHZInterstitialListener) {
                            mOnHZInterstitialListener.onInterstitialClick(false);
                        }
                        showId = adShowId;
                    }
                } else {
                    if (null != mOnHZInterstitialListener) {
                        mOnHZInterstitialListener.onInterstitialClick(false);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        isVaild = false;
        // Releasing the SDK object turns load into a no-op, makes isLoaded and isVaild return
        // false and getCacheTopAdInfo return null, and stops show from reaching the SDK.
        mHNInterstitialAd = null;
        mOnHZInterstitialListener = null;
    }

    @Override
    public void setListener(OnHZInterstitialWarpperListener onLoadListener) {
        this.mOnHZInterstitialListener = onLoadListener;
        // Requires a non-null listener, which is handed the shared hzAdInfo at once.
        this.mOnHZInterstitialListener.setHzAdInfo(hzAdInfo);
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
            // Mirrors isLoaded by asking the SDK for its loaded state.
            return mHNInterstitialAd.isLoaded();
        }
        return false;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (null != mHNInterstitialAd) {
            // Builds a new HZAdInfo for this placement and fills it from the SDK's cached top-ad
            // map; returns null when the SDK gives no map or has been released.
            Map<String, Object> params = mHNInterstitialAd.getCacheTopAdInfo();
            if (null != params) {
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), params);
            }
        }
        return null;
    }

    @Override
    public void show() {
        // A missing, cleared, destroyed or finishing Activity ends the call with
        // ACTIVITY_IS_INVALID sent to the listener.
        if (null == mActivity || null == mActivity.get() || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            if (null != mOnHZInterstitialListener) {
                mOnHZInterstitialListener.onInterstitialShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        if (null != mHNInterstitialAd) {
            // The SDK is given the current Activity and whatever place id hzAdInfo holds at this
            // moment.
            mHNInterstitialAd.forcedShow(mActivity.get(), hzAdInfo.getHzPlaceId());
        }
    }

    @Override
    public void show(Activity context,String hzPlaceId) {
        // Both the place id and the Activity are replaced before delegating, and they persist for
        // later calls.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        mActivity = new WeakReference<>(context);
        show();
    }

    @Override
    public void show(String hzPlaceId) {
        // Reuses the previously stored Activity reference and changes only the place id.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity context) {
        mActivity = new WeakReference<>(context);
        show();
    }

}
