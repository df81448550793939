/*
 * Wraps a WindMill native ad in the framework's CustomNativeAd so the framework can show it and
 * receive its events. The constructor either asks an express ad to render itself or copies a
 * self-rendered ad's fields into the base class. It then routes the SDK's dislike, exposure and
 * click callbacks to the base class notify methods. Call prepare with the container view before
 * showing the ad, because it binds the clickable views and the video events. destroy releases the
 * SDK object and clears the field, so call no other method after it.
 */
package com.hz.adapter.tobidadx;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareExInfo;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 信息流
 */
public class TobidNativeAd extends CustomNativeAd {

    public View mMediaView;
    public Context mContext;
    public boolean isBidding;

    public WMNativeAdData mNativeExpressAdInfo;


    /**
     * The context must be an Activity, since it is cast when the dislike callback is registered;
     * any other Context throws ClassCastException.
     */
    public TobidNativeAd(Context context, WMNativeAdData nativeExpressAdInfo, boolean isBidding) {
        mContext = context;
        this.isBidding = isBidding;
        mNativeExpressAdInfo = nativeExpressAdInfo;
        // Express ads draw their own view, so only render is requested; the field copying in
        // setAdData applies only to self-rendered ads.
        if (isNativeExpress()) {
            mNativeExpressAdInfo.render();
        } else {
            setAdData();
        }

        mNativeExpressAdInfo.setDislikeInteractionCallback((Activity) context, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                // The dislike reaches the framework only when the third argument is true; cancel
                // and show events are ignored.
                if (b) {
                    notifyAdDislikeClick();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        mNativeExpressAdInfo.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                // Exposure and click map directly to impression and click notifications; render
                // success and errors are not forwarded.
                notifyAdImpression();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                notifyAdClicked();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {

            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {

            }
        });
    }

    /**
     * Collects leaf views depth-first, in child order, and skips the express ad view along with
     * its whole subtree. For example, a container holding a TextView and a FrameLayout that wraps
     * an ImageView yields [TextView, ImageView].
     */
    private void getChildView(List<View> result, View root) {
        if (root instanceof ViewGroup && root != mNativeExpressAdInfo.getExpressAdView()) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                getChildView(result, viewGroup.getChildAt(i));
            }
        } else if (root != mNativeExpressAdInfo.getExpressAdView()) {
            result.add(root);
        }
    }

    private void setAdData() {
        setTitle(mNativeExpressAdInfo.getTitle());

        setDescriptionText(mNativeExpressAdInfo.getDesc());
        setAdFrom(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}));
        setIconImageUrl(mNativeExpressAdInfo.getIconUrl());
        List<String> images = new ArrayList<>();
        // A null or empty image list leaves images empty, so no main image is set below.
        if (mNativeExpressAdInfo.getImageList() != null && !mNativeExpressAdInfo.getImageList().isEmpty()) {
            for (WMImage image : mNativeExpressAdInfo.getImageList()) {
                images.add(image.getImageUrl());
            }
        }

        if (mNativeExpressAdInfo.getAdLogo() != null) {
            ImageView adLogoView = new ImageView(mContext);
            adLogoView.setImageBitmap(mNativeExpressAdInfo.getAdLogo());

            setAdLogoView(adLogoView);
        }
        setAdLogoView(mNativeExpressAdInfo.getAdChoice());
        setImageUrlList(images);

        // Main image size is set only for exactly one image; index 0 of getImageList matches
        // images.get(0) because images was filled in the same order.
        if (images.size() == 1) {
            setMainImageUrl(images.get(0));
            setMainImageWidth(mNativeExpressAdInfo.getImageList().get(0).getWidth());
            setMainImageHeight(mNativeExpressAdInfo.getImageList().get(0).getHeight());
        }
        setCallToActionText(mNativeExpressAdInfo.getCTAText());

        if (mNativeExpressAdInfo.getAppInfo() != null) {

            setAdAppInfo(new TobidAppInfo(mNativeExpressAdInfo.getAppInfo()));
        }

        // Any SDK interaction type other than 1 or 2 is reported as 0. For example, 3 becomes 0.
        int nativeInteractionType = 0;
        if (mNativeExpressAdInfo.getInteractionType() == 1) {
            nativeInteractionType = 1;
        }
        if (mNativeExpressAdInfo.getInteractionType() == 2) {
            nativeInteractionType = 2;
        }
        setNativeInteractionType(nativeInteractionType);

        // Pattern types 1 to 3 share one source type, and 0 and 4 each get their own; any other
        // value leaves mAdSourceType unchanged.
        switch (mNativeExpressAdInfo.getAdPatternType()) {
            case 0:
                mAdSourceType = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                break;
            case 1:
            case 2:
            case 3:
                mAdSourceType = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{});
                break;
            case 4:
                mAdSourceType = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{});
                break;
        }
    }

    @Override
    public void destroy() {
        mMediaView = null;
        if (mNativeExpressAdInfo != null) {
            mNativeExpressAdInfo.destroy();
        }

        mNativeExpressAdInfo = null;
    }

    @Override
    public View getAdMediaView(Object... viewGroup) {
        try {
            // Empties the caller's container when the first argument is a ViewGroup. With no
            // arguments, or after destroy, the exception is caught and null is returned.
            if (mNativeExpressAdInfo != null && viewGroup[0] != null && viewGroup[0] instanceof ViewGroup) {
                ((ViewGroup) viewGroup[0]).removeAllViews();
            }
            return mNativeExpressAdInfo.getExpressAdView();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void prepare(final View view, CMCNativePrepareInfo nativeAdPrepareInfo) {
        // The base class prepare runs first, before the SDK binding below.
        super.prepare(view, nativeAdPrepareInfo);

        View skipView = nativeAdPrepareInfo.getCloseView(); // 跳过按钮
        List<View> clickViewList = new ArrayList<>();

        List<View> listClick = nativeAdPrepareInfo.getClickViewList();

        // A non-empty click list from the framework is used as given; otherwise every leaf view
        // under the container becomes clickable.
        if (listClick != null && listClick.size() > 0) {
            clickViewList.addAll(listClick);
        } else {
            getChildView(clickViewList, view);
        }

        List<View> creativeViewList = new ArrayList<>();
        // Creative click views come only from the extended prepare info; otherwise an empty list
        // is bound.
        if (nativeAdPrepareInfo instanceof CMCNativePrepareExInfo) {
            CMCNativePrepareExInfo nativePrepareExInfo = (CMCNativePrepareExInfo) nativeAdPrepareInfo;
            List<View> mCreativeViewList = nativePrepareExInfo.getCreativeClickViewList();
            if (mCreativeViewList != null) {
                creativeViewList.addAll(mCreativeViewList);
            }
        }
        // Binding must happen before the ad can report clicks; the last argument is passed as
        // null.
        mNativeExpressAdInfo.bindViewForInteraction(mContext, view, clickViewList, creativeViewList, null);
        mNativeExpressAdInfo.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoError(WindMillError windMillError) {
                // The SDK's numeric error code is passed as a string together with its message.
                notifyAdVideoVideoPlayFail(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
            }

            @Override
            public void onVideoStart() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoCompleted() {
                notifyAdVideoEnd();
            }
        });
    }


    @Override
    public boolean isNativeExpress() {
        // Reads the field directly, so calling this after destroy throws NullPointerException.
        return mNativeExpressAdInfo.isExpressAd();
    }

}
