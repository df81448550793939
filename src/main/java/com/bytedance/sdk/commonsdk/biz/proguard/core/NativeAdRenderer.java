/*
 * Renders a self-rendered native ad into an inflated layout and fills in a
 * CMCNativeAdInfo.AdPrepareInfo describing which views the ad SDK should bind. createAdView
 * inflates the layout, optionally styles it full screen, then calls buildPrepareInfo, whose result
 * is handed to nativeAdInfo.prepare. buildPrepareInfo reads the material, shows or hides each
 * region, sizes the media area, and collects the clickable views. It also starts a close-button
 * countdown: it resets the shared static countdownMillis, and postCountdown and countdownTick then
 * re-post each other once a second until the counter reaches zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core;

import imagelist.ImageStripView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCNativeAdInfo;
import com.velvovel.crestgain.core.api.CMCShakeViewListener;
import com.velvovel.crestgain.core.api.ICMCThirdPartyMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativeImageView;
import com.solvenex.risk.core.task.RiskTaskManager;
import com.ydun.solvenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板视图渲染类。
 */
public class NativeAdRenderer {
    public static final String logTag = "";
    /**
     * Remaining countdown time in milliseconds, shared by every pending countdown chain;
     * buildPrepareInfo resets it to 3000 before starting a new chain.
     */
    public static long countdownMillis = 3000;

    /**
     * 打印ICMCThirdPartyMaterial对象
     *
     * @param iMaterial 素材类
     */
    public static void logMaterial(ICMCThirdPartyMaterial iMaterial) {
        if (iMaterial == null) return;

        // Chooses one log line from the ad type: the first matching type also appends the video
        // duration, the second gets a fixed label, and any other type falls to the default label.
        String adType = iMaterial.getAdType();
        String adTypeStr;
        if (adType.equals(StringDecoder.decode( new byte[]{},
                new byte[]{}))) {
            adTypeStr = StringDecoder.decode( new byte[]{},
                    new byte[]{}) + iMaterial.getVideoDuration();
        } else if (adType.equals(StringDecoder.decode( new byte[]{},
                new byte[]{}))) {
            adTypeStr = StringDecoder.decode( new byte[]{},
                    new byte[]{});
        } else {
            adTypeStr = StringDecoder.decode( new byte[]{},
                    new byte[]{});
        }
        Log.i(logTag, adTypeStr);

        String nativeTypeStr;
        // Only native types 1 and 2 produce a label; any other value leaves nativeTypeStr null, so
        // nothing is logged for it.
        switch (iMaterial.getNativeType()) {
            case 1:
                nativeTypeStr = StringDecoder.decode( new byte[]{},
                        new byte[]{});
                break;
            case 2:
                nativeTypeStr = StringDecoder.decode( new byte[]{},
                        new byte[]{});
                break;
            default:
                nativeTypeStr = null;
                break;
        }
        if (nativeTypeStr != null)
            Log.i(logTag, nativeTypeStr);

        // Builds one log line holding every material field, each preceded by its decoded label and
        // ending in a newline.
        StringBuilder materialSb = new StringBuilder();
        materialSb.append(StringDecoder.decode( new byte[]{},
                new byte[]{})).append(iMaterial).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getTitle()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getDescriptionText()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getNativeType())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getAdMediaView()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getAdIconView()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getIconImageUrl())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getMainImageUrl()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getMainImageWidth())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getMainImageHeight()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getVideoWidth()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getVideoHeight())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getAppPrice()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getAppCommentNum())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getCallToActionText()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getStarRating())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getVideoUrl()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getAdChoiceIconUrl()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getAdFrom())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getImageUrlList()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getNetworkInfoMap())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getAdAppInfo()).append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getNativeAdInteractionType())
                .append(StringDecoder.decode( new byte[]{}, new byte[]{})).append(iMaterial.getVideoDuration()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getAdvertiserName()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getNativeType()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getAdType()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getNativeCustomVideo()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getAdLogo()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getNativeExpressWidth()).append(StringDecoder.decode( new byte[]{}, new byte[]{}))
                .append(iMaterial.getNativeExpressHeight()).append("\n");

        Log.i(logTag, materialSb.toString());
    }

    /**
     * 创建自渲染广告内容view
     */
    public static View createAdView(Context ctx, CMCNativeAdInfo nativeAdInfo, CMCAdInfo CMCAdInfo, boolean isFullScreen, int layoutId) {
        // Returns null without inflating anything when either info object is missing.
        if (nativeAdInfo != null && CMCAdInfo != null) {
            // A layoutId of zero or less falls back to the bundled self-render layout.
            int layout = layoutId > 0 ? layoutId : R.layout.hn_layout_native_self_mix;
            // Inflating with a null parent means the root's XML layout params are not applied, so
            // full-screen mode supplies its own params below.
            View adView = LayoutInflater.from(ctx).inflate(layout, null, false);
            if (isFullScreen) {
                styleFullScreenView(adView);
            }
            // The prepare info must be fully built before prepare is called, because prepare
            // receives the views and click list it collects.
            CMCNativeAdInfo.AdPrepareInfo adPrepareInfo = buildPrepareInfo(ctx, nativeAdInfo, adView);
            nativeAdInfo.prepare(adPrepareInfo);
            Log.d(logTag, StringDecoder.decode( new byte[]{},
                    new byte[]{}) + CMCAdInfo.getAdSourceAdType() + StringDecoder.decode( new byte[]{}, new byte[]{}) + CMCAdInfo.getAdSourceCustomExt());
            return adView;
        }
        return null;
    }

    /**
     * 设置摇一摇（部分广告有）
     */
    public static void setupShakeView(final Context ctx, ICMCThirdPartyMaterial thirdPartyMaterial, final FrameLayout flShakeView) {
        // Asks the material for a 100dp square shake view; the dismiss callback hides the
        // container again.
        int height = dpToPx(ctx, 100);
        int width = dpToPx(ctx, 100);
        View shakeView = thirdPartyMaterial.getShakeView(width, height, new CMCShakeViewListener() {
            @Override
            public void onDismiss() {
                flShakeView.setVisibility(View.GONE);
            }
        });
        // If no shake view is returned, the container's visibility is left as the layout defined
        // it.
        if (shakeView != null && flShakeView != null) {
            flShakeView.setVisibility(View.VISIBLE);
            // Clearing the container first keeps a repeated call from stacking a second shake
            // view.
            flShakeView.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            flShakeView.addView(shakeView, lp);
        }
    }

    /**
     * 设置滑动（部分广告有）
     */
    public static void setupSlideView(final Context ctx, ICMCThirdPartyMaterial thirdPartyMaterial, final FrameLayout flSlideViewContainer) {
        // Requests a 120dp by 50dp slide view and passes 5 through unchanged; dismissing it hides
        // the container.
        int height = dpToPx(ctx, 50);
        int width = dpToPx(ctx, 120);
        View slideView = thirdPartyMaterial.getSlideView(width, height, 5, new CMCShakeViewListener() {
            @Override
            public void onDismiss() {
                flSlideViewContainer.setVisibility(View.GONE);
            }
        });
        if (slideView != null && flSlideViewContainer != null) {
            flSlideViewContainer.setVisibility(View.VISIBLE);
            flSlideViewContainer.removeAllViews();
            // The container gets 50dp more height than was requested from the material, so 100dp
            // in total; at density 2 that is 240px by 200px.
            height = height + dpToPx(ctx, 50);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            flSlideViewContainer.addView(slideView, lp);
        }
    }

    /**
     * 对象组装
     */
    public static CMCNativeAdInfo.AdPrepareInfo buildPrepareInfo(final Context ctx, CMCNativeAdInfo nativeAdInfo, View adView) {
        // Every region below follows the same rule: when the material supplies content, the view
        // is filled, registered on the prepare info and usually added to clickViews; otherwise it
        // is hidden.
        final ICMCThirdPartyMaterial adMaterial = nativeAdInfo.getAdMaterial();
        final CMCNativeAdInfo.AdPrepareInfo adPrepareInfo = new CMCNativeAdInfo.AdPrepareInfo();
        logMaterial(adMaterial);
        View six_info = adView.findViewById(R.id.six_info);
        int padding = dpToPx(ctx, 5);
        // The 5dp padding on each side is why the media width calculations below subtract 10dp.
        adView.setPadding(padding, padding, padding, padding);
        final TextView titleTv = (TextView) adView.findViewById(R.id.native_ad_title);
        final TextView descTv = (TextView) adView.findViewById(R.id.native_ad_desc);
        final TextView callToActionBtn = (TextView) adView.findViewById(R.id.native_ad_install_btn);
        final TextView adFromTv = (TextView) adView.findViewById(R.id.native_ad_from);
        final FrameLayout flIconImageContainer = (FrameLayout) adView.findViewById(R.id.native_ad_image);
        final FrameLayout mediaViewContainer = (FrameLayout) adView.findViewById(R.id.native_ad_content_image_area);
        final CMCNativeImageView adLogo = (CMCNativeImageView) adView.findViewById(R.id.native_ad_logo);
        final TextView closeView = (TextView) adView.findViewById(R.id.tv_ad_close);
        final FrameLayout flShakeView = (FrameLayout) adView.findViewById(R.id.native_ad_shake_view_container);
        final FrameLayout flSlideView = (FrameLayout) adView.findViewById(R.id.native_ad_slide_view_container);
        FrameLayout flAdLogo = (FrameLayout) adView.findViewById(R.id.native_ad_logo_container);

        // 可点击的view定义
        List<View> clickViews = new ArrayList<>();

        // 标题
        String title = adMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            adPrepareInfo.setTitleView(titleTv);
            clickViews.add(titleTv);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // 描述文本
        String descriptionText = adMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(descriptionText)) {
            descTv.setText(descriptionText);
            adPrepareInfo.setDescView(descTv);
            clickViews.add(descTv);
            descTv.setVisibility(View.VISIBLE);
        } else {
            descTv.setVisibility(View.GONE);
        }

        // icon区域
        final View adIconView = adMaterial.getAdIconView();
        String iconImageUrl = adMaterial.getIconImageUrl();
        flIconImageContainer.removeAllViews();
        CMCNativeImageView iconImageView = new CMCNativeImageView(ctx);
        if (adIconView != null) {
            flIconImageContainer.addView(adIconView);
            adPrepareInfo.setIconView(adIconView);
            clickViews.add(adIconView);
            flIconImageContainer.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            flIconImageContainer.addView(iconImageView);
            iconImageView.setImage(iconImageUrl);
            adPrepareInfo.setIconView(iconImageView);
            clickViews.add(iconImageView);
            flIconImageContainer.setVisibility(View.VISIBLE);
        } else {
            // 无icon时隐藏，但保留占位区域
            flIconImageContainer.setVisibility(View.INVISIBLE);
        }

        // 召唤行为文本
        String actionText = adMaterial.getCallToActionText();
        if (!TextUtils.isEmpty(actionText)) {
            callToActionBtn.setText(actionText);
            adPrepareInfo.setCtaView(callToActionBtn);
            clickViews.add(callToActionBtn);
            callToActionBtn.setVisibility(View.VISIBLE);
        } else {
            callToActionBtn.setVisibility(View.GONE);
        }

        // 视频区域
        final View adMediaView = adMaterial.getAdMediaView(mediaViewContainer);
        int width;
        final int materialHeight = adMaterial.getMainImageHeight();
        final int materialWidth = adMaterial.getMainImageWidth();
        final FrameLayout.LayoutParams adMediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // With no SDK media view the ad's width is not known yet, so sizing waits for the first
        // layout pass.
        if (adMediaView == null) {
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first callback, so the sizing runs only
                    // once.
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = adView.getWidth() - dpToPx(ctx, 10);
                    // 素材宽高有效且为横图时按素材比例设置
                    if (materialWidth > 0 && materialHeight > 0 && (materialWidth > materialHeight)) {
                        width = adView.getWidth() - dpToPx(ctx, 10);
                        int height = width * materialHeight / materialWidth;
                        adMediaParams.width = width;
                        adMediaParams.height = height;

                    } else {
                        // 最后默认用1024 * 600比例，就是屏幕左右都有5dp的padding（都是5dp）
                        width = adView.getWidth() - dpToPx(ctx, 10);
                        adMediaParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        // Portrait, square or unknown material uses a 1024:600 box, so width 1000
                        // gives height 585; multiplying before dividing keeps integer precision.
                        adMediaParams.height = width * 600 / 1024;
                    }
                }
            });
        } else {
            // 设置自渲染视图ad_media_view布局参数
            width = ctx.getResources().getDisplayMetrics().widthPixels - dpToPx(ctx, 10); // 左右各有5dp的padding
            // A landscape screen also subtracts 330dp and 130dp for the other fixed-width views.
            if (ctx.getResources().getDisplayMetrics().widthPixels > ctx.getResources().getDisplayMetrics().heightPixels) {
                // 表示横屏
                // 横屏时宽度用去除其他视图固定保持不变的地方，剩下的就是ad_media_view的宽度
                width = ctx.getResources().getDisplayMetrics().widthPixels - dpToPx(ctx, 10) - dpToPx(ctx, 330) - dpToPx(ctx, 130);
            }

            // Same ratio rule as the deferred path, e.g. a 1050px width with 1200x600 material
            // gives height 525; width stays MATCH_PARENT either way.
            if (materialWidth > 0 && materialHeight > 0 && materialWidth > materialHeight) {
                adMediaParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                adMediaParams.height = width * materialHeight / materialWidth;
            } else {
                adMediaParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                adMediaParams.height = width * 600 / 1024;
            }
        }

        // Main content priority: SDK media view, then a strip when there is more than one image
        // URL, then a single main image, otherwise the area is hidden.
        List<String> materialImageUrls = adMaterial.getImageUrlList();
        // 主图
        mediaViewContainer.removeAllViews();
        if (adMediaView != null) {
            // An Android view can have only one parent, so a media view still attached elsewhere
            // is detached before being added here.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            adMediaParams.gravity = Gravity.CENTER;
            adMediaView.setLayoutParams(adMediaParams);
            // In the deferred path, the layout listener later changes the same adMediaParams
            // object that the single main image view receives below.
            mediaViewContainer.addView(adMediaView, adMediaParams);
            mediaViewContainer.setVisibility(View.VISIBLE);
        } else if (materialImageUrls != null && materialImageUrls.size() > 1) {
            // Multiple images go into an ImageStripView with a 400 maximum height and their own
            // params, so the deferred sizing does not touch them.
            ImageStripView imageStrip = new ImageStripView(ctx);
            imageStrip.loadImagesWithMaxHeight(materialImageUrls, materialWidth, materialHeight, 400);
            adPrepareInfo.setMainImageView(imageStrip);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mediaViewContainer.addView(imageStrip, params);
            clickViews.add(imageStrip);
        } else if (!TextUtils.isEmpty(adMaterial.getMainImageUrl())) {
            CMCNativeImageView imageView = new CMCNativeImageView(ctx);
            imageView.setImage(adMaterial.getMainImageUrl());
            imageView.setLayoutParams(adMediaParams);
            mediaViewContainer.addView(imageView, adMediaParams);
            adPrepareInfo.setMainImageView(imageView);
            clickViews.add(imageView);
            mediaViewContainer.setVisibility(View.VISIBLE);
        } else {
            mediaViewContainer.removeAllViews();
            mediaViewContainer.setVisibility(View.GONE);
        }

        // logo
        View adLogoView = adMaterial.getAdLogoView();
        if (adLogoView != null) {
            flAdLogo.setVisibility(View.VISIBLE);
            flAdLogo.removeAllViews();
            flAdLogo.addView(adLogoView);
        } else {
            flAdLogo.setVisibility(View.GONE);
            String adChoiceIconUrl = adMaterial.getAdChoiceIconUrl();
            Bitmap adLogoBitmap = adMaterial.getAdLogo();
            // The choice icon URL wins over the logo bitmap, and only the URL case registers
            // adLogo on the prepare info.
            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                adLogo.setImage(adChoiceIconUrl);
                adPrepareInfo.setAdLogoView(adLogo);
                adLogo.setVisibility(View.VISIBLE);
            } else if (adLogoBitmap != null) {
                adLogo.setImageBitmap(adLogoBitmap);
                adLogo.setVisibility(View.VISIBLE);
            } else {
                adLogo.setImageBitmap(null);
                adLogo.setVisibility(View.GONE);
            }
        }

        // 广告来源
        String adFromText = adMaterial.getAdFrom();
        if (!TextUtils.isEmpty(adFromText)) {
            adFromTv.setText(adFromText);
            adFromTv.setVisibility(View.VISIBLE);
        } else {
            adFromTv.setVisibility(View.GONE);
        }
        // The source view is registered even when it is hidden for lack of text.
        adPrepareInfo.setAdFromView(adFromTv);

        // 摇一摇（部分广告有）
        setupShakeView(ctx, adMaterial, flShakeView);

        // 滑动（部分广告有）
        setupSlideView(ctx, adMaterial, flSlideView);

        // 设置广告choice view布局
        FrameLayout.LayoutParams choiceViewLayoutParams = new FrameLayout.LayoutParams(dpToPx(ctx, 40), dpToPx(ctx, 10));
        choiceViewLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adPrepareInfo.setChoiceViewLayoutParams(choiceViewLayoutParams);
        adPrepareInfo.setCloseView(closeView);
        // 设置广告关闭按钮
        countdownMillis = 3000;
        closeView.setText(StringDecoder.decode( new byte[]{},
               new byte[]{}));
        adPrepareInfo.setCloseView(closeView);
        postCountdown(closeView);
        // The list is handed over only after every region above has added its clickable views.
        adPrepareInfo.setClickViewList(clickViews);

        // 应用标题说明
        CMCAdAppInfo adAppInfo = adMaterial.getAdAppInfo();
        if (adAppInfo != null) {
            six_info.setVisibility(View.VISIBLE);
            TextView function_test = six_info.findViewById(R.id.function_test);
            TextView developer_test = six_info.findViewById(R.id.developer_test);
            TextView version_test = six_info.findViewById(R.id.version_test);
            TextView privacy_test = six_info.findViewById(R.id.privacy_test);
            TextView permission_test = six_info.findViewById(R.id.permission_test);

            List<View> appInfoClickViewList = new ArrayList<>();
            List<View> permissionClickViewList = new ArrayList<>();
            List<View> privacyClickViewList = new ArrayList<>();

            // A null or empty publisher or version is shown as an empty string.
            developer_test.setText(TextUtils.isEmpty(adAppInfo.getPublisher()) ? "" : adAppInfo.getPublisher());
            version_test.setText(TextUtils.isEmpty(adAppInfo.getAppVersion()) ? "" : adAppInfo.getAppVersion());
            // Developer and version always join the app-info click list; the function link joins
            // it only when present.
            appInfoClickViewList.add(developer_test);
            appInfoClickViewList.add(version_test);

            // 功能介绍 传链接，应用打开，否则不展示
            if (!TextUtils.isEmpty(adAppInfo.getFunctionUrl())) {
                function_test.setVisibility(View.VISIBLE);
                appInfoClickViewList.add(function_test);
                bindOpenUrl(function_test, adAppInfo.getFunctionUrl());
            } else {
                // Clearing the listener means a hidden link can never open anything.
                function_test.setOnClickListener(null);
                function_test.setVisibility(View.GONE);
            }

            // 隐私协议 传链接，应用打开，否则不展示
            if (!TextUtils.isEmpty(adAppInfo.getAppPrivacyUrl())) {
                privacy_test.setVisibility(View.VISIBLE);
                privacyClickViewList.add(privacy_test);
                bindOpenUrl(privacy_test, adAppInfo.getAppPrivacyUrl());
            } else {
                privacy_test.setVisibility(View.GONE);
                privacy_test.setOnClickListener(null);
            }

            // 权限url 传链接，应用打开，否则不展示
            if (!TextUtils.isEmpty(adAppInfo.getAppPermissonUrl())) {
                permission_test.setVisibility(View.VISIBLE);
                permissionClickViewList.add(permission_test);
                bindOpenUrl(permission_test, adAppInfo.getAppPermissonUrl());
            } else {
                permission_test.setVisibility(View.GONE);
                permission_test.setOnClickListener(null);
            }

            // All three lists are set even when empty, for example when no privacy or permission
            // URL exists.
            adPrepareInfo.setAppInfoClickViewList(appInfoClickViewList);
            adPrepareInfo.setPermissionClickViewList(permissionClickViewList);
            adPrepareInfo.setPrivacyClickViewList(privacyClickViewList);
        } else {
            six_info.setVisibility(View.GONE);
        }

        return adPrepareInfo;
    }

    /**
     * 全屏展示view
     */
    public static void styleFullScreenView(View adView) {
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        adView.setBackgroundColor(Color.parseColor(StringDecoder.decode( new byte[]{},
                new byte[]{})));
        // MATCH_PARENT in both directions, centered, lets the ad fill a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        adView.setLayoutParams(layoutParams);
    }

    /**
     * 倒计时
     */
    public static void countdownTick(final TextView tv) {
        // Each tick removes one second before showing the value: 3000 becomes 2000 and shows 2,
        // then 1000 shows 1, then 0 shows the final label and stops re-posting.
        countdownMillis -= 1000;
        if (countdownMillis > 0) {
            tv.setText((countdownMillis / 1000) + StringDecoder.decode( new byte[]{}, new byte[]{}));
            postCountdown(tv);
        } else {
            tv.setText(StringDecoder.decode( new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 跳转操作
     */
    public static void bindOpenUrl(final View view, final String url) {
        // The URL is captured at binding time; each click builds a fresh intent from it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(StringDecoder.decode( new byte[]{},
                            new byte[]{}), Uri.parse(url));
                    // NEW_TASK lets the start work even when the view's context is not an
                    // Activity; with CLEAR_TASK the target task is cleared before the new activity
                    // starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Context ctx = view.getContext();
                    if (ctx != null)
                        ctx.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 延时post，用于倒计时
     */
    public static void postCountdown(final TextView closeView) {
        // Schedules one tick after 1000ms through RiskTaskManager's runOnMainThreadDelayed;
        // countdownTick calls back here while time remains, which forms the loop.
        RiskTaskManager.getInstance().runOnMainThreadDelayed(() -> NativeAdRenderer.countdownTick(closeView), 1000L);
    }

    /**
     * dp单位 转化 px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) ((dp * density) + 0.5f);
    }

}
