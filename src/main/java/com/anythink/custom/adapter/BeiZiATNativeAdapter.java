/*
 * Connects an external native-ad SDK to the mediation framework's custom native adapter, serving
 * either template ads or self-rendered (unified) ads depending on a render type taken from server
 * configuration. Both entry points first parse the server extras into fields, then startLoad
 * checks the ids, computes the template size and, inside a task on the UI thread, initializes the
 * SDK and runs the load method for the chosen render type. The SDK callbacks wrap the result in an
 * express or unified wrapper. They then send either a clamped eCPM plus the wrapper to the bidding
 * listener, or the wrapper alone to mLoadListener. renderType decides which SDK object and wrapper
 * later destroy and win/loss notices act on, so it must be parsed before those calls.
 */
package com.anythink.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.custom.adapter.util.LogUtil;
import com.anythink.custom.adapter.util.ThreadUtils;
import com.anythink.custom.adapter.util.UIUtil;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingNotice;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BeiZiATNativeAdapter extends CustomNativeAdapter implements CMCBiddingNotice {
    /**
     * Stays empty until the server extras supply it, and startLoad refuses to load while this or
     * unitid is empty.
     */
    private String appId = "";
    private String unitid = "";
    /**
     * Used as the request timeout in milliseconds for the template SDK object only; the server
     * extras may override it.
     */
    private long timeout = 5000;
    /**
     * Width and height are read in pixels from the local extras, reduced by the padding and
     * converted before the template load; they stay 0 on the unified path.
     */
    private int width = 0;
    private int height = 0;
    private int templateType = 1;//默认模板

    private NativeAd mNativeAd;
    private NativeUnifiedAd mNativeUnifiedAd;

    /**
     * Defaults to 0, so unless the server extras set it to RENDER_TYPE_UNIFIED every branch takes
     * the template path.
     */
    private int renderType;
    private int RENDER_TYPE_UNIFIED = 1; //自渲染
    private boolean isHideDownloadInfo;

    private BeiZiATNativeExpressAd mBeiZiATNativeExpressAd; //模板
    private BeiZiATNativeUnifiedAd mBeiZiATNativeUnifiedAd;   //自渲染

    /**
     * Does nothing unless renderType selects templates; otherwise it builds a callback set and
     * starts an asynchronous load whose outcome arrives only through that callback set.
     */
    private void loadNativeTemplateAd(Context context, CMCBiddingListener biddingListener) {
        if (renderType == RENDER_TYPE_UNIFIED) {
            return;
        }
        NativeAdListener interactionListener = new NativeAdListener() {

            @Override
            public void onAdClick() {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mBeiZiATNativeExpressAd != null) {
                    mBeiZiATNativeExpressAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int i) {
                // A bidding request receives a failed result carrying the numeric code as text,
                // while a plain load gets an error on mLoadListener; only one of the two listeners
                // is ever told.
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail("" + i), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i);
                    }
                }
            }

            @Override
            public void onAdLoaded(View slotView) {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                List<CustomNativeAd> listAd = new ArrayList<>();
                // The wrapper is stored in a field so that later click, show and close callbacks
                // from the SDK can be forwarded to it.
                mBeiZiATNativeExpressAd = new BeiZiATNativeExpressAd(mNativeAd, slotView);

                if (biddingListener != null) {
                    int ecpm = mNativeAd.getECPM();
                    LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ecpm);
                    // A negative eCPM is reported as 0, so the bid price sent on is never below
                    // zero; for example -5 becomes 0 and 120 stays 120 (RMB cents).
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB_CENT;
                    // Each successful bid gets a fresh random token, and the wrapper is passed
                    // along as the cached ad for that bid.
                    String uuid = UUID.randomUUID().toString();
                    biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm, uuid, BeiZiATNativeAdapter.this, currency), mBeiZiATNativeExpressAd);
                } else {
                    // Outside bidding the single wrapper goes to mLoadListener as a one-element
                    // array.
                    listAd.add(mBeiZiATNativeExpressAd);
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(listAd.toArray(new CustomNativeAd[listAd.size()]));
                    }
                }
            }

            @Override
            public void onAdShown() {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mBeiZiATNativeExpressAd != null) {
                    mBeiZiATNativeExpressAd.notifyAdImpression();
                }
            }

            @Override
            public void onAdClosed(View slotView) {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // A close that comes with a view first closes the wrapper and then reports it as a
                // dislike, in that order; the close callback without a view only logs.
                if (mBeiZiATNativeExpressAd != null) {
                    mBeiZiATNativeExpressAd.onAdClose();
                }
                if (mBeiZiATNativeExpressAd != null) {
                    mBeiZiATNativeExpressAd.notifyAdDislikeClick();
                }
            }
        };

        // The SDK object is created once and then reused, so repeated loads only call loadAd again
        // on the existing instance.
        if (null == mNativeAd) {
            mNativeAd = new NativeAd(context, unitid, interactionListener, timeout, templateType);
        }
        // width and height must already be converted by startLoad before this call.
        mNativeAd.loadAd(width, height);

    }

    /**
     * Mirrors the template loader for self-rendered ads and returns at once unless renderType
     * equals RENDER_TYPE_UNIFIED.
     */
    private void loadNativeUnifiedAd(Context context, CMCBiddingListener biddingListener) {
        if (renderType != RENDER_TYPE_UNIFIED) {
            return;
        }
        // This local 5000 ms value shadows the timeout field, so a timeout from the server extras
        // affects only the template path.
        int timeout = 5000;
        NativeUnifiedAdListener unifiedAdListener = new NativeUnifiedAdListener() {
            @Override
            public void onAdFailed(int i) {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail("" + i), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i);
                    }
                }
            }

            @Override
            public void onAdLoaded(NativeUnifiedAdResponse nativeAdResponse) {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                List<CustomNativeAd> listAd = new ArrayList<>();
                // The wrapper keeps both the SDK object and the loaded response so it can render
                // and track the ad later.
                mBeiZiATNativeUnifiedAd = new BeiZiATNativeUnifiedAd(mNativeUnifiedAd, nativeAdResponse);

                if (biddingListener != null) {

                    int ecpm = mNativeUnifiedAd.getECPM();
                    LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ecpm);
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB_CENT;
                    String uuid = UUID.randomUUID().toString();
                    biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm, uuid, BeiZiATNativeAdapter.this, currency), mBeiZiATNativeUnifiedAd);
                } else {
                    listAd.add(mBeiZiATNativeUnifiedAd);
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(listAd.toArray(new CustomNativeAd[listAd.size()]));
                    }
                }

            }

            @Override
            public void onAdClick() {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mBeiZiATNativeUnifiedAd != null) {
                    mBeiZiATNativeUnifiedAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdShown() {
                LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mBeiZiATNativeUnifiedAd != null) {
                    mBeiZiATNativeUnifiedAd.notifyAdImpression();
                }
            }
        };

        if (null == mNativeUnifiedAd) {
            mNativeUnifiedAd = new NativeUnifiedAd(context, unitid, unifiedAdListener, timeout, 1);
        }
        // The ad logo is always hidden on this path. Download info is hidden only when the server
        // extras turned the flag on.
        mNativeUnifiedAd.setHideAdLogo(true);
        if (isHideDownloadInfo) {
            mNativeUnifiedAd.setHideDownloadInfo(true);
        }
        mNativeUnifiedAd.loadAd();

    }

    /**
     * Copies the known keys from the server extras into fields; any key that is absent leaves the
     * previous value in place. The numeric values are parsed with Integer.parseInt, so a
     * non-numeric string throws NumberFormatException out of this method.
     */
    private void parseServerExtraData(Map<String, Object> serverExtra) {
        if (serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            appId = (String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
        if (serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            unitid = (String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
        if (serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
            timeout = Integer.parseInt((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
        }

        if (serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
            templateType = Integer.parseInt((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
        }

        if (serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
            renderType = Integer.parseInt((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
        }

        // The flag is read only when renderType has already been parsed as unified, and only the
        // value 1 turns it on. For example, render type "1" with flag "1" sets it true, while flag
        // "0" leaves the field unchanged rather than clearing it.
        if (renderType == RENDER_TYPE_UNIFIED && serverExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
            if (1 == Integer.parseInt((String) serverExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})))) {
                isHideDownloadInfo = true;
            }
        }
    }

    /**
     * Non-bidding entry point: it passes a null bidding listener, so all results go to
     * mLoadListener. A parse failure is only printed here.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            parseServerExtraData(serverExtra);
            startLoad(context, localExtra, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true. The bid result arrives later and asynchronously through
     * biddingListener, and exceptions from parsing are not caught here.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, CMCBiddingListener biddingListener) {
        parseServerExtraData(serverExtra);
        startLoad(context, localExtra, biddingListener);
        return true;
    }

    private void startLoad(Context context, Map<String, Object> localExtra, CMCBiddingListener biddingListener) {
        // With no app id or unit id the error goes to mLoadListener, if one is set, and the SDK is
        // neither initialized nor asked for an ad.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitid)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + appId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + unitid);

        // The size is only needed for template ads, because self-rendered ads are laid out by the
        // host app.
        if (renderType != RENDER_TYPE_UNIFIED) {
            //宽高从localExtras去取
            try {
                if (localExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    // Any value is accepted through toString; if parsing fails, the trace is
                    // printed and the field keeps its earlier value.
                    width = Integer.parseInt(localExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (localExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    height = Integer.parseInt(localExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The padding array is read in the order left, top, right, bottom; it defaults to no
            // padding when the local extras carry none.
            int[] adSize = {0, 0, 0, 0};
            try {
                if (localExtra.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    adSize = (int[]) localExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Horizontal padding comes off the width and vertical padding off the height before
            // px2dip is applied. For example, 1080 x 600 px with padding {20, 10, 20, 10} becomes
            // 1040 x 580 px before conversion.
            width = UIUtil.px2dip(context, width - adSize[0] - adSize[2]);
            height = UIUtil.px2dip(context, height - adSize[1] - adSize[3]);
        }

        try {
            // The SDK must be initialized before either loader runs, so both steps share one
            // UI-thread task. Only exceptions thrown while scheduling the task reach the catch
            // below.
            ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
                @Override
                public void run() {
                    BeiZiATInitManager.getInstance().initSDK(context, appId);
                    if(renderType != RENDER_TYPE_UNIFIED){
                        loadNativeTemplateAd(context, biddingListener);
                    }else{
                        loadNativeUnifiedAd(context, biddingListener);
                    }

                }
            });

        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + e);
            }
        }
    }

    /**
     * Releases only the wrapper that matches the current renderType; the SDK objects themselves
     * are left as they are.
     */
    @Override
    public void destory() {
        if (renderType != RENDER_TYPE_UNIFIED) {
            if (mBeiZiATNativeExpressAd != null) {
                mBeiZiATNativeExpressAd.destroy();
            }
        } else {
            if (mBeiZiATNativeUnifiedAd != null) {
                mBeiZiATNativeUnifiedAd.destroy();
            }
        }
    }

    @Override
    public String getNetworkName() {
        // Returns a fixed network name that does not depend on any state.
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkPlacementId() {
        return unitid;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BeiZis.getSdkVersion();
    }

    @Override
    public void notifyBidDisplay(boolean b, double v) {
    }

    /**
     * Reports a lost auction to the SDK object matching renderType: the winner's price as text, a
     * fixed entry, and a loss reason that the init manager derives from the winner's network name.
     * Failures are only printed.
     */
    @Override
    public void notifyBidLoss(String lossWinnerNetworkName, double lossWinnerPrice, Map<String, Object> localExtra) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), String.valueOf(lossWinnerPrice));
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), BeiZiATInitManager.getInstance().getLossReason(lossWinnerNetworkName));
            if (renderType != RENDER_TYPE_UNIFIED) {
                if (mNativeAd != null) {
                    mNativeAd.sendLossNotificationWithInfo(map);
                }
            } else {
                if (mNativeUnifiedAd != null) {
                    mNativeUnifiedAd.sendLossNotificationWithInfo(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a won auction with the SDK's own eCPM, or 0 when no SDK object exists yet, together
     * with the second price.
     */
    @Override
    public void notifyBidWin(double winnerPrice, double secondPrice, Map<String, Object> localExtra) {
        try {
            int ecpm = 0;
            if (renderType != RENDER_TYPE_UNIFIED) {
                if (mNativeAd != null) {
                    ecpm = mNativeAd.getECPM();
                }
            } else {
                if (mNativeUnifiedAd != null) {
                    ecpm = mNativeUnifiedAd.getECPM();
                }
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            // A positive second price is rounded to a whole number and anything else becomes 0.
            // For example, 12.6 is sent as "13" and -1.0 as "0".
            if (secondPrice > 0) {
                secondPrice = Math.round(secondPrice);
            } else {
                secondPrice = 0;
            }
            String sPrice = String.valueOf((int) secondPrice);
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), sPrice);
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // Only the SDK object of the active render type is notified; if it was never created,
            // nothing is sent.
            if (renderType != RENDER_TYPE_UNIFIED) {
                if (mNativeAd != null) {
                    mNativeAd.sendWinNotificationWithInfo(map);
                }
            } else {
                if (mNativeUnifiedAd != null) {
                    mNativeUnifiedAd.sendWinNotificationWithInfo(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CMCAdConst.CURRENCY getNoticePriceCurrency() {
        // Matches the currency used in the bid results above, so win and loss prices are read as
        // RMB cents.
        return CMCAdConst.CURRENCY.RMB_CENT;
    }

}
