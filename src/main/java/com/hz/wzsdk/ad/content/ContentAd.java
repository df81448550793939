/*
 * Runs a price auction among content ad sources and shows the winner through a reward-video
 * listener. loadAd checks the cloud switch, then fetches ad params over HTTP on the thread pool.
 * On success it starts one adapter per source; each adds its ad to cacheList and counts down a
 * latch. A pool task waits on the latch, sorts cacheList by bidding price from high to low,
 * reports the top entry through onAdLoaded and tells the other adapters they lost. showAd and
 * notifyBiddingResult then act on cacheList's first entry and its adapter from adapterMap; events
 * are dropped until setAdListener has been called.
 */
package com.hz.wzsdk.ad.content;

import android.app.Activity;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.content.adapter.ContentBaseAdapter;
import com.hz.wzsdk.ad.content.adapter.HwtjContentAdapter;
import com.hz.wzsdk.ad.content.db.ContentBiddingInfo;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.ad.content.entity.ContentAdParams;
import com.hz.wzsdk.ad.content.listener.ContentAdImpressionListener;
import com.hz.wzsdk.ad.content.listener.ContentAdLoadListener;
import com.hz.wzsdk.ad.content.listener.ContentAdWrapperListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * @description 内容广告类，对外的主类
 */
public class ContentAd {

    private static final String TAG = "ContentAd";

    /**
     * 存储各广告联盟的广告适配器
     */
    private final HashMap<String, ContentBaseAdapter> adapterMap = new HashMap<>();

    /**
     * 存储各广告联盟返回的广告数据
     */
    private final CopyOnWriteArrayList<ContentAdData> cacheList = new CopyOnWriteArrayList<>();

    /**
     * 设置参与竞价的广告源，目前只有好文推荐
     */
    private static final List<String> AD_SOURCE_LIST = Arrays.asList(ContentNetwork.HWTJ.getIndex());

    /**
     * The fixed id equals ContentAdDataTransform.DEFAULT_TASK_ID, and the type is reward video, so
     * the wrapper listener reports this ad as a reward video. The constructor sets the place id.
     */
    private final HZAdInfo hzAdInfo = new HZAdInfo("HWTJ00001", HZAdType.REWARD_VIDEO.indexOf());
    /**
     * Built in setAdListener around the caller's listener and hzAdInfo; every callback checks it
     * for null.
     */
    private ContentAdWrapperListener contentAdListener;

    /**
     * 拉取广告的时间戳
     */
    private long loadTimestamp;
    /**
     * 初始数量与广告源数一致，用于等待所有竞价结果全部返回后进行价格排序
     */
    private CountDownLatch countDownLatch;

    /**
     * 记录广告源加载失败的错误，所有广告源都未返回时回调
     */
    private HZAdError adError;

    public ContentAd(String placeId) {
        hzAdInfo.setHzPlaceId(placeId);
    }

    /**
     * 封装竞价返回广告的信息
     *
     * @param success 本次竞价是否成功
     * @param display 是否展示
     */
    private ContentBiddingInfo getContentBiddingInfo(boolean success, boolean display, ContentAdData data) {
        // Flags are stored as 1 or 0. The price before discount comes from price, the price after
        // discount from biddingPrice, and the ratio from rate. batch is loadTimestamp, so every
        // record from one loadAd run shares it.
        ContentBiddingInfo info = new ContentBiddingInfo();
        info.setAdProviderName(data.getNetworkName());
        info.setAdUniqueId(data.getTaskId());
        info.setContentClass(data.getNetworkId());
        info.setBeforeDiscountEcpm(data.getPrice());
        info.setAfterDiscountEcpm(data.getBiddingPrice());
        info.setDiscountRatio(data.getRate());
        info.setCompetitiveType(success ? 1 : 0);
        info.setDisplayType(display ? 1 : 0);
        info.setBatch(loadTimestamp);
        return info;
    }

    /**
     * The adapter is registered under its network id before loading, so showAd and the loser
     * notice can find it through the networkId of the cached data.
     */
    private void loadHwtjAd(Activity activity, String networkId) {

        ContentBaseAdapter adapter = new HwtjContentAdapter();
        adapterMap.put(networkId, adapter);

        adapter.setHzAdInfo(hzAdInfo);

        adapter.loadAd(activity, null, new ContentAdLoadListener() {
            @Override
            public void onAdLoaded(ContentAdData html) {
                LogUtils.d(TAG, "好文推荐请求完成");
                // 联盟广告加载成功，放入最终列表
                cacheList.add(html);
                // countDown comes after add, so when the latch reaches zero the waiting task
                // already sees this ad.
                countDownLatch.countDown();
            }

            @Override
            public void onAdLoadFail(String errorCode, String errorMsg) {
                LogUtils.d(TAG, "好文推荐请求失败");
                // Only the last failure is kept; it is reported when no source returns data.
                adError = new HZAdError(errorCode, errorMsg);
                countDownLatch.countDown();
            }
        });
    }

    /**
     * The first entry is the highest bid only after the sorting task has run; before that, entries
     * are in arrival order.
     */
    public ContentAdData getCacheTopAdInfo() {
        if (cacheList.isEmpty()) {
            return null;
        }
        return cacheList.get(0);
    }

    public void loadAd(Activity activity) {

        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        // Only an explicit 0 switch blocks the load; a missing dynamic config or block lets the
        // auction run.
        if (dynamic != null && dynamic.getAdcontrol() != null && (dynamic.getAdcontrol().getGoodarticle() != null && dynamic.getAdcontrol().getGoodarticle().getIsopengoodarticle() == 0)) {
            // 云控未开启好文推荐竞价
            if (contentAdListener != null) {
                contentAdListener.onAdLoadFail("-7", "未开启好文推荐竞价");
            }
            return;
        }

        LogUtils.d(TAG, "开始请求广告");

        // Becomes the batch value of every bidding record from this load.
        loadTimestamp = System.currentTimeMillis();
        // Each load starts fresh: ads and adapters from the earlier load are dropped.
        cacheList.clear();
        adapterMap.clear();

        if (contentAdListener != null) {
            contentAdListener.onStartLoad();
        }

        List<String> originIdList = new ArrayList<>(AD_SOURCE_LIST);

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean o) {
                super.onSuccess(o);
                // When the response is an error or has no params, no source loads and the
                // listener gets a load failure.
                if (!o.getError()) {
                    ContentAdParams contentAdParams = o.getJavaBean(ContentAdParams.class);
                    if (contentAdParams != null) {

                        // 设置内容广告参数
                        ContentAdManager.getInstance().setContentAdParams(contentAdParams);

                        // The latch is sized to the number of sources and created before any
                        // adapter starts, so load callbacks never meet a null latch. Each id must
                        // start a load that counts down exactly once, or await never returns.
                        countDownLatch = new CountDownLatch(originIdList.size());
                        for (String networkId : originIdList) {
                            if (ContentNetwork.HWTJ.getIndex().equals(networkId)) {
                                loadHwtjAd(activity, networkId);
                            }
                        }

                        // 在线程池中等待所有广告源返回后进行竞价排序
                        TaskManager.getInstance().runOnThreadPool(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Blocks a pool thread, not the caller, until every source has
                                    // answered; if interrupted, it goes on with whatever is
                                    // cached.
                                    countDownLatch.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                LogUtils.d(TAG, "内容广告请求完成, 列表长度：" + cacheList.size());
                                if (cacheList.isEmpty()) {
                                    // 所有广告都未返回，列表为空
                                    HZAdError adError;
                                    // Prefers the last source error over the generic empty-list
                                    // error.
                                    if (ContentAd.this.adError == null) {
                                        adError = HZAdError.AD_LIST_IS_EMPTY;
                                    } else {
                                        adError = ContentAd.this.adError;
                                    }

                                    if (contentAdListener != null) {
                                        contentAdListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                                    }
                                } else {

                                    // 按竞价价格从高到低排序
                                    Collections.sort(cacheList, new Comparator<ContentAdData>() {
                                        @Override
                                        public int compare(ContentAdData o1, ContentAdData o2) {

                                            double result;

                                            try {
                                                // Prices are strings. Comparing "1.5" with "2.0"
                                                // gives -0.5, so the method returns 1 and "2.0"
                                                // sorts first; a price that fails to parse counts as
                                                // equal.
                                                result = Double.parseDouble(o1.getBiddingPrice()) - Double.parseDouble(o2.getBiddingPrice());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                result = 0;
                                            }

                                            if (result > 0) {
                                                return -1;
                                            } else if (result < 0) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });

                                    // 返回最高价的广告数据
                                    if (contentAdListener != null) {
                                        // After the sort, index 0 is the highest bid.
                                        contentAdListener.onAdLoaded(cacheList.get(0));

                                        // 通知非最高价的广告源竞价失败
                                        try {
                                            // Exceptions while notifying losers are caught, so
                                            // they cannot escape the pool task after onAdLoaded
                                            // has fired.
                                            Set<String> strings = adapterMap.keySet();
                                            for (String key : strings) {
                                                // Losers are matched by network id, so with a single
                                                // source nobody is notified.
                                                if (!key.equals(cacheList.get(0).getNetworkId())) {
                                                    ContentBaseAdapter adapter = adapterMap.get(key);
                                                    if (adapter != null) {
                                                        ContentAdData contentAdData = adapter.getCacheAdInfo();
                                                        if (contentAdData != null) {
                                                            adapter.notifyBiddingResult(false, contentAdData.getBiddingPrice());
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                        // Returning here skips the generic failure below, which is meant only for
                        // an error response or missing params.
                        return;
                    }
                }
                if (contentAdListener != null) {
                    contentAdListener.onAdLoadFail(HZAdError.AD_LIST_IS_EMPTY.getErrorCode(), HZAdError.AD_LIST_IS_EMPTY.getErrorMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (contentAdListener != null) {
                    contentAdListener.onAdLoadFail(HZAdError.AD_LIST_IS_EMPTY.getErrorCode(), message);
                }
            }
        };

        // The HTTP call starts on the thread pool; the observer's callbacks drive the rest of the
        // load.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).getCgEcpm(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * 将竞价结果通知给当前最高价的广告源
     *
     * @param resultFromLoad 竞价是否成功
     */
    public void notifyBiddingResult(Activity activity, boolean resultFromLoad) {

        // Reports the result and bidding price to the adapter behind cacheList's first entry. It
        // does nothing when no ad is cached, and any exception is caught and printed.
        try {
            ContentAdData topData = getCacheTopAdInfo();
            if (topData == null) {
                return;
            }
            LogUtils.d("内容竞价", "内容广告竞价是否成功：" + resultFromLoad + "，广告类型：" + topData.getNetworkId() + "，价格：" + topData.getBiddingPrice());
            ContentBaseAdapter adapter = adapterMap.get(topData.getNetworkId());
            if (adapter != null) {
                adapter.notifyBiddingResult(resultFromLoad, topData.getBiddingPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示最高价的广告
     */
    public void showAd(Activity activity) {

        // Requires a cached ad, because get(0) throws IndexOutOfBoundsException on an empty list;
        // isAdReady tells whether one exists.
        ContentAdData contentAdData = cacheList.get(0);
        ContentBaseAdapter adapter = adapterMap.get(contentAdData.getNetworkId());
        // Adapters are looked up by the data's networkId, the same key loadHwtjAd stores them
        // under.
        if (adapter == null) {
            // 未找到对应的广告适配器
            if (contentAdListener != null) {
                contentAdListener.onAdFail(HZAdError.AD_NOT_LOADED.getErrorCode(), HZAdError.AD_NOT_LOADED.getErrorMsg());
            }
            return;
        }

        adapter.showAd(activity, new ContentAdImpressionListener() {
            @Override
            public void onAdShow(ContentAdData contentAdData) {
                if (contentAdListener != null) {
                    contentAdListener.onAdShow(contentAdData);
                }
            }

            @Override
            public void onAdComplete(ContentAdData contentAdData) {
                if (contentAdListener != null) {
                    contentAdListener.onAdComplete(contentAdData);
                }
            }

            @Override
            public void onAdClose() {
                if (contentAdListener != null) {
                    contentAdListener.onAdClose();
                }
            }

            @Override
            public void onAdFail(String errorCode, String errorMsg) {
                if (contentAdListener != null) {
                    contentAdListener.onAdFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * True as soon as any source has added data, which can be before the sort and onAdLoaded.
     */
    public boolean isAdReady() {

        if (cacheList.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Each call replaces the wrapper; only events that fire afterwards reach the new listener.
     */
    public void setAdListener(OnHZRewardVideoListener listener) {

        contentAdListener = new ContentAdWrapperListener(hzAdInfo, listener);
    }

}
