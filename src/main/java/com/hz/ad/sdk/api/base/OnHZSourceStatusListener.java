/*
 * Callbacks that report one ad source's progress: a plain attempt or a bidding attempt, then a
 * load fill or load failure, or a bidding win or loss. Every callback carries that source's
 * HZAdInfo, and the two failure callbacks also carry an HZAdError.
 */
package com.hz.ad.sdk.api.base;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

public interface OnHZSourceStatusListener {

    /**
     * 开始访问广告源
     */
    void onAdSourceAttempt(HZAdInfo hzAdInfo);

    /**
     * 开始访问广告源竞价
     */
    void onAdSourceBiddingAttempt(HZAdInfo hzAdInfo);

    /**
     * 广告源加载填充
     */
    void onAdSourceLoadFilled(HZAdInfo hzAdInfo);

    /**
     * 竞价win
     */
    void onAdSourceBiddingFilled(HZAdInfo hzAdInfo);

    /**
     * 竞价lose
     */
    void onAdSourceBiddingFail(HZAdInfo hzAdInfo, HZAdError adError);

    /**
     * 广告源加载失败
     */
    void onAdSourceLoadFail(HZAdInfo hzAdInfo, HZAdError adError);
}
