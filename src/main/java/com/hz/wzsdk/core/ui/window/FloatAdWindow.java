/*
 * Shows a feed ad in a floating window fixed near the bottom of the screen, and falls back to a
 * banner in the same container when the feed fails. show() hides the container, checks that the
 * held activity is alive and is the same class as the foreground activity, then requests the feed.
 * A load failure, a show failure, or a 3-second countdown started on load and not cancelled by
 * onAdShown all lead to showBanner. The banner path removes the window on its own failures or
 * timeout. remove() cancels the shared countdown and destroys QuickManager's real-time info flow.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

public class FloatAdWindow extends BaseWindow {
    private final Activity ctx;
    private String loc;
    /**
     * Left out of the banner request's skip list when null, as is chapnetworkType.
     */
    private NetworkType rewardNetwork;
    private NetworkType chapnetworkType;
    private FrameLayout adLayout;
    /**
     * One countdown shared by the feed and banner paths; it is created in initView. Until then,
     * every use is skipped by a null check.
     */
    private RxTimerUtils countTimer;

    public FloatAdWindow(Activity context, String loc, NetworkType chapnetworkType, NetworkType rewardNetwork) {
        super(context);
        ctx = context;
        this.loc = loc;
        this.chapnetworkType = chapnetworkType;
        this.rewardNetwork = rewardNetwork;
        LogUtils.d("构造 FloatAdWindow loc=" + loc);
    }

    /**
     * 当前显示的Activity是否与传入的Activity为同一类
     */
    private boolean isSameActivityVisible(Activity activity) {
        boolean isSame = false;
        Activity now = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        // Compares class names, so a different instance of the same Activity class in the
        // foreground still counts as the same.
        if (now != null && now.getClass().getName().equals(activity.getClass().getName())) {
            isSame = true;
        }
        return isSame;
    }

    private void showBanner(Activity activity) {
        LogUtils.d("插屏内广告  showBanner");
        // With both networks null the skip list is empty, and the interval update still runs
        // before the banner request.
        List<NetworkType> skipList = new ArrayList<>();
        if (rewardNetwork != null) {
            skipList.add(rewardNetwork);
        }
        if (chapnetworkType != null) {
            skipList.add(chapnetworkType);
        }
        QuickManager.INSTANCE.updateAdShowTimeInterval(5, skipList, true);
        // Uses the second banner ID and the same adLayout that the feed request used.
        AdManager.getInstance().showBanner(activity, adLayout, AdConfig.mAdConfigBean.getBannerID2(), loc, true, new OnHzAdListener() {
            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                remove();
            }

            @Override
            public void onAdLoaded() {
                // Reveals the container that show() made invisible and transparent.
                if (adLayout != null) {
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.setAlpha(1f);
                }
                if (countTimer == null) {
                    return;
                }
                // If onAdShown does not cancel this within 3000 ms, the window is removed; the
                // banner path has no further fallback.
                countTimer.countdown(3 * 1000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void onComplete() {
                        LogUtils.d("插屏内广告 showFlowInfo banner超时未加载成功，关闭弹窗");
                        if (countTimer != null) {
                            countTimer.cancel();
                        }
                        remove();

                    }

                    @Override
                    public void doNext(long number) {
                    }
                });
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                if (countTimer != null) {
                    countTimer.cancel();
                }
                Activity mCurrentActivity = mActivity.get();
                // A shown banner is still dropped when its activity is gone or finishing, so the
                // window does not outlive its screen.
                if (mCurrentActivity == null || mCurrentActivity.isFinishing() || mCurrentActivity.isDestroyed()) {
                    remove();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(long loc) {
                remove();
            }

            @Override
            public void onReward(long num) {
            }

            @Override
            public void onAdPlayError() {
                remove();
            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                remove();
            }

            @Override
            public void onAdPlayComplete() {
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.window_layout_float_ad;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Activity mCurrentActivity = mActivity.get();
        if (mCurrentActivity == null) {
            return;
        }
        // Centres a 300dp-wide window and puts its top 90dp above the bottom. At density 3 on a
        // 1080x2340 screen: dx = (1080-900)/2 = 90, dy = 2340-270 = 2070. With the 80dp height set
        // in layout(), this leaves a 10dp gap below.
        int dx = (ScreenUtils.getScreenWidth() - ConvertUtils.dip2px(mCurrentActivity, 300)) / 2;
        int dy = ScreenUtils.getScreenHeight() - ConvertUtils.dip2px(mCurrentActivity, 90);
        setPosition(dx, dy);
        adLayout = mFloatView.findViewById(R.id.adLayout);
        countTimer = RxTimerUtils.get();
        // Drag is turned off so the computed position stays fixed.
        setDrag(false);
    }

    @Override
    public void layout(WindowManager.LayoutParams params) {
        Activity mCurrentActivity = mActivity.get();
        if (params != null && mCurrentActivity != null) {
            // Size and position repeat initView's numbers, so the params and the stored position
            // agree.
            params.width = ConvertUtils.dip2px(mCurrentActivity, 300);
            params.height = ConvertUtils.dip2px(mCurrentActivity, 80);

            int dy = ScreenUtils.getScreenHeight() - ConvertUtils.dip2px(mCurrentActivity, 90);
            setPosition((ScreenUtils.getScreenWidth() - ConvertUtils.dip2px(mCurrentActivity, 300)) / 2, dy);
        }
    }

    @Override
    public void remove() {
        super.remove();
        // Cancelling here stops a pending countdown from firing showBanner or remove() after the
        // window is already gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Runs on every remove, whichever path triggered it.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    @Override
    public synchronized void show() {
        super.show();
        // Hidden and transparent until an ad loads, so an empty frame never shows.
        if (adLayout != null) {
            adLayout.setAlpha(0f);
            adLayout.setVisibility(View.INVISIBLE);
        }
        Activity mCurrentActivity = mActivity.get();
        if (mCurrentActivity == null || mCurrentActivity.isFinishing() || mCurrentActivity.isDestroyed()) {
            remove();
            return;
        }
        // Any window whose activity is not in the foreground is removed before any ad is
        // requested.
        if (!isSameActivityVisible(mCurrentActivity)) {
            remove();
            return;
        }
        LogUtils.d("FloatAdWindow initData loc=" + loc);
        // The feed ID is read from the global AdConfig bean at call time.
        AdManager.getInstance().showFlowInfo(mCurrentActivity, adLayout, AdConfig.mAdConfigBean.getFeedID(), loc,true,new OnHzAdListener() {
            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                LogUtils.d("插屏内广告 showFlowInfo onAdLoadFailed");
                showBanner(mCurrentActivity);
            }

            @Override
            public void onAdLoaded() {
                if (adLayout != null) {
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.setAlpha(1f);
                }
                if (countTimer == null) {
                    return;
                }
                // If onAdShown does not arrive within 3000 ms of load, the countdown switches to
                // the banner instead of removing the window.
                countTimer.countdown(3 * 1000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void onComplete() {
                        LogUtils.d("插屏内广告 showFlowInfo 超时未加载成功，展示banner");
                        if (countTimer != null) {
                            countTimer.cancel();
                        }
                        showBanner(mCurrentActivity);

                    }

                    @Override
                    public void doNext(long number) {
                    }
                });
            }

            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                LogUtils.d("插屏内广告 showFlowInfo onAdShowFailed");
                showBanner(mCurrentActivity);
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                if (countTimer != null) {
                    countTimer.cancel();
                }
                // Re-reads the activity reference when the callback fires, shadowing the one
                // captured at request time.
                Activity mCurrentActivity = mActivity.get();
                if (mCurrentActivity == null || mCurrentActivity.isFinishing() || mCurrentActivity.isDestroyed()) {
                    remove();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long loc) {
                // Closing the feed ad removes the whole window; it does not fall back to the
                // banner.
                remove();
            }

            @Override
            public void onReward(long num) {

            }

            @Override
            public void onAdPlayError() {
                remove();
            }

            @Override
            public void onAdPlayComplete() {
            }
        });
    }
}
