/*
 * Reports the outcome of loading a content ad: either the loaded data or an error code and
 * message.
 */
package com.hz.wzsdk.ad.content.listener;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public interface ContentAdLoadListener {

    void onAdLoaded(ContentAdData data);

    void onAdLoadFail(String errorCode, String errorMsg);
}
