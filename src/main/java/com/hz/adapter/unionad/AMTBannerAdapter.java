/*
 * Adapts a banner ad from AMSdk to the CustomBannerAdapter mediation contract, for both
 * client-to-server bidding and ordinary loads. Each entry point first calls readExtrasData, which
 * sets the context, a new FrameLayout container, slotId and the server cache id; verify then
 * rejects an empty slot id. startBiddingRequest wraps the mediation bidding listener in a
 * ToponAdBiddingForC2S before loading, so the load result is reported as a bid price or a loss. On
 * a bid price, the ad, its listener and its container are stored through AMTInitManager under a
 * cache id. A later loadCustomNetworkAd whose server cache id passes the prefix check reuses that
 * stored ad instead of loading again; any other id starts a fresh load.
 */
package com.hz.adapter.unionad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.banner.AMBannerAd;
import com.aggmoread.sdk.client.banner.AMBannerAdInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.banner.unitgroup.api.CustomBannerAdapter;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;
import com.hz.adapter.unionad.bidding.BiddingHelper;
import com.hz.adapter.unionad.bidding.ToponAdBiddingForC2S;
import com.hz.adapter.unionad.listener.AMTBannerListener;

import java.util.List;
import java.util.Map;

public class AMTBannerAdapter extends CustomBannerAdapter {
    /**
     * The SDK load listener now in use. loadAd creates it, the cache path of loadCustomNetworkAd
     * restores it from a stored bidding entry, and destory clears it.
     */
    private AMTBannerListener bannerListener;
    private String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * The loaded ad. isAdReady depends only on this being non-null, and getNetworkInfoMap reads
     * its extras.
     */
    private AMBannerAd bannerAd;
    private String slotId;
    private int refresh = 0;
    /**
     * Replaced by a new FrameLayout on every readExtrasData call. The ad is shown into it as soon
     * as it loads, and getBannerView returns it.
     */
    private FrameLayout adContainer;
    private Context context;
    /**
     * Read from server extras only, because null is passed for the local map, so local extras
     * cannot trigger cache reuse.
     */
    private String server_cacheId;

    private CMCBiddingListener mBiddingListener;
    /**
     * Set only after startBiddingRequest passes verify. While it is non-null, a load failure is
     * reported as a bidding loss instead of a load error, and a success also reports a bid price.
     */
    private ToponAdBiddingForC2S toponAdBiddingForC2S;

    @Override
    public View getBannerView() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adContainer);
        return adContainer;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener mBiddingListener) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this);
        // Stored before readExtrasData and verify run, so the wrapper built below can forward to
        // it.
        this.mBiddingListener = mBiddingListener;
        readExtrasData(context, serverExtras, localExtras);
        if (!verify()) {
            return true;
        }
        // The wrapper adds a log line and forwards both bidding callbacks unchanged. It must exist
        // before preloadAD so that loadAd's callbacks find toponAdBiddingForC2S non-null and take
        // the bidding branches.
        toponAdBiddingForC2S = ToponAdBiddingForC2S.obtain(new CMCBiddingListener() {
            @Override
            public void onC2SBidResult(CMCBiddingResult mCMCBiddingResult) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + mCMCBiddingResult);
                AMTBannerAdapter.this.mBiddingListener.onC2SBidResult(mCMCBiddingResult);
            }

            @Override
            public void onC2SBiddingResultWithCache(CMCBiddingResult mCMCBiddingResult, BaseAd mBaseAd) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + mCMCBiddingResult);
                AMTBannerAdapter.this.mBiddingListener.onC2SBiddingResultWithCache(mCMCBiddingResult, mBaseAd);
            }
        });
        preloadAD(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        readExtrasData(context, serverExtras, localExtras);
        if (!verify()) {
            return;
        }
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + server_cacheId);

        // The cache path needs a non-empty id that starts with the expected prefix. An empty or
        // absent id, or any other id, falls to the fresh load in the else branch.
        if (!TextUtils.isEmpty(server_cacheId) && server_cacheId.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            // The lookup is keyed by the same slot id and cache id pair that putATBiddingInfo
            // stored in onAdLoaded.
            AMTATBiddingInfo mATBiddingInfo = AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
            if (mATBiddingInfo != null) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + mATBiddingInfo);

                AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
                Object adDate = mATBiddingInfo.getAdData();
                // Only an AMBannerAd payload is accepted. Any other payload ends in onAdLoadError
                // with an empty code and no reload.
                if (adDate instanceof AMBannerAd) {
                    bannerAd = (AMBannerAd) adDate;
                    if (mLoadListener != null) {
                        AMTATBiddingInfo.BiddingInfoExtra infoExtra = mATBiddingInfo.getInfoExtra();
                        if (infoExtra != null) {
                            Object listenerObject = infoExtra.getListenerObject();
                            // The stored listener is rebound to this adapter's impression and load
                            // listeners, so its callbacks reach the adapter instance now serving
                            // the ad.
                            if (listenerObject instanceof AMTBannerListener) {
                                bannerListener = (AMTBannerListener) listenerObject;
                                bannerListener.setEventListener(mImpressionEventListener);
                            }
                            Object other = infoExtra.getOther();
                            // The stored container is the one the ad was already shown into during
                            // the bidding load. getBannerView returns it instead of the empty
                            // FrameLayout that readExtrasData just created.
                            if (other instanceof FrameLayout) {
                                adContainer = (FrameLayout) other;
                            }
                            bannerListener.setLoadListener(mLoadListener);
                        }
                        // Reached whenever the payload is an AMBannerAd and mLoadListener is
                        // non-null, even when the entry carries no extra info.
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                // No stored entry exists for this slot and cache id, so the load fails without
                // falling back to a fresh request.
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            preloadAD(context, serverExtras, localExtras);
        }
    }

    /**
     * The arguments are ignored; loadAd works only from the fields that readExtrasData set.
     */
    private void preloadAD(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        loadAd();
    }

    /**
     * Initializes the SDK, builds the listener that handles every outcome, then requests one
     * banner for slotId. Results arrive only through the listener callbacks.
     */
    private void loadAd() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        AMTAdapterGlobal.initSDK(context);
        bannerListener = new AMTBannerListener(mLoadListener) {
            @Override
            public void onAdExposed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onBannerAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onBannerAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdLoaded(List<AMBannerAd> ads) {
                // A null or empty ad list counts as a failure. In bidding mode it becomes a loss
                // carrying error code 393218; otherwise it is a load error.
                if (ads == null || ads.isEmpty()) {
                    if (toponAdBiddingForC2S != null) {
                        toponAdBiddingForC2S.noticeBiddingLose(new AMError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
                    } else {
                        if (loadListener != null) {
                            loadListener.onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 in the request.
                bannerAd = ads.get(0);
                if (toponAdBiddingForC2S != null && bannerAd != null) {
                    String adEcpm = BiddingHelper.getAdEcpm(bannerAd);

                    // Stores the ad, its price, this listener and the current container, which
                    // loadCustomNetworkAd later restores. The returned cache id goes out with the
                    // price so a later load can look the entry up.
                    String cacheId = AMTInitManager.getInstance().putATBiddingInfo(slotId, bannerAd, adEcpm, new AMTATBiddingInfo.BiddingInfoExtra(this, adContainer));

                    toponAdBiddingForC2S.noticeBiddingPrice(adEcpm, slotId, cacheId, bannerAd);
                }
                if (loadListener != null) {
                    loadListener.onAdCacheLoaded();
                }
                // The container gets wrap-content layout params and receives the ad right after
                // loading, before getBannerView is called.
                FrameLayout tempBannerLayout = adContainer;
                tempBannerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // These interaction callbacks read the adapter's impression listener at the moment
                // they fire, so they reach whichever listener is set at that time.
                bannerAd.showInContainer(tempBannerLayout, new AMBannerAdInteractionListener() {
                    @Override
                    public void onAdExposed() {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdClose();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (mImpressionEventListener != null) {
                            mImpressionEventListener.onBannerAdClicked();
                        }
                    }

                    @Override
                    public void onAdError(AMError aMError) {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpenOverlay() {

                    }

                    @Override
                    public void onADCloseOverlay() {

                    }
                });
                adContainer = tempBannerLayout;
            }

            @Override
            public void onAdLoadFail(AMError aMError) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + aMError);
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(aMError);
                } else {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(aMError.code + "", aMError.msg);
                    }
                }
            }

            @Override
            public void onAdError(AMError aMError) {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        };
        AMAdLoadSlot build = new AMAdLoadSlot.Builder()
                .setSlotId(slotId)
                .setAdCount(1)
                .build();
        // When makeAdLoader returns null the request is skipped and no listener callback follows.
        AMAdLoader adLoader = AMSdk.makeAdLoader(build);
        if (adLoader != null) {
            adLoader.loadBannerAd(context, bannerListener);
        }
    }

    @Override
    public void destory() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        adContainer = null;
        context = null;
        bannerListener = null;
    }

    @Override
    public String getNetworkName() {
        return AMTAdapterGlobal.getNetworkName();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        Map<String, Object> extrasMap = AMTAdapterGlobal.getExtrasMap(bannerAd);
        if (extrasMap != null) {
            return extrasMap;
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
        return bannerAd != null;
    }

    /**
     * Runs at the start of each entry point. It always replaces the container, reads slotId and
     * refresh from either map, and reads the cache id from server extras only.
     */
    private void readExtrasData(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;
        adContainer = new FrameLayout(context);
        slotId = AMTAdapterGlobal.getValueByKey(serverExtras, localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        refresh = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), 0);
        server_cacheId = AMTAdapterGlobal.getValueByKey(serverExtras, null, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

    }

    /**
     * An empty or null slot id fails verification, and the failure is reported through
     * mLoadListener when one is set.
     */
    private boolean verify() {
        boolean result = true;
        if (TextUtils.isEmpty(slotId)) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            result = false;
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
