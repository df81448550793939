/*
 * Holds process-wide state for content ads: the bidding price parameters, per-task bidding
 * outcomes and times, the lists of restricted networks and providers, and the listeners that the
 * web ad page and impressions report through. Adapters read prices through getAdEcpm, register a
 * web listener, then call startWebAd to open the page. Each setter simply replaces the previous
 * value, so whoever registered last receives the callbacks. Nothing is persisted, so every map and
 * list starts empty or null when the process starts.
 */
package com.hz.wzsdk.ad.content;

import android.content.Context;
import android.content.Intent;

import com.hz.wzsdk.ad.content.entity.ContentAdParams;
import com.hz.wzsdk.ad.content.listener.ContentAdImpressionListener;
import com.hz.wzsdk.ad.content.listener.ContentWebAdListener;
import com.hz.wzsdk.ad.content.ui.ContentAdWebActivity;

import java.util.HashMap;
import java.util.List;

public class ContentAdManager {

    public static final double YYT_RATE = 0.65d;

    private ContentWebAdListener webAdListener;
    private ContentAdImpressionListener downloadAdListener;
    private List<String> limitAdList = null;
    /**
     * Keyed by task id; a later put for the same id overwrites the earlier one, so only the latest
     * success time per task is kept.
     */
    private HashMap<String, Long> biddingSuccessTime = new HashMap<>();
    private HashMap<String, Boolean> biddingResult = new HashMap<>();
    private List<String> limitAdProviders;
    private ContentAdParams contentAdParams;

    private ContentAdManager() {
    }

    /**
     * The nested holder defers creating the single instance until getInstance first touches it,
     * and JVM class initialization makes that creation happen once even with concurrent callers.
     */
    public static class ContentAdClassHolder {
        private static final ContentAdManager instance = new ContentAdManager();

        private ContentAdClassHolder() {
        }
    }

    public static ContentAdManager getInstance() {
        return ContentAdClassHolder.instance;
    }

    /**
     * 设置内容平台广告的竞价参数信息
     *
     * @param contentAdParams
     */
    public void setContentAdParams(ContentAdParams contentAdParams) {
        this.contentAdParams = contentAdParams;
    }

    /**
     * Precondition: setContentAdParams must have run first, otherwise contentAdParams is null and
     * this call throws.
     */
    public double getAdEcpm() {
        return contentAdParams.getPrice();
    }

    public double getOriginAdEcpm() {
        return contentAdParams.getOriginPrice();
    }

    /**
     * 记录是否竞价成功
     *
     * @param taskId
     * @param biddingResult
     */
    public void setBiddingResult(String taskId, boolean biddingResult) {
        this.biddingResult.put(taskId, biddingResult);
    }

    /**
     * 保存最晚成功参竞时间
     *
     * @param taskId
     * @param time
     */
    public void setBiddingSuccessTime(String taskId, long time) {
        this.biddingSuccessTime.put(taskId, time);
    }

    /**
     * 返回最晚成功参竞时间
     *
     * @param taskId
     * @return
     */
    public long getLastBiddingSuccessTime(String taskId) {
        // Unknown task ids yield 0. A key mapped to null passes containsKey, but unboxing then
        // throws and the catch also returns 0; for example, put("a", null) gives 0 for "a".
        if (biddingSuccessTime.containsKey(taskId)) {
            try {
                return biddingSuccessTime.get(taskId);
            } catch (Exception ex) {
                return 0L;
            }
        }

        return 0L;
    }

    /**
     * 返回最晚竞价结果
     *
     * @param taskId
     * @return
     */
    public boolean getLastBiddingResult(String taskId) {
        // Same lookup as for times: missing ids and ids mapped to null both give false.
        if (biddingResult.containsKey(taskId)) {
            try {
                return biddingResult.get(taskId);
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }

    public void setLimitNetworkIdList(List<String> limitAdList) {
        this.limitAdList = limitAdList;
    }

    /**
     * 设置限制的广告类型
     *
     * @param limitAdProviders
     */
    public void setLimitAdProviders(List<String> limitAdProviders) {
        this.limitAdProviders = limitAdProviders;
    }

    /**
     * 获取限制的广告类型
     *
     * @return
     */
    public List<String> getLimitAdProviders() {
        return limitAdProviders;
    }

    public List<String> getLimitAdList() {
        return limitAdList;
    }

    public void startWebAd(Context context, String url) {
        Intent intent = new Intent(context, ContentAdWebActivity.class);
        // The page address travels under the extra key "url".
        intent.putExtra("url", url);
        // The new-task flag lets this be called with a non-Activity context such as the
        // application context, which cannot otherwise start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setWebAdListener(ContentWebAdListener webAdListener) {
        this.webAdListener = webAdListener;
    }

    public ContentWebAdListener getWebAdListener() {
        return webAdListener;
    }

    public ContentAdImpressionListener getDownloadAdListener() {
        return downloadAdListener;
    }

    public void setDownloadAdListener(ContentAdImpressionListener downloadAdListener) {
        this.downloadAdListener = downloadAdListener;
    }
}
