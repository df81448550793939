/*
 * Loads and shows splash ads from the AM SDK through the mediation framework's custom splash
 * adapter. Both a load and a C2S bidding request first read the slot id and an optional cache id
 * from the extras and stop on an empty slot id; then loadAd is posted to the main thread to build
 * a listener and ask the SDK for an ad. In bidding mode a loaded ad is stored in AMTInitManager
 * under a cache id and its price is reported. A later load whose cache id has the expected prefix
 * takes that stored ad and its listener instead of requesting again, and show hands both to the
 * container.
 */
package com.hz.adapter.unionad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.splash.AMSplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashAdapter;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;
import com.hz.adapter.unionad.bidding.BiddingHelper;
import com.hz.adapter.unionad.bidding.ToponAdBiddingForC2S;
import com.hz.adapter.unionad.listener.AMTSplashListener;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class AMTSplashAdAdapter extends CustomSplashAdapter {

    public static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * Overwritten by every readExtrasData call and returned as the placement id; left empty,
     * verify rejects the request.
     */
    public String slotId = "";
    /**
     * bidding 对象
     */
    private ToponAdBiddingForC2S toponAdBiddingForC2S;

    /**
     * Set either by the SDK load callback or from cached bidding info; isAdReady treats null as
     * not ready, and destory clears it.
     */
    private AMSplashAd mSplashAd;
    /**
     * The same listener serves loading and showing; when taken from cached bidding info, its load
     * listener is re-pointed to this adapter's.
     */
    private AMTSplashListener mSplashAdListener;
    /**
     * Read only from server extras; a prefixed value sends loadCustomNetworkAd down the cached-bid
     * path.
     */
    private String server_cacheId;


    @Override
    public void destory() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        mSplashAd = null;
    }


    @Override
    public String getNetworkName() {
        return AMTAdapterGlobal.getNetworkName();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Prefers the extras the helper builds for the current ad and falls back to the framework
        // default when the helper returns null.
        Map<String, Object> amtNetWorkInfoMap = AMTAdapterGlobal.getExtrasMap(mSplashAd);
        if (amtNetWorkInfoMap != null) {
            return amtNetWorkInfoMap;
        }
        return super.getNetworkInfoMap();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AMTAdapterGlobal.getNetworkSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + mSplashAd);
        return (mSplashAd != null);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
        readExtrasData(serverExtras, localExtras);
        // verify has already reported the error to the load listener, so returning is enough.
        if (!verify()) {
            return;
        }
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + server_cacheId);
        // A prefixed cache id means an earlier bidding request already loaded this ad, so no new
        // SDK request is made.
        if (!TextUtils.isEmpty(server_cacheId) && server_cacheId.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            //bidding 回来的对象
            AMTATBiddingInfo amtBiddingInfo = AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
            if (amtBiddingInfo != null) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + amtBiddingInfo);
                AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
                Object adData = amtBiddingInfo.getAdData();
                // Only a splash ad is accepted from the cache; any other stored object is reported
                // as a load error.
                if (adData instanceof AMSplashAd) {
                    mSplashAd = (AMSplashAd) adData;
                    if (mLoadListener != null) {
                        AMTATBiddingInfo.BiddingInfoExtra biddingInfoExtra = amtBiddingInfo.getInfoExtra();
                        if (biddingInfoExtra != null) {
                            Object listenerObj = biddingInfoExtra.getListenerObject();
                            if (listenerObj instanceof AMTSplashListener) {
                                mSplashAdListener = (AMTSplashListener) listenerObj;
                                // The cached listener was built by the bidding request, so its
                                // load listener is swapped for this load's; later callbacks then
                                // reach the current load.
                                mSplashAdListener.setLoadListener(mLoadListener);
                            }
                        }
                        // mSplashAd is set even when mLoadListener is null; only the success
                        // report is skipped.
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            preLoadAD((Activity) context);
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup viewGroup) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + activity + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + viewGroup);
        // Nothing is shown and no error is reported unless the ad, its listener and the container
        // are all present.
        if (mSplashAd != null) {
            if (mSplashAdListener != null) {
                // The impression listener is attached before showing so exposure, click and close
                // callbacks reach the framework.
                mSplashAdListener.setEventListener(mImpressionListener);
                if (viewGroup != null) {
                    // Posting to the container's queue runs the show on the UI thread once the
                    // view processes its messages.
                    viewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            mSplashAd.showViewGroup(viewGroup, mSplashAdListener);
                        }
                    });
                }
            }
        }


    }


    /**
     * 发起 C2S bidding 请求
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras,
                                       Map<String, Object> localExtras, final CMCBiddingListener biddingListener) {
        // Returns true on every path, including when verify fails, where the failure goes out
        // through mLoadListener instead of the return value.
        LogHelper.e(TAG,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) +
                        Thread.currentThread().getName() +
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this);
        readExtrasData(serverExtras, localExtras);
        if (!verify()) {
            return true;
        }
        // Wraps the caller's listener and forwards both results to it unchanged, adding only
        // logging.
        toponAdBiddingForC2S = ToponAdBiddingForC2S.obtain(new CMCBiddingListener() {
            @Override
            public void onC2SBidResult(CMCBiddingResult cmcBiddingResult) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + cmcBiddingResult);
                biddingListener.onC2SBidResult(cmcBiddingResult);
            }

            @Override
            public void onC2SBiddingResultWithCache(CMCBiddingResult cmcBiddingResult, BaseAd baseAd) {
                LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                biddingListener.onC2SBiddingResultWithCache(cmcBiddingResult, baseAd);
            }
        });
        //接管了bidding服务
        preLoadAD((Activity) context);
        return true;
    }


    private void loadAd(final Activity context) {
        // The SDK is initialised on every load before the request is built.
        AMTAdapterGlobal.initSDK(context);
        // The listener captures mLoadListener as it is now and reads it as loadListener inside its
        // callbacks.
        mSplashAdListener = new AMTSplashListener(mLoadListener) {
            @Override
            public void onAdExposed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdLoaded(List<AMSplashAd> ads) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // Only the first ad is used; an empty list throws IndexOutOfBoundsException.
                mSplashAd = ads.get(0);
                if (toponAdBiddingForC2S != null) {
                    if (mSplashAd != null) {
                        String biddingEcpm = BiddingHelper.getAdEcpm(mSplashAd);
                        // The ad, its price and this listener are stored under a new cache id;
                        // that id later returns as server_cacheId in loadCustomNetworkAd, which
                        // then reuses this ad and listener.
                        String cacheId = AMTInitManager.getInstance().putATBiddingInfo(slotId, mSplashAd, biddingEcpm, new AMTATBiddingInfo.BiddingInfoExtra(this, null));
                        toponAdBiddingForC2S.noticeBiddingPrice(biddingEcpm, slotId, cacheId, mSplashAd);
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadFail(AMError error) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error);
                // In bidding mode a failure is reported as a lost bid, not as a load error.
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(error);
                } else {
                    if (loadListener != null) {
                        // The SDK's numeric error code is sent as a string, e.g. 40001 becomes
                        // "40001".
                        loadListener.onAdLoadError(error.code + "", error.msg);
                    }
                }
            }

            @Override
            public void onAdError(AMError error) {

            }

            @Override
            public void onAdClosed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    try {
                        // Close is reported by reflection: first a method taking one int, called
                        // with 0, then a no-argument method; if both fail, no close event is sent.
                        Method method = mEventListener.getClass().getMethod(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), int.class);
                        method.invoke(mEventListener, 0);
                    } catch (Exception e) {
                        try {
                            Method method = mEventListener.getClass().getMethod(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            method.invoke(mEventListener);
                        } catch (Exception e1) {
                        }
                    }
                }
            }

            @Override
            public void onAdClicked() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdTick(long l) {
                //倒计时回调，返回剩余时间
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        };

        // No container is set at load time because show supplies it; the fetch times out after
        // 3000 ms.
        AMAdLoadSlot amAdLoadSlot = new AMAdLoadSlot.Builder()
                .setSlotId(slotId)
                .setAdContainer(null)
                .setFetchTimeOut(3000)
                .build();
        AMAdLoader        loader   = AMSdk.makeAdLoader(amAdLoadSlot);
        // A null loader means no request and no callback, so the load listener never hears a
        // result.
        if (loader != null) {
            loader.loadSplashAd(context, mSplashAdListener);
        }

    }


    private void preLoadAD(final Activity context) {
        // Loading always runs on the main thread, whatever thread the load or bidding request came
        // in on.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadAd(context);
            }
        });
    }


    private boolean verify() {
        if (TextUtils.isEmpty(slotId)) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        return true;
    }

    private void readExtrasData(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // The slot id may come from server or local extras, while passing null limits the cache id
        // to server extras.
        slotId = AMTAdapterGlobal.getValueByKey(serverExtras, localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        server_cacheId = AMTAdapterGlobal.getValueByKey(serverExtras, null, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }
}
