/*
 * Shows one full-screen ad, choosing between a cached draw ad and a cached interstitial ad by
 * comparing their ecpm values, and preloading a draw ad when none is cached. A fallback timeline
 * starts when the view is set up: after 5 s an error view appears, and 2 s later the fragment
 * closes itself, unless an ad reports it was shown and cancels both timers first. Every way out
 * goes through popAd, which stamps the shared static close time, preloads the next draw ad and
 * pops the fragment. The ad callbacks use the three timers that initView creates, and onDestroy
 * cancels them.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

/**
 * <p>插屏模式
 */
public class VideoInterstitialFragment extends BaseCoreFragment {
    /**
     * 关闭插屏的时间
     */
    public static long interstitialCloseTime = System.currentTimeMillis();
    /**
     * Delays showing the close icon until 5 s after a draw ad reports it is shown.
     */
    private RxTimerUtils closeAdTimerUtils;
    /**
     * Runs the 2 s countdown that starts once the error view is visible and ends in popAd.
     */
    private RxTimerUtils closeRxTimerUtils;
    private FrameLayout flAdContainer;
    private ImageView ivCloseAd;
    private LinearLayout llErr;
    /**
     * Runs the first 5 s wait before the error view is made visible.
     */
    private RxTimerUtils rxTimerUtils;

    /**
     * Picks the ad with the higher ecpm when both are cached, and ties go to the interstitial:
     * with draw "1.5" and interstitial "2.0", 2.0 >= 1.5 shows the interstitial. With only a draw
     * ad cached, that ad is shown; otherwise a draw ad is preloaded for next time and the
     * interstitial is shown.
     */
    private void loadAd() {
        HZAdInfo drawAdData = QuickManager.INSTANCE.getDrawCacheAd();
        HZAdInfo interstitialAdData = QuickManager.INSTANCE.getInterstitialCacheAd();
        if (null != drawAdData && null != interstitialAdData) {
            double drawValue = Double.parseDouble(drawAdData.getEcpm());
            double interstitialValue = Double.parseDouble(interstitialAdData.getEcpm());
            if (interstitialValue >= drawValue) {//插屏不小于渲染  走插屏
                showInterstitialAd();
            } else {//渲染大  走渲染
                showDrawAd();
            }
        } else {
            if (drawAdData != null) {//如果只有渲染  展示渲染
                showDrawAd();
            } else {//预加载渲染并展示插屏
                QuickManager.INSTANCE.preloadDrawAd(_mActivity);
                showInterstitialAd();
            }
        }
    }

    /**
     * Shared exit path for the close icon, the error view, the timeout and every ad close or
     * failure callback, so each of them records the close time and warms the next draw ad.
     */
    private void popAd(){
        interstitialCloseTime = System.currentTimeMillis();
        QuickManager.INSTANCE.preloadDrawAd(_mActivity);
        pop();
    }

    /**
     * Hides the close icon first, so the draw ad cannot be dismissed until 5 s after it is shown.
     */
    private void showDrawAd() {
        ivCloseAd.setVisibility(View.GONE);
        AdManager.getInstance()
                .showFlowInfoDraw(_mActivity, flAdContainer, true, ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad(), new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        llErr.setVisibility(View.GONE);
    
                        // Cancelling both fallback timers stops the error view and the automatic
                        // popAd while the ad is on screen.
                        if (rxTimerUtils != null) {
                            rxTimerUtils.cancel();
                        }
    
                        if (closeRxTimerUtils != null) {
                            closeRxTimerUtils.cancel();
                        }
    
                        // After 5000 ms the close icon becomes visible, which is the only way out
                        // of a shown draw ad other than its own close callback.
                        closeAdTimerUtils.countdown(5000, new RxTimerUtils.OnRxCountdown() {
                            @Override
                            public void doNext(long number) {
            
                            }
        
                            @Override
                            public void onComplete() {
                                ivCloseAd.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onAdPlayComplete() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed(long adId) {
                        // Closing, a show failure, a play error or a load failure each leave the
                        // screen the same way.
                        popAd();
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        popAd();
                    }

                    @Override
                    public void onAdPlayError() {
                        popAd();
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        popAd();
                    }

                    @Override
                    public void onReward(long adId) {

                    }
                });
    }

    /**
     * Both the error view and the close icon exit through popAd; isFastDoubleClick drops repeated
     * taps so pop is not triggered twice.
     */
    @Override
    public void initListener() {
        super.initListener();
        llErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                popAd();
            }
        });

        ivCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                popAd();
            }
        });
    }

    @Override
    public void initView() {
        llErr = findViewById(R.id.ll_err);
        // The timers must exist before showRefresh below starts the first one and before any ad
        // callback cancels them.
        rxTimerUtils = RxTimerUtils.get();
        closeRxTimerUtils = RxTimerUtils.get();
        closeAdTimerUtils = RxTimerUtils.get();

        flAdContainer = findViewById(R.id.fl_ad_container);
        ivCloseAd = findViewById(R.id.iv_close_ad);
        showRefresh();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back navigation also stamps the close time, but unlike popAd it does not preload a draw
        // ad.
        interstitialCloseTime = System.currentTimeMillis();
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer is cancelled and set to null so no countdown fires into a destroyed fragment.
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }
        if (closeRxTimerUtils != null) {
            closeRxTimerUtils.cancel();
            closeRxTimerUtils = null;
        }
        if (closeAdTimerUtils != null) {
            closeAdTimerUtils.cancel();
            closeAdTimerUtils = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the timed event 26 on pause; it is paired with the start in onResume and is only
        // sent when the network is available and the SDK context is set.
        if (NetworkUtils.isNetworkAvailable()
                && SDKCore.getContext() != null) {
            HZReport.addEventEndAction(26);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable()
                && SDKCore.getContext() != null) {
            HZReport.addEventStartAction(26);
        }
    }

    /**
     * Unlike showDrawAd, a shown interstitial only cancels the fallback timers and starts no
     * close-icon countdown.
     */
    private void showInterstitialAd() {
        AdManager.getInstance()
                .showInterstitial(_mActivity, true, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad(), false, new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        llErr.setVisibility(View.GONE);

                        if (rxTimerUtils != null) {
                            rxTimerUtils.cancel();
                        }

                        if (closeRxTimerUtils != null) {
                            closeRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdPlayComplete() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed(long adId) {
                        popAd();
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        popAd();
                    }

                    @Override
                    public void onAdPlayError() {
                        popAd();
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        popAd();
                    }

                    @Override
                    public void onReward(long adId) {

                    }
                });
    }

    /**
     * Timeline when no ad is shown: at 5 s llErr becomes visible and taps on it exit; at 7 s popAd
     * runs on its own.
     */
    private void showRefresh() {
        rxTimerUtils.countdown(5 * 1000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {

            }

            @Override
            public void onComplete() {
                llErr.setVisibility(View.VISIBLE);
                closeRxTimerUtils.countdown(2 * 1000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {

                    }

                    @Override
                    public void onComplete() {
                        popAd();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_interstitial;
    }

    @Override
    public void initData() {
        // Ad selection starts here, once the views and timers are set up.
        loadAd();
    }
}
