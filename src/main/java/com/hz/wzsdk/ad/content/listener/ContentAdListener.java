/*
 * Combines load-stage events (start, loaded, load failure) and display-stage events (show,
 * complete, close, failure) for a content ad in one callback interface.
 */
package com.hz.wzsdk.ad.content.listener;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public interface ContentAdListener {

    void onAdShow(ContentAdData data);

    void onAdComplete(ContentAdData data);

    void onAdClose();

    void onAdFail(String errorCode, String errorMsg);

    void onAdLoaded(ContentAdData data);

    void onAdLoadFail(String errorCode, String errorMsg);

    void onStartLoad();
}
