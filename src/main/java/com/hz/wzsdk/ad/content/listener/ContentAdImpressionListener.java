/*
 * Receives display-stage events for a content ad: shown, completed, closed, or failed with a code
 * and message.
 */
package com.hz.wzsdk.ad.content.listener;

import com.hz.wzsdk.ad.content.entity.ContentAdData;

public interface ContentAdImpressionListener {

    void onAdShow(ContentAdData data);

    void onAdComplete(ContentAdData data);

    void onAdClose();

    void onAdFail(String errorCode, String errorMsg);
}
