/*
 * Adapts a loaded BeiZi unified native ad and its response to the CustomNativeAd contract, so the
 * mediation layer can read title, description, images, call-to-action text and download-app
 * details. The response supplies all content and the view container, while the ad object is used
 * only for resume and destroy. On prepare, the children of the publisher's FrameLayout are moved
 * into the SDK container, which is then attached to that layout, and the click views are
 * registered on a later UI pass. After destroy the ad object is dropped but the response stays, so
 * the content getters keep returning values.
 */
package com.anythink.custom.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.custom.adapter.util.Base64Util;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.beizi.fusion.model.UnifiedAdDownloadAppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class BeiZiATNativeUnifiedAd extends CustomNativeAd {

    /**
     * Cleared by destroy, which makes repeated destroy calls and later resumes do nothing to the
     * SDK.
     */
    private NativeUnifiedAd mNativeUnifiedAd;
    /**
     * Set once in the constructor and never cleared here; every content getter and prepare read
     * from it.
     */
    private NativeUnifiedAdResponse mNativeUnifiedAdResponse;
    public BeiZiATNativeUnifiedAd(NativeUnifiedAd nativeUnifiedAd, NativeUnifiedAdResponse response){
        mNativeUnifiedAd = nativeUnifiedAd;
        mNativeUnifiedAdResponse = response;
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mNativeUnifiedAd != null){
            mNativeUnifiedAd.destroy();
            mNativeUnifiedAd = null;
        }
    }

    @Override
    public CMCAdAppInfo getAdAppInfo() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        // Only ads with download details carry this info; returning null when it is absent lets
        // callers treat the ad as having no app details.
        final UnifiedAdDownloadAppInfo unifiedAdDownloadAppInfo = mNativeUnifiedAdResponse.getDownloadAppInfo();
        if(unifiedAdDownloadAppInfo == null){
            return null;
        }
        // Fields this info object does not expose, namely package name, size and download count,
        // report null or 0.
        return new CMCAdAppInfo() {
            @Override
            public String getAppName() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppName();
            }

            @Override
            public String getPublisher() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppDeveloper();
            }

            @Override
            public String getAppPackageName() {
                return null;
            }

            @Override
            public long getAppSize() {
                return 0;
            }

            @Override
            public String getDownloadCount() {
                return null;
            }

            @Override
            public String getAppVersion() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppVersion();
            }

            @Override
            public String getAppPermissonUrl() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppPermission();
            }

            @Override
            public String getAppPrivacyUrl() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppPrivacy();
            }

            @Override
            public String getFunctionUrl() {
                if(unifiedAdDownloadAppInfo == null){
                    return null;
                }
                return unifiedAdDownloadAppInfo.getAppIntro();
            }
        };
    }

    @Override
    public String getCallToActionText() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        return mNativeUnifiedAdResponse.getActionText();
    }

    @Override
    public String getDescriptionText() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        return mNativeUnifiedAdResponse.getDescription();
    }

    @Override
    public String getIconImageUrl() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        return mNativeUnifiedAdResponse.getIconUrl();
    }

    @Override
    public String getMainImageUrl() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        return mNativeUnifiedAdResponse.getImageUrl();
    }

    @Override
    public String getTitle() {
        if(mNativeUnifiedAdResponse == null){
            return null;
        }
        return mNativeUnifiedAdResponse.getTitle();
    }

    @Override
    public void onResume() {
        // The SDK ad is resumed before the base class handles its own resume.
        if(mNativeUnifiedAd != null) {
            mNativeUnifiedAd.resume();
        }
        super.onResume();
    }

    @Override
    public void prepare(View view, CMCNativePrepareInfo nativePrepareInfo) {
        // If the prepare info, the response or the container is missing, the view is left
        // untouched and no clicks are registered.
        if(nativePrepareInfo == null){
            return;
        }
        if(mNativeUnifiedAdResponse == null){
            return;
        }
        final ViewGroup viewContainer = mNativeUnifiedAdResponse.getViewContainer();
        if(viewContainer == null){
            return;
        }
        // Views that are not FrameLayouts get neither the container nor click registration.
        if (view instanceof FrameLayout) {
            insertRootView((FrameLayout) view, viewContainer);
            final List<View> clickViewList = nativePrepareInfo.getClickViewList();
            if(clickViewList != null && clickViewList.size() > 0){
                // Posting defers registration to the view's message queue, so it runs after the
                // reparenting done just above; the response is checked again when the runnable
                // runs.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mNativeUnifiedAdResponse != null){
                            mNativeUnifiedAdResponse.registerViewForInteraction(clickViewList);
                        }
                    }
                });
            }
        }
    }
    @Override
    public void clear(View view) {
        // Only delegates; the SDK container attached in prepare stays in the layout.
        super.clear(view);
    }

    // Moves the layout's children into the ad container and attaches the container in their place.
    private boolean insertRootView(FrameLayout sourceLayout, ViewGroup targetLayout) {
        if (sourceLayout != null && targetLayout != null) {
            try {
                // The count is taken before removal starts, because the loop shrinks the layout.
                int count = sourceLayout.getChildCount();
                if(count <= 0){
                    return false;
                }
                for(int i = 0; i < count; i++){
                    // Index 0 is read each time because removing the first child shifts the rest
                    // down; with 3 children the loop takes index 0 three times, which keeps their
                    // original order in the target.
                    View child = sourceLayout.getChildAt(0);
                    // Each child keeps its own layout params when it is added to the container.
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    sourceLayout.removeView(child);
                    targetLayout.addView(child, layoutParams);
                }
                // -1 is MATCH_PARENT, so the container fills the source layout where the moved
                // children used to sit.
                sourceLayout.addView(targetLayout, new FrameLayout.LayoutParams(-1, -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    @Override
    public String getAdFrom() {
        // The source label comes from a string helper that is given two byte arrays.
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    }

    @Override
    public Bitmap getAdLogo() {
        // The logo bitmap is built by Base64Util from a string returned by the same helper.
        Bitmap bitmap = Base64Util.base64ToBitmap(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    @Override
    public void onPause() {
        // Only the base class is notified; unlike onResume, the SDK ad gets no matching pause
        // call.
        super.onPause();

    }

}
