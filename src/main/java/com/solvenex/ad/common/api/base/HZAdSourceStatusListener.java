/*
 * Callback contract that reports each ad source through bidding and through loading; each stage
 * has attempt, filled and fail callbacks, and the fail callbacks also get a second map of extra
 * details.
 */
package com.solvenex.ad.common.api.base;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface HZAdSourceStatusListener {

    void onAdSourceBiddingAttempt(Map<String, Object> adSourceInfo);

    void onAdSourceBiddingFilled(Map<String, Object> adSourceInfo);

    void onAdSourceBiddingFail(Map<String, Object> adSourceInfo, Map<String, Object> extraInfo);

    void onAdSourceAttempt(Map<String, Object> adSourceInfo);

    void onAdSourceLoadFilled(Map<String, Object> adSourceInfo);

    void onAdSourceLoadFail(Map<String, Object> adSourceInfo, Map<String, Object> extraInfo);
}
