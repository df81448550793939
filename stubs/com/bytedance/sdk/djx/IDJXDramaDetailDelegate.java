// Stand-in for the Pangle short-drama SDK's hook for opening a drama from the feed.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int enterFrom);
}
