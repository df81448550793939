// Stand-in for the BeiZi ad SDK's self-rendered native ad material.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beizi.fusion.model.UnifiedAdDownloadAppInfo;

import java.util.List;

/** A title "Ad" and an empty container; registering click views reports it shown. */
public class NativeUnifiedAdResponse {
    private final ViewGroup container;
    private final NativeUnifiedAdListener listener;

    NativeUnifiedAdResponse(Context context, NativeUnifiedAdListener listener) {
        this.container = new FrameLayout(context);
        this.listener = listener;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public UnifiedAdDownloadAppInfo getDownloadAppInfo() {
        return null;
    }

    public ViewGroup getViewContainer() {
        return container;
    }

    public void registerViewForInteraction(List<View> clickViews) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
            }
        });
    }
}
