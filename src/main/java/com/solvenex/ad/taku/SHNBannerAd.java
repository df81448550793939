/*
 * Wraps a mediation banner view so that the host app receives load, show, click and close events
 * through its own callback and ad-info object, while each ad source's bidding and load outcomes
 * are reported and tallied. The constructor creates the view and attaches two listeners: banner
 * events go to mHzBannerListener, and source-status events go to the inherited
 * hzAdSourceStatusListener and the reporting singletons. Callers set a listener with setListener,
 * optionally call setAdSize, then call load, and must place getBannerView in a layout. Both a show
 * and an auto-refresh run loadShowData, which refills the shared hzAdInfo before handing it to the
 * listener.
 */
package com.solvenex.ad.taku;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.BannerAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.YWBaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter;
import com.velvovel.crestgain.banner.api.CMCBannerExListener;
import com.velvovel.crestgain.banner.api.CMCBannerView;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCNetworkConfirmInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.solvenex.ad.common.SDKContext;
import com.solvenex.ad.common.api.banner.OnHNBannerCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.common.bean.YWAdInfo;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.SdkPlatform;

/**
 * Relies on inherited state from FilterableAd: hzAdInfo, hzAdSourceStatusListener, adSpaceId,
 * mActivity and filterNetworkPlacementIds.
 */
public class SHNBannerAd extends FilterableAd {
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Width in dp, converted by dp2px in loadAd; it stays 0 until setAdSize, and any value not
     * above 0 makes loadAd use the full screen width.
     */
    private int mWidth;
    private int mHeight;
    private CMCBannerView mATBannerView;
    /**
     * An empty value means loadAd sets no show config; the no-argument load resets it to empty.
     */
    private String scenarioId = "";
    /**
     * Null until setListener is called, and every banner callback checks it, so load, click and
     * close events arriving earlier are dropped.
     */
    private BannerAdListener mHzBannerListener;

    public SHNBannerAd(final Activity activity, final String adSpaceId, final String placeId) {
        super(activity, adSpaceId, SdkPlatform.Companion.getPlatformName(), placeId);
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        (this.mATBannerView = new CMCBannerView(activity)).setPlacementId(adSpaceId);
        this.mATBannerView.setBannerAdListener(new CMCBannerExListener() {
            @Override
            public void onBannerLoaded() {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A loaded callback alone is not trusted: unless isLoaded confirms the view is
                // ready, the listener gets AD_NOT_LOADED instead of notifyLoaded.
                if (SHNBannerAd.this.isLoaded()) {
                    if (SHNBannerAd.this.mHzBannerListener != null) {
                        SHNBannerAd.this.mHzBannerListener.notifyLoaded();
                    }
                }
                else if (SHNBannerAd.this.mHzBannerListener != null) {
                    SHNBannerAd.this.mHzBannerListener.handleLoadFailed(YWAdError.AD_NOT_LOADED);
                }
            }

            @Override
            public void onBannerFailed(final AdError adError) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo());
                if (SHNBannerAd.this.mHzBannerListener != null) {
                    // The SDK error is mapped field by field, with the numeric code turned into a
                    // string and the description, platform code and platform message kept.
                    SHNBannerAd.this.mHzBannerListener.handleLoadFailed(new YWAdError(String.valueOf(adError.getCode()), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onBannerClicked(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SHNBannerAd.this.mHzBannerListener != null) {
                    SHNBannerAd.this.mHzBannerListener.handleClick(false);
                }
            }

            @Override
            public void onBannerShow(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNBannerAd.this.mHzBannerListener);
                // A show and an auto-refresh share loadShowData, using the placeId captured from
                // the constructor.
                SHNBannerAd.this.loadShowData(cmcAdInfo, placeId);
            }

            @Override
            public void onBannerClose(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
                if (SHNBannerAd.this.mHzBannerListener != null) {
                    SHNBannerAd.this.mHzBannerListener.handleClose();
                }
            }

            @Override
            public void onBannerAutoRefreshed(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNBannerAd.this.mHzBannerListener);
                // Each refreshed ad is handled as a new show, so the listener gets another
                // handleShow with freshly filled ad info.
                SHNBannerAd.this.loadShowData(cmcAdInfo, placeId);
            }

            @Override
            public void onBannerAutoRefreshFail(final AdError adError) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo());
                if (SHNBannerAd.this.mHzBannerListener != null) {
                    // Refresh failures reach the same handleLoadFailed path as first-load
                    // failures, with the same error mapping.
                    SHNBannerAd.this.mHzBannerListener.handleLoadFailed(new YWAdError(String.valueOf(adError.getCode()), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onDeeplinkCallback(final boolean firstFlag, final CMCAdInfo cmcAdInfo, final boolean secondFlag) {
                // Deeplink and download-confirm events are only logged and are not forwarded to
                // the host listener.
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + firstFlag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondFlag + StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
            }

            @Override
            public void onDownloadConfirm(final Context context, final CMCAdInfo cmcAdInfo, final CMCNetworkConfirmInfo cmcNetworkConfirmInfo) {
                RiskLogUtils.d(SHNBannerAd.this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
            }
        });
        this.mATBannerView.setAdSourceStatusListener(new CMCAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                // Each source-status callback wraps its forwarding in try/catch, so an exception
                // from building params or from the host listener is printed rather than thrown
                // back into the SDK.
                try {
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceBiddingAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFilled(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // The tally key is the placement id joined to the transformed network id; a
                    // filled bid resets that key's count to 0 and the whole map is reported.
                    YWBaseAd.biddingFailCount.put(cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), 0);
                    AdReportBuilder.INSTANCE.reportBiddingFailCount(YWBaseAd.biddingFailCount);
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceBiddingFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFail(final CMCAdInfo cmcAdInfo, final AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    final String key = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                    // Only a failed bid with an eCPM of exactly 0.0 is counted; merge starts a new
                    // key at 1 and adds 1 otherwise, so two such failures then a fill give 1, 2,
                    // then 0.
                    if (cmcAdInfo.getEcpm() == 0.0) {
                        YWBaseAd.biddingFailCount.merge(key, 1, Integer::sum);
                        AdReportBuilder.INSTANCE.reportBiddingFailCount(YWBaseAd.biddingFailCount);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // These two calls sit outside the try blocks and run whether or not the tally step
                // succeeded.
                AdReportBuilder.INSTANCE.reportAdEvent(cmcAdInfo, SHNBannerAd.this.getAdType(), false, adError);
                final AdErrorReporter instance = AdErrorReporter.INSTANCE;
                instance.recordAdError(cmcAdInfo, adError);
                try {
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceBiddingFail(instance.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo), instance.convertError(adError));
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFilled(final CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                // A filled load is reported with true and no error, mirroring the false-plus-error
                // report used for failures.
                AdReportBuilder.INSTANCE.reportAdEventWithoutError(cmcAdInfo, SHNBannerAd.this.getAdType(), true);
                try {
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceLoadFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFail(final CMCAdInfo cmcAdInfo, final AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // The failure is reported and recorded before forwarding, so it is logged even
                    // when no status listener is set.
                    AdReportBuilder.INSTANCE.reportAdEvent(cmcAdInfo, SHNBannerAd.this.getAdType(), false, adError);
                    final AdErrorReporter instance = AdErrorReporter.INSTANCE;
                    instance.recordAdError(cmcAdInfo, adError);
                    if (SHNBannerAd.this.hzAdSourceStatusListener != null) {
                        SHNBannerAd.this.hzAdSourceStatusListener.onAdSourceLoadFail(instance.buildAdInfoParams(SHNBannerAd.this.getAdType(), cmcAdInfo), instance.convertError(adError));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Stores the current time under a key built from the network id, then, only when a listener
     * exists, refills hzAdInfo from the SDK's ad info and passes it to handleShow.
     */
    private void loadShowData(final CMCAdInfo cmcAdInfo, final String hzPlaceId) {
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        RiskSPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), System.currentTimeMillis());
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo.getNetworkPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo.getShowId());
        if (this.mHzBannerListener != null) {
            AdInfoCopier.copyAdInfo(cmcAdInfo, this.hzAdInfo);
            this.hzAdInfo.setShowId(cmcAdInfo.getShowId());
            // The segment id is turned into a string by appending an empty string.
            this.hzAdInfo.setSegmentld(cmcAdInfo.getSegmentId() + "");
            this.hzAdInfo.setRequestId(cmcAdInfo.getRequestId());
            if (cmcAdInfo.getExtInfoMap() != null) {
                try {
                    // The network request id is taken from the extra-info map when that entry
                    // exists and set to empty otherwise; when the map itself is null, whatever
                    // copyAdInfo left is kept.
                    if (cmcAdInfo.getExtInfoMap().get(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                        this.hzAdInfo.setNetworkRequestId((String)cmcAdInfo.getExtInfoMap().get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    else {
                        this.hzAdInfo.setNetworkRequestId("");
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // If formatting the eCPM throws, a fixed fallback string is stored instead, so the
                // show is still delivered.
                this.hzAdInfo.setEcpm(String.valueOf(cmcAdInfo.getEcpm()));
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                this.hzAdInfo.setEcpm(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The price type is 1 when isHeaderBiddingAdsource returns 0, and 2 for any other
            // value.
            int priceType = 2;
            if (cmcAdInfo.isHeaderBiddingAdsource() == 0) {
                priceType = 1;
            }
            this.hzAdInfo.setPriceType(priceType);
            this.hzAdInfo.setAdSpaceId(cmcAdInfo.getPlacementId());
            this.hzAdInfo.setNetworkPlacementId(cmcAdInfo.getNetworkPlacementId());
            this.hzAdInfo.setAdProviderKey(SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
            this.hzAdInfo.setHzPlaceId(hzPlaceId);
            this.hzAdInfo.setAdSourceAdType(cmcAdInfo.getAdSourceAdType());
            // checkValidAdCaches is queried twice, once for the grouped count JSON and once for
            // the grouped info.
            this.hzAdInfo.setCachesAdCount(AdErrorReporter.INSTANCE.groupEcpmJson(this.mATBannerView.checkValidAdCaches()));
            this.hzAdInfo.setCachesAdInfo(AdErrorReporter.INSTANCE.groupEcpmInfo(this.mATBannerView.checkValidAdCaches()));
            this.hzAdInfo.setAdSourcesId(cmcAdInfo.getAdsourceId());
            this.mHzBannerListener.handleShow(this.hzAdInfo);
        }
        // Parsing and filtering run even without a listener, but then getCachesAdInfo returns
        // whatever value was stored at an earlier show.
        AdInfoManager.parserBanner(cmcAdInfo, this.getParserData());
        this.getAdFilterNetworkPlacementIds(this.adSpaceId, this.getAdType(), this.hzAdInfo.getCachesAdInfo());
    }
    
    private void loadAd() {
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The local extras carry the token plus the pixel width and height chosen below.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SHNAdManagerHolder.INSTANCE.getToken());
        // Banner height is the width divided by 6.4
        if (this.mWidth > 0) {
            // For example, mWidth 320 dp at density 2 gives 640 px and a height of 100 px.
            final int width = SDKContext.dp2px(this.mActivity.get(), this.mWidth);
            final int height = (int)(width / 6.4f);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            this.mATBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        else {
            // With no width set, the screen width is used: 1080 px gives 1080 / 6.4 = 168.75,
            // truncated to 168.
            final int widthPixels = this.mActivity.get().getResources().getDisplayMetrics().widthPixels;
            final int height = (int)(widthPixels / 6.4f);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            this.mATBannerView.setLayoutParams(new ViewGroup.LayoutParams(widthPixels, height));
        }
        this.mATBannerView.setLocalExtra(map);
        // The scenario is entered on every load, including when scenarioId is empty.
        CMCBannerView.entryAdScenario(this.adSpaceId, this.scenarioId);
        // A show config is only set for a non-empty scenario, and a later load without one leaves
        // any config set earlier in place.
        if (!this.scenarioId.isEmpty()) {
            final CMCShowConfig.Builder builder = new CMCShowConfig.Builder();
            builder.scenarioId(this.scenarioId);
            this.mATBannerView.setShowConfig(builder.build());
        }
        this.mATBannerView.loadAd();
    }
    
    public void load() {
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.scenarioId = "";
        // The last fill time is recorded before the request is made, whichever load overload is
        // used.
        AdRiskReporter.INSTANCE.setLastFillTime(System.currentTimeMillis());
        this.loadAd();
    }
    
    public void load(@NonNull final String scenarioId) {
        RiskLogUtils.d(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdRiskReporter.INSTANCE.setLastFillTime(System.currentTimeMillis());
        // Unlike the no-argument load, this stores the given scenario so loadAd enters it and
        // builds a show config for it.
        this.scenarioId = scenarioId;
        this.loadAd();
    }
    
    private int getAdType() {
        // This constant is the ad type passed to every report and params-building call in this
        // class.
        return 4;
    }
    
    @Override
    public void destroy() {
        // The parent is torn down first, then the view; nulling both fields makes isLoaded return
        // false and getCacheTopAdInfo return null afterwards.
        super.destroy();
        if (this.mATBannerView != null) {
            this.mATBannerView.destroy();
        }
        this.mATBannerView = null;
        this.mHzBannerListener = null;
    }
    
    @Nullable
    public Map<String, Object> getCacheTopAdInfo() {
        // checkAdStatus is called up to three times here, once for each null check and again to
        // read the top ad info.
        if (this.mATBannerView != null && this.mATBannerView.checkAdStatus() != null && this.mATBannerView.checkAdStatus().getCMCTopAdInfo() != null) {
            final AdErrorReporter instance = AdErrorReporter.INSTANCE;
            return instance.buildAdInfoParams(this.getAdType(), this.mATBannerView.checkAdStatus().getCMCTopAdInfo());
        }
        return null;
    }
    
    public void setListener(final OnHNBannerCallback onHZBannerCallback) {
        // Each call builds a new wrapper bound to the shared hzAdInfo, replacing any earlier
        // listener.
        this.mHzBannerListener = new BannerAdListener(onHZBannerCallback);
        this.mHzBannerListener.bindAdInfo(this.hzAdInfo);
    }
    
    @NonNull
    public View getBannerView() {
        // The returned view is the one the SDK loads into; loadAd sets its layout params, so it
        // should be added to a layout by the caller.
        return this.mATBannerView;
    }
    
    public List<String> getAdFilterNetworkPlacementIds() {
        // Returns the inherited list that the three-argument getAdFilterNetworkPlacementIds call
        // in loadShowData works on after each show.
        return this.filterNetworkPlacementIds;
    }
    
    /**
     * The size is only stored; it takes effect at the next load, and only the width is read there.
     */
    public void setAdSize(final int mWidth, final int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }
    
    public boolean isLoaded() {
        // Ready means the view exists and the SDK's status object reports isReady; onBannerLoaded
        // relies on this check.
        return this.mATBannerView != null && this.mATBannerView.checkAdStatus() != null && this.mATBannerView.checkAdStatus().isReady();
    }
}
