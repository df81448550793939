/*
 * Outcome of a draw load: either the list of loaded ads or the error.
 */
package com.hz.ad.sdk.api.draw;

import com.hz.ad.sdk.bean.HZAdError;

import java.util.List;

public interface OnHZDrawLoadListener {

    void onDrawLoaded(List<HZDrawAd> adList);

    void onDrawLoadFailed(HZAdError error);
}
