/*
 * Adapts an ad SDK's reward-video ads to the mediation framework's CustomRewardVideoAdapter
 * contract. A load starts in loadCustomNetworkAd, either directly or through startBiddingRequest.
 * It reads appId and slotId from localMap, initializes the network via YtCommon and hands off to
 * startLoad. startLoad builds the ad on a pool thread, and its load callback reports either a bid
 * price to mBiddingListener or a cached-ad signal to mLoadListener, depending on isBidding. The
 * loaded ad kept in rewardVideoAd drives isAdReady and destory, while show plays through
 * saAllianceAd and playback events are forwarded to mImpressionListener.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.hz.adapter.ytui.utils.ThreadUtils;
import com.hz.adapter.ytui.utils.YtCommon;

import java.util.Map;
import java.util.UUID;

public class YtCustomerReward extends CustomRewardVideoAdapter {
    /**
     * Created in startLoad from the Activity context; show needs it non-null to play anything.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set only when the load callback delivers a non-null ad; isAdReady reports whether it is
     * present and destory clears it.
     */
    private SARewardVideoAd rewardVideoAd;
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private String appId = "";
    private String slotId = "";
    /**
     * Chosen by the entry point: startBiddingRequest sets it true before loading, so later
     * successes and failures go to the bidding listener instead of the load listener.
     */
    private boolean isBidding = false;

    /**
     * Routes a failure to whichever listener the current mode uses. In bidding mode the code is
     * dropped and only msg reaches CMCBiddingResult.fail, so codes 0 and 393217 give the same kind
     * of result there. A null listener means the error is discarded.
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localMap, Map<String, Object> extrasMap) {
        // Both keys must be present before anything is read; if either is missing, no SDK init or
        // load happens and code 393217 is reported instead.
        if (localMap.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && localMap.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            appId = (String) localMap.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // Initialization runs before the slot is read and before startLoad, so the SDK is set
            // up with the app id ahead of the ad request.
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) localMap.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            startLoad(context);
        } else {
            callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localMap, Map<String, Object> extrasMap, CMCBiddingListener biddingListener) {
        // The flag must be set before the shared load path runs, since callLoadError and the load
        // callback read it to pick the listener. Returning true only signals that a request was
        // started; the bid itself arrives later through the listener.
        isBidding = true;
        loadCustomNetworkAd(context, localMap, extrasMap);
        return true;
    }

    private void startLoad(final Context context) {
        // SDK object creation and the load request run on a pool thread, so loadCustomNetworkAd
        // returns before any callback fires.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                params.setPosId(slotId);//广告位Id
                
                // The SDK factory takes an Activity, so a null or non-Activity context fails with
                // 393217 rather than reaching the cast below.
                if (context == null || !(context instanceof Activity)) {
                    callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }

                saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                if (saAllianceAd == null) {
                    callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }

                saAllianceAd.loadSARewardAd(params, new SARewardVideoAdLoadListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorCode + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorMessage);
                        callLoadError(errorCode, errorMessage);
                    }

                    @Override
                    public void onRewardVideoAdLoad(SARewardVideoAd rewardVideoAd) {
                        if (rewardVideoAd == null) {
                            callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            return;
                        }

                        // Stored before reporting success so that isAdReady already returns true
                        // when a listener reacts to the cached or bidding result.
                        YtCustomerReward.this.rewardVideoAd = rewardVideoAd;
                        if (isBidding){
                            // Price starts at zero so a null or non-numeric ECPM string, which
                            // makes parseDouble throw and is swallowed, ends in the non-positive
                            // branch.
                            double ecpm = 0d;
                            try {
                                String price = YtCustomerReward.this.rewardVideoAd.getECPM();
                                ecpm = Double.parseDouble(price);
                            } catch (Exception ignore){
                            }

                            // A zero or negative price is reported as a failed bid with code 0,
                            // which callLoadError ignores in bidding mode.
                            if (ecpm <= 0d){
                                callLoadError( 0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                return;
                            }

                            CMCAdConst.CURRENCY currencyUnit = CMCAdConst.CURRENCY.RMB;
                            String auctionId = UUID.randomUUID().toString();
                            if (null != mBiddingListener) {
                                // The raw ECPM is divided by 100 before bidding: a getECPM value
                                // of "1250" parses to 1250.0 and is submitted as 12.5 in RMB,
                                // tagged with a fresh random auction id.
                                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm / 100, auctionId,null,currencyUnit), null);
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }

                        // Playback events are mapped one to one onto the framework's impression
                        // callbacks; each is skipped when mImpressionListener is null.
                        rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayStart();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdClosed();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayClicked();
                                }
                            }

                            @Override
                            public void onVideoError() {
                                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressionListener != null) {
                                    // onVideoError carries no code, so a fixed 393219 is passed on
                                    // as a string.
                                    mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(393219), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onRewardVerify(@Nullable RewardInfo rewardInfo) {
                                if (mImpressionListener != null) {
                                    // The reward is granted whenever the SDK verifies it;
                                    // rewardInfo may be null and is not inspected.
                                    mImpressionListener.onReward();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResourceLoad() {

                    }
                 });
            }
        });


    }

    @Override
    public void destory() {
        // Teardown is posted to the UI thread, so rewardVideoAd becomes null, and isAdReady false,
        // only after that runnable runs, not when destory returns.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                    rewardVideoAd = null;
                }
            }
        });

    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    @Override
    public String getNetworkPlacementId() {
        // Empty until loadCustomNetworkAd has read the slot from localMap.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Checks the loaded ad only; show plays through saAllianceAd, which startLoad sets before
        // the load request.
        return rewardVideoAd != null;
    }

    @Override
    public void show(final Activity activity) {
        // Playback starts on the UI thread; if saAllianceAd was never created or activity is null,
        // the call does nothing and no listener is told.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAd != null && activity != null){
                    saAllianceAd.showRewardAd(activity);
                }
            }
        });


    }
}
