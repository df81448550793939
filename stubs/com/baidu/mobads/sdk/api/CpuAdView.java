// Stand-in for the Baidu content SDK's news/video feed view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/** Requesting data shows a plain placeholder (no network, so no content or ads and no callbacks). */
public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String reason);

        void onAdClick();

        void onAdImpression(String actUrl);

        void onContentClick();

        void onContentImpression(String data);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> params);
    }

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
    }

    public void requestData() {
        removeAllViews();
        TextView v = new TextView(getContext());
        v.setText("News");
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF1F618D);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
