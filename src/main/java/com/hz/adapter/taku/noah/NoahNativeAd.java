/*
 * Wraps one Noah NativeAd as a CustomNativeAd for the mediation layer. For self-rendered ads (any
 * render type other than 2) the constructor copies title, text, images, logo and call-to-action
 * into the base class; app details arrive later through an asynchronous fetch. prepare then wraps
 * the host's layout in a Noah NativeAdView, wires close and click views and registers them with
 * the SDK. Impression, click, close and video events from the SDK are forwarded through the base
 * class's notify methods. destroy releases the SDK ad, after which getAdMediaView returns null.
 */
package com.hz.adapter.taku.noah;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.nativead.api.CMCNativeAdView;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareExInfo;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;
import com.noah.api.DownloadApkInfo;
import com.noah.api.IFetchDownloadApkInfoCallback;
import com.noah.api.INativeInteractionListener;
import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;
import com.noah.api.delegate.IVideoLifeCallback;
import com.noah.common.Image;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.util.ArrayList;
import java.util.List;

public class NoahNativeAd extends CustomNativeAd {
    private static final String TAG = "";
    public View mMediaView;
    public NativeAdView mContainer;
    /**
     * A value of 2 marks an express ad, rendered by the SDK; any other value means the fields are
     * filled by setAdData.
     */
    public int mRenderType;
    public boolean isBidding;
    public NativeAd mNativeAd;
    public Context mContext;

    public NoahNativeAd(Context context, NativeAd nativeAd, boolean isBidding, int renderType) {
        mContext = context;
        this.isBidding = isBidding;
        mNativeAd = nativeAd;
        mRenderType = renderType;
        // Express ads skip copying assets, since the SDK renders them itself.
        if (!isNativeExpress()) {
            setAdData();
        }

        // SDK events are mapped one to one: shown becomes an impression, closed becomes a dislike
        // click, clicked becomes a click; download status and other events are ignored.
        mNativeAd.setNativeInteractionListener(new INativeInteractionListener() {
            @Override
            public void onDownloadStatusChanged(NativeAd ad, int status) {
                // 下载状态改变回调
            }

            @Override
            public void onAdShown(NativeAd ad) {
                notifyAdImpression();
            }

            @Override
            public void onAdEvent(NativeAd ad, int eventID, Object extra) {
                // 其他事件
            }

            @Override
            public void onAdClosed(NativeAd ad) {
                notifyAdDislikeClick();
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                notifyAdClicked();
            }
        });
    }

    private void setAdData() {
        NativeAd.NativeAssets assets = mNativeAd.getAdAssets();

        // 广告标题设置。
        setTitle(assets.getTitle());

        // 广告描述（字符串）。
        setDescriptionText(assets.getDescription());

        // 广告来源如admob/facebook等等
        setAdFrom(mNativeAd.getAdnName());

        // 广告图标
        setIconImageUrl(assets.getIcon() != null ? assets.getIcon().getUrl() : "");

        // 广告主图或视频设置
        List<String> mainImgUrlList = new ArrayList<>();
        // Every cover image URL is collected; a null or empty cover list leaves the list empty.
        if (assets.getCovers() != null && !assets.getCovers().isEmpty()) {
            for (Image image : assets.getCovers()) {
                mainImgUrlList.add(image.getUrl());
            }
        }

        // The logo comes as a bitmap, so it is wrapped in a new ImageView built on mContext.
        if (assets.getAdLogo() != null) {
            ImageView adLogoView = new ImageView(mContext);
            adLogoView.setImageBitmap(assets.getAdLogo());
            setAdLogoView(adLogoView);
        }

        setImageUrlList(mainImgUrlList);
        // A main image and its size are set only when there is exactly one cover; with three
        // covers, for example, only the URL list is set.
        if (mainImgUrlList.size() == 1) {
            setMainImageUrl(mainImgUrlList.get(0));
            setMainImageWidth(assets.getCovers().get(0).getWidth());
            setMainImageHeight(assets.getCovers().get(0).getHeight());
        }

        // cta按钮的文字按钮
        setCallToActionText(assets.getCallToAction());

        // The app info is filled in when the SDK finishes, possibly after the constructor returns;
        // a null result leaves it unset.
        mNativeAd.fetchDownloadApkInfo(new IFetchDownloadApkInfoCallback() {
            @Override
            public void onFinish(final DownloadApkInfo apkInfo) {
                if (apkInfo != null) {
                    NoahAppInfo appInfo = new NoahAppInfo(apkInfo);
                    setAdAppInfo(appInfo);
                }
            }
        });
        // 1 marks an app (download) ad and 0 any other.
        setNativeInteractionType(assets.isAppAd() ? 1 : 0);
    }

    @Override
    public void destroy() {
        // After this, mNativeAd is null, so getAdMediaView returns null.
        mMediaView = null;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            if (mNativeAd != null) {
                // Calling with no arguments throws on objects[0]; the catch turns that into a null
                // result. A ViewGroup argument is emptied first so the SDK view is not added
                // beside old content.
                if (objects[0] != null && objects[0] instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) objects[0];
                    container.removeAllViews();
                }

                // mContext must be an Activity; any other context throws a ClassCastException,
                // caught below, and null is returned.
                return mNativeAd.getView((Activity) mContext);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        // A new NativeAdView on each call; mContainer keeps only the latest.
        mContainer = new NativeAdView(mContext);
        return mContainer;
    }

    @Override
    public void prepare(View rootView, final CMCNativePrepareInfo nativePrepareInfo) {
        // Expects a CMCNativeAdView whose first child is a NativeAdView holding the host's layout
        // as its own first child; any other shape skips the view wiring but still sets the video
        // callback.
        if (rootView instanceof CMCNativeAdView) {
            CMCNativeAdView cmcView = (CMCNativeAdView) rootView;
            final View view = cmcView.getChildAt(0);

            if (view instanceof NativeAdView) {
                final NativeAdView nativeAdView = (NativeAdView) view;
                final View customView = nativeAdView.getChildAt(0);
                // A view can have only one parent, so the custom view is detached (its parent here
                // is nativeAdView itself) before it is passed to setCustomView; a NativeAdView
                // with no child would throw here.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeAllViews();
                }
                nativeAdView.setCustomView(customView);
                nativeAdView.setNativeAd(mNativeAd);
                nativeAdView.setVisibility(View.VISIBLE);

                // 如果有关闭按钮。需要关闭布局一并关闭
                View closeBtn = nativePrepareInfo.getCloseView();
                RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + closeBtn);
                // Without a close view, nothing hides the ad view from this code.
                if (closeBtn != null) {
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nativeAdView.setVisibility(View.GONE);
                        }
                    });
                }

                // 可以点击的区域。
                List<View> clickViewList = new ArrayList<>();
                List<View> infoClickViewList = nativePrepareInfo.getClickViewList();
                RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) +
                        (infoClickViewList != null ? infoClickViewList.size() : 0));

                // The host's click views are copied into a fresh list, so a null list registers as
                // empty.
                if (infoClickViewList != null && !infoClickViewList.isEmpty()) {
                    clickViewList.addAll(infoClickViewList);
                }
                List<View> creativeClickViewList = new ArrayList<>();
                // Creative click views exist only on the extended prepare info; otherwise the list
                // stays empty.
                if (nativePrepareInfo instanceof CMCNativePrepareExInfo) {
                    List<View> creativeList = ((CMCNativePrepareExInfo)
                            nativePrepareInfo).getCreativeClickViewList();
                    if (creativeList != null) {
                        creativeClickViewList.addAll(creativeList);
                    }
                }

                RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) +
                        creativeClickViewList.size());
                // 关联交互区域。
                mNativeAd.registerViewForInteraction(nativeAdView, clickViewList, creativeClickViewList);
            }
        }

        // Set on every prepare, even when the view shape did not match; pause, resume and progress
        // are ignored.
        mNativeAd.setVideoLifeCallBack(new IVideoLifeCallback() {
            @Override
            public void onVideoStart() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError() {
                // Playback errors are forwarded with an empty code and message.
                notifyAdVideoVideoPlayFail("", "");
            }

            @Override
            public void onVideoEnd() {
                notifyAdVideoEnd();
            }

            @Override
            public void onProgress(long position, long duration) {
            }

            @Override
            public void onVideoResume() {

            }
        });
    }

    @Override
    public boolean isNativeExpress() {
        // Render type 2 is the only value treated as express.
        return mRenderType == 2;
    }
}
