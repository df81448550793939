/*
 * Wraps an HNSplashAd so it can be driven through the HZSplash interface. The constructor creates
 * the HN ad and registers one callback that turns each HN event into a call on the wrapper
 * listener, updating the inherited isLoaded and isVaild flags along the way. Loading, state
 * queries and local extras are delegated to the HN ad, and show checks the held activity before
 * delegating. Events reach the caller only after setListener, and destroy drops the HN ad and the
 * listener, after which the delegating methods do nothing.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.splash.HZSplash;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNSplashAd;
import com.solvenex.ad.common.api.splash.OnHNSplashCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HnSplashAd extends HZBaseAd implements HZSplash {

    private String TAG = "topon[splash] ===>";
    private HNSplashAd mHNSplashAd;
    private OnHZSplashWarpperListener mOnHZSplashListener;
    private String showId;

    public HnSplashAd(Activity activity, String adnType, String adnPlaceId, String version) {
        super(activity, adnType, HZAdType.SPLASH.indexOf(), adnPlaceId);
        mHNSplashAd = new HNSplashAd(activity, adnType, adnPlaceId);
        // The callback is registered once, at construction, and reads mOnHZSplashListener when
        // each event arrives, so a listener set later still receives the events that follow.
        mHNSplashAd.setCallback(new OnHNSplashCallback() {

            @Override
            public void onSplashClicked(@NonNull Map<String, Object> extra) {
                LogUtils.d(TAG, "[onAdClick]");

                // A missing key leaves showId null, so a click without adShowId takes the empty
                // branch and is not compared with the stored id.
                String showId = extra.get("adShowId") == null ? null : String.valueOf(extra.get("adShowId"));

                if (TextUtils.isEmpty(showId)) {
                    if (mOnHZSplashListener != null) {
                        mOnHZSplashListener.onSplashClick(false);
                    }
                } else {
                    // a repeated click on the same shown ad is reported as such
                    if (showId.equals(HnSplashAd.this.showId)) {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(true);
                        }
                    } else {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(false);
                        }
                        // Remembering the id makes the next click with the same id count as a
                        // repeat: clicks with ids a, a, b report false, true, false, and b becomes
                        // the stored id.
                        HnSplashAd.this.showId = showId;
                    }
                }

            }

            @Override
            public void onSplashClosed(@NonNull Map<String, Object> extra) {
                LogUtils.d(TAG, "[onAdDismiss]");
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashClosed();
                }
            }

            @Override
            public void onSplashLoadFailed(@NonNull Map<String, Object> extra) {
                // Both flags are cleared, and the HN error code, message and object are passed on
                // unchanged in a new HZAdError.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashLoadFailed(new HZAdError(
                            extra.get("errorCode"), extra.get("errorMsg"), extra.get("errorObject")));
                }
            }

            @Override
            public void onSplashLoaded(boolean isTimeout) {
                LogUtils.d(TAG, "[onAdLoaded] isTimeout:" + isTimeout);
                // On a normal load isLoaded is set only when a listener is present; a timed-out
                // load is reported to the listener as a load failure with AD_LOAD_TIMEOUT instead
                // of as loaded.
                if (!isTimeout) {
                    if (mOnHZSplashListener != null) {
                        isLoaded = true;
                        mOnHZSplashListener.onSplashLoaded(isTimeout);
                    }
                } else {
                    LogUtils.d(TAG, "[onAdLoadTimeout]");
                    isVaild = false;
                    if (mOnHZSplashListener != null) {
                        mOnHZSplashListener.onSplashLoadFailed(HZAdError.AD_LOAD_TIMEOUT);
                    }
                }

            }

            @Override
            public void onSplashShowFailed(@NonNull Map<String, Object> extra) {

                isVaild = false;

                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashShowFailed(new HZAdError(
                            extra.get("errorCode"), extra.get("errorMsg"), extra.get("errorObject")));
                }
            }

            @Override
            public void onSplashShown(@NonNull Map<String, Object> extra) {
                LogUtils.d(TAG, "[onAdShow]");
                // Showing uses up the ad, so both flags are cleared; the shared hzAdInfo is filled
                // from the show extras before it is handed to the listener.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    HnAdUtil.convertAdInfo(hzAdInfo, extra);
                    mOnHZSplashListener.onSplashShown(hzAdInfo);
                }
            }

            // Skip events are not forwarded to the listener.
            @Override
            public void onSplashSkip(@NonNull Map<String, Object> extra) {
            }
        });
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHNSplashAd != null) {
            Map<String, Object> extra = mHNSplashAd.getCacheTopAdInfo();
            if (extra != null) {
                return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType), extra);
            }
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        if (mHNSplashAd != null) {
            return mHNSplashAd.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (mHNSplashAd != null) {
            return mHNSplashAd.isLoaded();
        }

        return false;
    }

    @Override
    public void load() {
        if (mHNSplashAd != null) {
            mHNSplashAd.load();
        }
    }

    @Override
    public void setListener(OnHZSplashWarpperListener listener) {
        mOnHZSplashListener = listener;
        mOnHZSplashListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void setLocalExtra(Map<String, Object> localExtra) {
        if (mHNSplashAd != null) {
            mHNSplashAd.setLocalExtra(localExtra);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        isVaild = false;
        mHNSplashAd = null;
        mOnHZSplashListener = null;
    }

    @Override
    public void show(ViewGroup container) {

        // The activity is rejected if the reference was never set or has been cleared, or if the
        // activity is finishing or destroyed; the failure goes to the listener and the HN ad is
        // not asked to show.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            isVaild = false;

            if (mOnHZSplashListener != null) {
                mOnHZSplashListener.onSplashShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }

        if (mHNSplashAd != null) {
            mHNSplashAd.show(container);
        }
    }

    @Override
    public void show(ViewGroup container, String hzPlaceId) {
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show(container);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String hzPlaceId) {
        hzAdInfo.setHzPlaceId(hzPlaceId);
        mActivity = new WeakReference<>(activity);
        show(container, hzPlaceId);
    }


}
