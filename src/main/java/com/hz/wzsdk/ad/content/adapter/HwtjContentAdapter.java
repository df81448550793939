/*
 * Adapter for the HWTJ content network, whose ad is a web page rather than a loaded creative.
 * loadAd only checks that a required app is installed, then builds cacheAdInfo at once from the
 * prices held by ContentAdManager. showAd registers a web listener on the manager that turns page
 * callbacks into impression events, then builds the page address from the user's device id, token
 * and app version and opens it. The reward callback may overwrite the cached price and task id
 * with values the page reports before completion is signalled.
 */
package com.hz.wzsdk.ad.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.content.ContentAdDataTransform;
import com.hz.wzsdk.ad.content.ContentAdManager;
import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.ad.content.listener.ContentAdImpressionListener;
import com.hz.wzsdk.ad.content.listener.ContentAdLoadListener;
import com.hz.wzsdk.ad.content.listener.ContentWebAdListener;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 好文推荐
 */
public class HwtjContentAdapter extends ContentBaseAdapter {

    private static final String TAG = "HWTJ";

    @Override
    public void loadAd(Context context, Map<String, Object> params, ContentAdLoadListener loadListener) {
        // 判断是否安装微信
        if (!AppUtils.isAppInstalled("com.tencent.mm", context)) {
            ContentErrorCode errorCode = ContentErrorCode.NOT_INSTALL_WECHAT;
            loadListener.onAdLoadFail(errorCode.getCode(), errorCode.getMsg());
            return;
        }
        loadCustomAd(context, loadListener);
    }

    @Override
    public void notifyBiddingResult(boolean biddingSuccess, String price) {
        // A win stamps the current time and clears the failure flag; a loss only sets the flag and
        // leaves the last win time untouched. The price is only logged.
        if (biddingSuccess) {
            lastBiddingSuccessTime = System.currentTimeMillis();
            hasBiddingFail = false;
        } else {
            hasBiddingFail = true;
        }

        LogUtils.d("内容竞价", "内容广告竞价是否成功：" + biddingSuccess + "，广告类型：好文推荐，价格：" + price);
    }

    @Override
    public void showAd(Activity activity, ContentAdImpressionListener impressionListener) {
        // Stored even when the ad turns out to be missing, so the field always holds the most
        // recent caller's listener.
        this.impressionListener = impressionListener;

        // Calling showAd before a successful loadAd ends here with AD_IS_NULL.
        if (cacheAdInfo == null) {
            if (impressionListener != null) {
                ContentErrorCode errorCode = ContentErrorCode.AD_IS_NULL;
                impressionListener.onAdFail(errorCode.getCode(), errorCode.getMsg());
            }

            return;
        }

        // Registered before the page is opened. It replaces any listener the manager holds, so
        // only the most recently shown ad receives page callbacks.
        ContentAdManager.getInstance().setWebAdListener(new ContentWebAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.d(TAG, "好文推荐展示成功");

                if (impressionListener != null) {
                    impressionListener.onAdShow(cacheAdInfo);
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.d(TAG, "onAdClose");
                if (impressionListener != null) {
                    impressionListener.onAdClose();
                }
            }

            @Override
            public void onRewardSuccess(String reward) {
                LogUtils.d(TAG, "获得奖励：" + reward);

                try {
                    // For example, {"adUniqueId":"t1","ecpm":""} sets taskId to t1 and keeps the
                    // cached price. Malformed JSON is caught and leaves cacheAdInfo unchanged, and
                    // onAdComplete still fires.
                    JSONObject jsonObject = new JSONObject(reward);
                    String taskId = jsonObject.optString("adUniqueId", "");
                    String price = jsonObject.optString("ecpm", "");
                    if (!TextUtils.isEmpty(price)) {
                        cacheAdInfo.setPrice(price);
                    }

                    if (!TextUtils.isEmpty(taskId)) {
                        cacheAdInfo.setTaskId(taskId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (impressionListener != null) {
                    impressionListener.onAdComplete(cacheAdInfo);
                }
            }

            @Override
            public void onRewardFail(String code, String msg) {
                LogUtils.e(TAG, "获取奖励失败：" + code + ", " + msg);
                if (impressionListener != null) {
                    impressionListener.onAdFail(code, msg);
                }
            }
        });


        // By this point the web listener is already registered, so a missing MineInfo fails the
        // show but leaves that listener in the manager.
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (mineInfo == null) {
            if (impressionListener != null)
                impressionListener.onAdFail(ContentErrorCode.AD_PARAMS_ERROR.getCode(), ContentErrorCode.AD_PARAMS_ERROR.getMsg());
            return;
        }

        // Any env other than "product" selects the second base address.
        String targetEnvUrl = "product".equals(ContentConfig.env) ? "https://h5.content-host.example/full/wxArticle.html?devId=" : "http://10.168.3.174:8082/full/wxArticle.html?devId=";
        // The device id, token and version are concatenated as they are, without URL encoding.
        String websiteUrl = targetEnvUrl + mineInfo.getDevId() + "&token=" + HZParameter.getToken() + "&version=" + HZParameter.getAppVersionCode();
        ContentAdManager.getInstance().startWebAd(activity, websiteUrl);
    }

    /**
     * 定制加载广告数据
     *
     * @param context
     * @param loadListener
     */
    private void loadCustomAd(Context context, ContentAdLoadListener loadListener) {
        // Both prices must already be set on ContentAdManager through setContentAdParams before
        // loading.
        double price = ContentAdManager.getInstance().getAdEcpm();
        double originPrice = ContentAdManager.getInstance().getOriginAdEcpm();
        LogUtils.d(TAG, "内容广告竞价ecpm：" + price + ", 原始ecpm：" + originPrice);

        // The origin price is passed in its String form, so 1.5 becomes "1.5", while the bid price
        // stays a double.
        cacheAdInfo = ContentAdDataTransform.transformQuickAppData(ContentNetwork.HWTJ, price, String.valueOf(originPrice));

        if (loadListener != null) {
            // Reported synchronously inside loadAd, since no request is made.
            loadListener.onAdLoaded(cacheAdInfo);
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.HWTJ.getName();
    }

    @Override
    public String getNetworkId() {
        return ContentNetwork.HWTJ.getIndex();
    }

}
