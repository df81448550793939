/*
 * Adapts the network's HNRewardVideoAd to HZRewardVideo on top of HZBaseAd. The constructor
 * creates the SDK ad and registers one callback. That callback updates the inherited isLoaded and
 * isVaild flags and forwards load, show, reward, play, click and close events to the wrapper
 * listener from setListener. Callers set the listener, call load, wait for onRewardVideoLoaded,
 * then call a show overload, which needs a live Activity. destroy drops the SDK ad and the
 * listener, and events that arrive with no listener are dropped.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.api.reward.HZRewardVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;
import com.solvenex.ad.HNRewardVideoAd;
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HnRewardVideoAd extends HZBaseAd implements HZRewardVideo {

    private String TAG = "topon[rewardVideo] ===>" ;
    private HNRewardVideoAd mHNRewardVideoAd;

    private OnHZRewardVideoWarpperListener mOnHZRewardVideoListener;

    /**
     * adShowId of the last click that had a new id; it is used to flag repeat clicks on the same
     * show.
     */
    private String showId;

    public HnRewardVideoAd(Activity activity, String placeId,  String hzId,   int adType) {
        // The base ad is registered with the REWARD_VIDEO type index.
        super(activity, placeId, HZAdType.REWARD_VIDEO.indexOf(),  hzId);
        // createAd must run before setCallback, because the callback is attached to the object it
        // creates.
        createAd(activity, placeId);
        if (mHNRewardVideoAd != null) {
            mHNRewardVideoAd.setCallback(new OnHNRewardVideoCallback() {
                @Override
                public void onRewardVideoLoadFailed(@NonNull Map<String, Object> callbackInfo) {
                    // A failed load leaves the ad neither loaded nor valid.
                    isVaild = false ;
                    isLoaded = false ;
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoLoadFailed(new HZAdError(callbackInfo.get("errorCode"), callbackInfo.get("errorMsg"), callbackInfo.get("errorObject")));
                    }
                }

                @Override
                public void onRewardVideoShowFailed(@NonNull Map<String, Object> callbackInfo) {
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoShowFailed(new HZAdError(callbackInfo.get("errorCode"), callbackInfo.get("errorMsg"), callbackInfo.get("errorObject")));
                    }
                }

                @Override
                public void onRewardVideoLoaded() {
                    LogUtils.d(TAG, "[onRewardedVideoAdLoaded]");
                    isLoaded = true ;
                    isVaild = true ;
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoLoaded();
                    }
                }

                @Override
                public void onRewardVideoShown(@NonNull Map<String, Object> callbackInfo) {
                    // A shown ad is consumed, so both flags drop to false before the listener
                    // hears of the show. convertAdInfo's return value is discarded and hzAdInfo
                    // itself is passed on, so the show data reaches the listener only through
                    // changes convertAdInfo makes to the object it is given.
                    isVaild = false  ;
                    isLoaded = false  ;
                    if (mOnHZRewardVideoListener != null) {
                        HnAdUtil.convertAdInfo(hzAdInfo,callbackInfo);
                        mOnHZRewardVideoListener.onRewardVideoShown(hzAdInfo);
                    }
                }

                @Override
                public void onRewardVideo(boolean success, @NonNull Map<String, Object> callbackInfo) {
                    if (mOnHZRewardVideoListener != null) {
                        // The reward is reported as 0L whether or not success is true, and the SDK
                        // map is not consulted.
                        mOnHZRewardVideoListener.onReward(0L);
                    }


                }

                @Override
                public void onRewardVideoPlayComplete(@NonNull Map<String, Object> callbackInfo) {
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoPlayComplete();
                    }
                }

                @Override
                public void onRewardSkip(@NonNull Map<String, Object> callbackInfo) {

                }

                @Override
                public void onRewardStart(boolean started) {

                }

                @Override
                public void onRewardVideoPlayError(@NonNull Map<String, Object> callbackInfo) {
                    if (mOnHZRewardVideoListener != null) {
                        mOnHZRewardVideoListener.onRewardVideoPlayError();
                    }
                }

                @Override
                public void onRewardVideoClicked(@NonNull Map<String, Object> callbackInfo) {
                    // The first click with a given adShowId reports false and stores the id, and
                    // later clicks with the same id report true. Ids "a", "a", "b", "b" give
                    // false, true, false, true. A null or empty id gives false without touching
                    // the stored id.
                    Object adShowId = callbackInfo.get("adShowId") ;
                    if (adShowId != null && !TextUtils.isEmpty(String.valueOf(adShowId))){
                        if (String.valueOf(adShowId).equals(showId)) {
                            if (mOnHZRewardVideoListener != null) {
                                mOnHZRewardVideoListener.onRewardVideoClick(true);
                            }
                        } else {
                            if (mOnHZRewardVideoListener != null) {
                                mOnHZRewardVideoListener.onRewardVideoClick(false);
                            }
                            showId = String.valueOf(adShowId) ;
                        }
                    } else {
                        if (mOnHZRewardVideoListener != null) {
                            mOnHZRewardVideoListener.onRewardVideoClick(false);
                        }
                    }


                }

                @Override
                public void onRewardVideoClosed(@NonNull Map<String, Object> callbackInfo) {
                    if (mOnHZRewardVideoListener != null) {
                        // Close always reports 0L.
                        mOnHZRewardVideoListener.onRewardVideoClosed(0L);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK reference and the listener are dropped. Afterwards
        // load finds no ad and no listener and does nothing, and show does nothing either.
        super.destroy();
        isVaild = false ;
        mHNRewardVideoAd = null ;
        mOnHZRewardVideoListener = null ;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHNRewardVideoAd != null) {
            // Builds a fresh HZAdInfo from the inherited placeId and adType and fills it from the
            // SDK's top cached entry. Returns null when there is no SDK ad or nothing is cached.
            Map<String, Object> adInfo = mHNRewardVideoAd.getCacheTopAdInfo();
            if (null != adInfo) return HnAdUtil.convertAdInfo(new HZAdInfo(placeId, adType),adInfo);

        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        // isLoaded and isVaild both ask the SDK object directly rather than reading the flags the
        // callbacks set, and both return false after destroy.
        if (mHNRewardVideoAd != null) {
            return mHNRewardVideoAd.isLoaded();
        }
        return false;
    }

    @Override
    public boolean isVaild() {
        if (mHNRewardVideoAd != null) {
            return mHNRewardVideoAd.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        // With no SDK ad, the failure is reported at once as AD_OBJECT_IS_INVALID; otherwise the
        // outcome arrives later through the callback.
        if (mHNRewardVideoAd == null) {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.onRewardVideoLoadFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
        } else {
            mHNRewardVideoAd.load();
        }
    }

    @Override
    public void setListener(OnHZRewardVideoWarpperListener listener) {
        this.mOnHZRewardVideoListener = listener;
        // The listener must be non-null, since setHzAdInfo is called on it directly.
        listener.setHzAdInfo(hzAdInfo);
    }


    @Override
    public void show() {
        // The weakly held Activity must still exist and be neither destroyed nor finishing.
        // Otherwise ACTIVITY_IS_INVALID is reported and nothing is shown.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        } else {
            if (mHNRewardVideoAd != null){
                // forcedShow receives the placement id currently stored in hzAdInfo, which a show
                // overload may have just set.
                mHNRewardVideoAd.forcedShow(mActivity.get(),hzAdInfo.getHzPlaceId());
            }
        }
    }

    @Override
    public void show(String placeId) {
        // Sets the placement id before showing, so it is the one passed to forcedShow.
        hzAdInfo.setHzPlaceId(placeId);
        show() ;
    }

    @Override
    public void show(Activity activity) {
        // The Activity is held weakly, so it can be collected; if it is gone when show runs,
        // ACTIVITY_IS_INVALID is reported.
        mActivity = new WeakReference<>(activity) ;
        show() ;
    }

    @Override
    public void show(Activity activity, String placeId) {
        hzAdInfo.setHzPlaceId(placeId);
        mActivity = new WeakReference<>(activity) ;
        show() ;
    }

    public  void createAd(Activity activity, String adId) {
        // Called from the constructor; the ad created here is the one the callback is attached to
        // and the one load and show use.
        mHNRewardVideoAd = new HNRewardVideoAd(activity, adId);
    }


}
