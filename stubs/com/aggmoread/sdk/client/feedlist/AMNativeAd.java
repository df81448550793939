// Stand-in for the aggmoread ad SDK's native (self-rendered) ad.
package com.aggmoread.sdk.client.feedlist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.aggmoread.sdk.client.AMAdMediaListener;
import com.aggmoread.sdk.client.AMAdMediaView;
import com.aggmoread.sdk.client.AMAppInfo;
import com.aggmoread.sdk.client.AMBaseAd;

import java.util.Collections;
import java.util.List;

/** Material is a title "Ad" with no images, video or app; binding it to a view reports it exposed. */
public class AMNativeAd extends AMBaseAd {
    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getImageUrlList() {
        return Collections.emptyList();
    }

    public String getCTAText() {
        return "";
    }

    public AMAppInfo getAppInfo() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public boolean isVideoAd() {
        return false;
    }

    public int getAdPatternType() {
        return 1;
    }

    public View bindAdToView(Context context, View container, FrameLayout.LayoutParams choiceLayoutParams,
                             List<View> clickViews, View closeView, final AMNativeInteractionListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        return container;
    }

    public void bindMediaAdToView(AMAdMediaView mediaView, AMAdMediaListener listener) {
    }

    public void resume() {
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
