package com.bytedance.sdk.commonsdk.biz.proguard.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvovel.crestgain.nativead.api.CMCNativeImageView;
import com.velvovel.crestgain.nativead.api.CMCNativeMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareExInfo;
import com.ydun.solvenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a self-rendered native ad view (layout hn_native_ad_item) from the ad's material and
 * records the filled views, all clickable, in the prepare info.
 */
public final class StringRequest {

    public static void bindMaterial(Context context, CMCNativeMaterial material, View adView, CMCNativePrepareExInfo prepareInfo) {
        if (material == null || adView == null || prepareInfo == null) {
            return;
        }
        List<View> clickViews = new ArrayList<>();
        TextView title = adView.findViewById(R.id.native_ad_title);
        if (bindText(title, material.getTitle(), clickViews)) {
            prepareInfo.setTitleView(title);
        }
        TextView desc = adView.findViewById(R.id.native_ad_desc);
        if (bindText(desc, material.getDescriptionText(), clickViews)) {
            prepareInfo.setDescView(desc);
        }
        TextView cta = adView.findViewById(R.id.native_ad_install_btn);
        if (bindText(cta, material.getCallToActionText(), clickViews)) {
            prepareInfo.setCtaView(cta);
        }
        View icon = bindImage(context, (FrameLayout) adView.findViewById(R.id.native_ad_image), material.getAdIconView(), material.getIconImageUrl(), clickViews);
        if (icon != null) {
            prepareInfo.setIconView(icon);
        }
        FrameLayout mediaArea = adView.findViewById(R.id.native_ad_content_image_area);
        View main = bindImage(context, mediaArea, material.getAdMediaView(mediaArea), material.getMainImageUrl(), clickViews);
        if (main != null) {
            prepareInfo.setMainImageView(main);
        }
        prepareInfo.setClickViewList(clickViews);
        prepareInfo.setCreativeClickViewList(cta != null && cta.getVisibility() == View.VISIBLE ? listOf(cta) : new ArrayList<View>());
    }

    private static boolean bindText(TextView view, String text, List<View> clickViews) {
        if (view == null) {
            return false;
        }
        boolean shown = !TextUtils.isEmpty(text);
        view.setText(shown ? text : "");
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            clickViews.add(view);
        }
        return shown;
    }

    private static View bindImage(Context context, FrameLayout container, View sdkView, String url, List<View> clickViews) {
        if (container == null) {
            return null;
        }
        container.removeAllViews();
        View image = sdkView;
        if (image == null && !TextUtils.isEmpty(url)) {
            CMCNativeImageView imageView = new CMCNativeImageView(context);
            imageView.setImage(url);
            image = imageView;
        }
        if (image == null) {
            container.setVisibility(View.GONE);
            return null;
        }
        container.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        clickViews.add(image);
        return image;
    }

    private static List<View> listOf(View view) {
        List<View> list = new ArrayList<>();
        list.add(view);
        return list;
    }
}
