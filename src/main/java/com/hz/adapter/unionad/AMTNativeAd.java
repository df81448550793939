/*
 * Adapts an AMNativeAd from the aggmoread SDK to the CustomNativeAd contract. The constructor
 * merges SDK extras into the network info map and copies title, texts, images and app info into
 * the base fields. prepare binds the ad to the lazily created FrameLayout container when one
 * exists, or to the caller's view otherwise. For video ads it also binds whichever AMAdMediaView
 * getAdMediaView last created. SDK callbacks for exposure, click and video start or completion
 * become the matching notify calls, and clear and destroy drop the view references and the SDK
 * object.
 */
package com.hz.adapter.unionad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aggmoread.sdk.client.AMAdMediaListener;
import com.aggmoread.sdk.client.AMAdMediaView;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.feedlist.AMNativeAd;
import com.aggmoread.sdk.client.feedlist.AMNativeInteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;
import java.util.Map;

public class AMTNativeAd extends CustomNativeAd implements AMNativeInteractionListener {

    private final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    private Context context;
    private AMNativeAd nativeAdData;
    private AMAdMediaView mediaAdView;
    private ViewGroup adContainer;

    /**
     * When a network info map already exists, the extras are added into it and replace any keys
     * with the same name; otherwise the extras map itself becomes the network info map. The ad
     * fields are copied only after that merge.
     */
    public AMTNativeAd(Context context, AMNativeAd nativeAdData){
        this.context = context;
        this.nativeAdData = nativeAdData;

        // extra
        Map<String, Object> extraMap = AMTAdapterGlobal.getExtrasMap(nativeAdData);
        Map<String, Object> mAppExtra = getNetworkInfoMap();

        if (null != mAppExtra) {
            mAppExtra.putAll(extraMap);
        } else {
            mAppExtra = extraMap;
            setNetworkInfoMap(mAppExtra);
        }

        setAdData();
    }

    private void setAdData() {
        /*主标题*/
        setTitle(nativeAdData.getTitle());
        /*描述多为内容*/
        setDescriptionText(nativeAdData.getDesc());
        /*Icon*/
        setIconImageUrl(nativeAdData.getIconUrl());
        /*封面*/
        setMainImageUrl(nativeAdData.getImageUrl());
        /*多图信息*/
        setImageUrlList(nativeAdData.getImageUrlList());
        /*广告动作描述*/
        setCallToActionText(nativeAdData.getCTAText());
        /*广告来自于哪家公司*/
        setAdFrom(AMTAdapterGlobal.getNetworkName());
        /* 应用广告的部分信息 */
        if(nativeAdData.getAppInfo() != null) {
            // App info is wrapped only when the SDK provides it, so non-app ads leave the field at
            // the base-class default.
            setAdAppInfo(new AMTAppInfo(nativeAdData.getAppInfo()));
        }

        // 应用广告为 1, 其他为 2
        setNativeInteractionType(nativeAdData.isAppAd() ? 1 : 2);

        // 设置原生广告的样式类型
        if(nativeAdData.getAdPatternType() == 2) {
            // Pattern type 2 selects one source type string and every other pattern value selects
            // the other.
            mAdSourceType = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        } else {
            mAdSourceType = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void clear(View view) {
        // Pausing first stops any playing video before the view references are dropped. The next
        // getCustomAdContainer call then builds a fresh FrameLayout.
        super.clear(view);
        onPause();
        mediaAdView = null;
        adContainer = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // After destroy, onResume and onPause do nothing, getAdMediaView falls back to the base
        // class, and getCallToActionText returns the non-app text.
        if (nativeAdData != null) {
            nativeAdData.destroy();
            nativeAdData = null;
        }
        mediaAdView = null;
        context = null;
        if(adContainer != null) {
            // Child views are detached before the reference is dropped so the container no longer
            // holds the bound ad views.
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        if(nativeAdData != null) {
            // Only video ads get an AMAdMediaView, and each call replaces the stored one. prepare
            // binds the most recent view, so this must run before prepare for the video to attach.
            if(nativeAdData.isVideoAd()) {
                mediaAdView = new AMAdMediaView(context);
                return mediaAdView;
            }
        }
        return super.getAdMediaView(objects);
    }

    @Override
    public boolean isNativeExpress() {
        // 是否是模板渲染
        return false;
    }

    @Override
    public void onResume() {
        // Resume restarts both the ad and its video, while onPause only pauses the video.
        if (null != nativeAdData) {
            nativeAdData.resume();
            // 恢复视频广告播放
            nativeAdData.resumeVideo();
        }
    }

    @Override
    public void onPause() {
        if (null != nativeAdData) {
            // 暂停视频广告播放
            nativeAdData.pauseVideo();
        }
    }

    @Override
    public String getCallToActionText() {
        // With no ad data, isApp stays false, so the non-app text is returned.
        int status = 0;
        boolean isApp = false;
        if (nativeAdData != null) {
            isApp = nativeAdData.isAppAd();
            status = nativeAdData.getAppStatus();
        }
        if (isApp) {
            // 按应用状态返回按钮文案
            switch (status) {
                case 1:
                    return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                case 2:
                    return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                case 8:
                    return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                case 16:
                case 4:
                case 0:
                    return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                default:
                    return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
            }
        } else {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adContainer);
        // The container is created once and reused until clear or destroy nulls it, and its
        // presence decides where prepare binds the ad.
        if(adContainer == null) {
            adContainer = new FrameLayout(context);
        }
        return adContainer;
    }

    @Override
    public void prepare(View view, CMCNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adContainer + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + view);
        // A null view returns right after the base prepare, so nothing is bound to the SDK.
        if(view == null) {
            return;
        }
        // 可点击的 view 列表
        List<View> clickViews = nativePrepareInfo.getClickViewList();
        // choice view 的布局参数
        FrameLayout.LayoutParams choiceLp = nativePrepareInfo.getChoiceViewLayoutParams();
        // 指定 "关闭按钮"的View
        View closeView = nativePrepareInfo.getCloseView();

        // 绑定广告到视图
        View show = null;
        // Passing this as the listener routes exposure, click and error callbacks into the methods
        // below.
        if(adContainer != null) {
            show = nativeAdData.bindAdToView(view.getContext(), adContainer, choiceLp, clickViews, closeView, AMTNativeAd.this);
        } else {
            show = nativeAdData.bindAdToView(view.getContext(), view, choiceLp, clickViews, closeView, AMTNativeAd.this);
        }
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + show);
        try {
            // Exceptions while binding the media view are swallowed, so the text and image binding
            // done above stays in effect even if video binding fails.
            if (nativeAdData.isVideoAd()) {
                nativeAdData.bindMediaAdToView(mediaAdView, new AMAdMediaListener() {
                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoCompleted() {
                        // Only completion and start are forwarded; the other video events are
                        // ignored.
                        notifyAdVideoEnd();
                    }

                    @Override
                    public void onVideoError(AMError error) {

                    }

                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoaded(int duration) {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoStart() {
                        notifyAdVideoStart();
                    }

                    @Override
                    public void onVideoStop() {

                    }
                });
            }
        } catch (Exception e) {
            // 忽略视频视图绑定异常
        }
    }

    /**
     * 广告展示成功
     */
    @Override
    public void onAdExposed() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // The SDK exposure event is what counts as an impression for the base class.
        notifyAdImpression();
    }

    /**
     * 数据错误
     * @param error data error
     */
    @Override
    public void onAdError(AMError error) {
        // Errors are only logged; no failure is reported upward.
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error);
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClicked() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // Each SDK click is forwarded as one click notification.
        notifyAdClicked();
    }

    /**
     * App status changes and download progress are received but have no effect, so the
     * call-to-action text changes only when it is asked for again.
     */
    @Override
    public void onADStatusChanged(int status) {
        // 应用状态改变
    }

    @Override
    public void onLoadApkProgress(int progress) {
        // apk 下载进度回调
    }

}
