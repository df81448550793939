/*
 * Supplies the custom views a drama player SDK asks for through IDJXCustomView, each one a
 * container that a draw-style flow ad from AdManager is shown into. bindHolder inflates the layout
 * from the activity given to the two-argument constructor, records the container and starts the ad
 * load for it. When that ad reports closed, the listener the SDK registered through notifyListener
 * is told to delete the item. onDestroy hands every recorded container to QuickManager for
 * teardown.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.IDJXCustomView;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

public class DramaDrawAdView implements IDJXCustomView {
    private String adLocation;
    private Activity activity;
    private FrameLayout adLayout;
    /**
     * Holds every container bindHolder has created, in bind order; only onDestroy empties it.
     */
    private final List<FrameLayout> adLayouts = new ArrayList<>();
    /**
     * Stays null until the SDK calls notifyListener, which is why onAdClosed checks it first.
     */
    private IDJXCustomView.IDJXNotifyListener myListener;
    public DramaDrawAdView(Activity activity, String adLocation){
        this.activity = activity;
        this.adLocation = adLocation;
    }

    public DramaDrawAdView() {
    }

    @Override
    public void createHolder(int viewType, int position) {

    }

    @Nullable
    @Override
    public View bindHolder(int viewType, int position) {
        // adLayout is overwritten on each bind; every container is kept in adLayouts so onDestroy
        // releases all of them.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_draw_ad,null);
        adLayout = view.findViewById(R.id.adLayout);
        adLayouts.add(adLayout);
        loadAd();
        return view;
    }
    /**
     * Shows the ad into whatever adLayout holds at call time, so it has to run right after
     * bindHolder assigns the new container; a later call would fill the most recently bound view
     * instead.
     */
    public void loadAd(){
        AdManager.getInstance().showFlowInfoDraw(activity,adLayout, false, adLocation, new OnHzAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                LogUtils.d("DramaDrawAdView onAdShown", GsonUtils.toJson(wzAdInfo));
            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {

            }

            @Override
            public void onReward(long reward) {

            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onAdPlayComplete() {

            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                LogUtils.d("DramaDrawAdView onAdLoadFailed", GsonUtils.toJson(wzAdError));
            }

            @Override
            public void onAdClosed(long closeTime) {
                // Closing the ad asks the SDK to remove this custom item from its feed.
                if(myListener!=null){
                    myListener.notifyDelete();
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void selectHolder(int viewType, int position) {

    }

    @Override
    public void notifyListener(IDJXCustomView.IDJXNotifyListener listener) {
        myListener = listener;
    }

    @Override
    public void onDestroy() {
        // Each container is passed to destroyDrawVideo; clearing afterwards means a second
        // onDestroy releases nothing twice.
        for (FrameLayout layout : adLayouts) {
            QuickManager.INSTANCE.destroyDrawVideo(layout);
        }
        adLayouts.clear();
    }
}
