/*
 * Shows a bottom-anchored dialog that first tries a feed ad in a 140dp frame and, if that fails,
 * shows a 70dp banner ad in the same frame. onCreate sets up the window, gets countTimer, adds an
 * ON_DESTROY observer, then calls initView, which requests the feed ad. The feed listener calls
 * showBanner on load failure, on show failure, or when 3000 ms pass after onAdLoaded with no
 * onAdShown. Both ad paths share countTimer, flBanner and params. Ad closes, play errors and the
 * banner's failures and timeout all end in safeDismiss.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.hz.ad.sdk.type.NetworkType;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

public class BannerInfoAdDialog extends Dialog {
    /**
     * Serves as the ad host, as the target of the isDestroyed check in safeDismiss, and as the
     * lifecycle owner when it implements LifecycleOwner.
     */
    private Activity context;
    /**
     * Fetched once in initView and changed again by showBanner, so initView must run before any
     * fallback to the banner.
     */
    private ViewGroup.LayoutParams params;
    private FrameLayout flBanner;
    private String loc;
    private View mContentView;
    /**
     * The feed path cancels the timer but keeps it; the banner path cancels it and sets it to
     * null, after which later countdowns are skipped.
     */
    private RxTimerUtils countTimer;
    /**
     * Either network type may be null; only the non-null ones are passed to QuickManager when the
     * dialog falls back to the banner.
     */
    private NetworkType chapnetworkType;
    private NetworkType rewardNetwork;

    public BannerInfoAdDialog(Activity context, String loc, NetworkType chapnetworkType, NetworkType rewardNetwork) {
        super(context);
        this.context = context;
        this.loc = loc;
        this.chapnetworkType = chapnetworkType;
        this.rewardNetwork = rewardNetwork;
    }

    /**
     * Needs mContentView to be inflated already, so it is only called at the end of onCreate. The
     * container is sized to full width and 140dp converted to pixels, and the ad is requested with
     * the feed id from AdConfig.mAdConfigBean.
     */
    private void initView() {
        flBanner = mContentView.findViewById(R.id.fl_banner);
        params = flBanner.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.dp2px(context, 140);
        flBanner.setLayoutParams(params);

        LogUtils.d("插屏内广告  showFlowInfo");
        AdManager.getInstance().showFlowInfo(context, flBanner, AdConfig.mAdConfigBean.getFeedID(), loc, true, new OnHzAdListener() {
            @Override
            public void onAdLoaded() {
                // Works as a watchdog: if onAdShown does not cancel it within 3000 ms of the load,
                // the feed is treated as never shown and onComplete switches to the banner.
                countTimer.countdown(3000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void onComplete() {
                        LogUtils.d("插屏内广告 showFlowInfo 超时未加载成功，展示banner");
                        countTimer.cancel();
                        // 如果超时信息流没有成功显示，那么调用展示banner
                        showBanner();
                    }

                    @Override
                    public void doNext(long remainder) {
                    }
                });
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                // Checked for null because the banner path may have already cleared the timer.
                if (countTimer != null) {
                    countTimer.cancel();
                }
            }

            @Override
            public void onAdClosed(long time) {
                safeDismiss();
            }

            @Override
            public void onAdPlayComplete() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
                LogUtils.d("插屏内广告 showFlowInfo onAdLoadFailed");
                // 如果信息流加载失败，那么调用展示banner
                showBanner();
            }

            @Override
            public void onAdShowFailed(WZAdError error) {
                LogUtils.d("插屏内广告 showFlowInfo onAdShowFailed");
                // 如果展示信息流失败，那么调用展示banner
                showBanner();
            }

            @Override
            public void onAdPlayError() {
                safeDismiss();
            }

            @Override
            public void onReward(long time) {

            }
        });
    }

    /**
     * Adds the observer only when the Activity implements LifecycleOwner; otherwise the dialog is
     * not dismissed automatically when the Activity is destroyed.
     */
    private void registerLifecycleCallback(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    safeDismiss();
                }
            });
        }
    }

    private void safeDismiss() {
        // Ad close, play error, timeout and ON_DESTROY can all end up here. Only a dialog that is
        // still showing, on an Activity not yet destroyed, is dismissed, so repeat calls do nothing.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (isShowing() && !context.isDestroyed()) {
            dismiss();
        }
    }

    private void showBanner() {
        LogUtils.d("插屏内广告  showBanner");
        // The banner reuses the same container and params, so the height goes from 140dp down to
        // 70dp.
        params.height = ScreenUtils.dp2px(context, 70);
        flBanner.setLayoutParams(params);
        // Entries go in this order: reward network first, then chapnetworkType, skipping nulls, so
        // the list holds zero, one or two items.
        List<NetworkType> networkTypes = new ArrayList<>();
        if (rewardNetwork != null) {
            networkTypes.add(rewardNetwork);
        }
        if (chapnetworkType != null) {
            networkTypes.add(chapnetworkType);
        }
        QuickManager.INSTANCE.updateAdShowTimeInterval(5, networkTypes, true);
        AdManager.getInstance().showBanner(context, flBanner, AdConfig.mAdConfigBean.getBannerID2(), loc, true, new OnHzAdListener() {
            @Override
            public void onAdLoaded() {
                // Skips the watchdog if an earlier timeout or onAdShown has already set the timer
                // to null.
                if (countTimer == null) return;
                countTimer.countdown(3000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void onComplete() {
                        LogUtils.d("插屏内广告 showFlowInfo 信息流超时未加载成功，关闭弹窗");
                        // Setting the timer to null marks it as used, so a late onAdShown or
                        // onAdLoaded will not touch it again.
                        if (countTimer != null) {
                            countTimer.cancel();
                            countTimer = null;
                        }
                        safeDismiss();
                    }

                    @Override
                    public void doNext(long remainder) {
                    }
                });
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
                safeDismiss();
            }

            @Override
            public void onAdShowFailed(WZAdError error) {
                safeDismiss();
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
            }

            @Override
            public void onAdPlayError() {
                safeDismiss();
            }

            @Override
            public void onAdClosed(long time) {
                safeDismiss();
            }

            @Override
            public void onAdPlayComplete() {

            }

            @Override
            public void onReward(long time) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor padding, together with MATCH_PARENT width, lets the dialog span the
        // full screen width at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside cancels the dialog; it closes through
        // safeDismiss or an outside call to dismiss.
        setCancelable(false);
        mContentView = View.inflate(context, R.layout.dialog_banner, null);
        setContentView(mContentView);
        // The timer must exist before initView starts the feed request, because the feed
        // listener's onAdLoaded uses it without a null check.
        countTimer = RxTimerUtils.get();
        registerLifecycleCallback(context);
        initView();
    }
}
