/*
 * Base for ad-carrying dialogs. The constructor inflates a shell layout with a close area, two
 * feed-ad containers and a content frame, and places the subclass layout in that frame. onCreate
 * runs the subclass init hooks, bumps a risk-refresh counter and decides how the close button
 * appears. show() then requests a real-time info-flow ad into the top or bottom container; once
 * the ad is shown, the 3-second grace timer is cancelled and the close countdown starts. Clicks on
 * the close area dismiss only when no countdown is pending or a custom close layout is used, and
 * dismiss() tears down both containers, the event subscription and the timer.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventSubscriber;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getLayoutId (or getLayoutView), initView and initListener. The boolean hooks
 * below default to enabling the close button, the top-right close, the banner and the spacer
 * views, with the banner on top.
 */
public abstract class AdDialog extends BaseDialog {

    private static final String TAG = "puppy";
    /**
     * Grace timer created in onCreate, cancelled in onAdShown and cancelled and nulled in dismiss,
     * which is why both places check it for null.
     */
    private RxTimerUtils timerUtils;
    /**
     * Held weakly; show() refuses to display once the activity has been collected, destroyed or is
     * finishing.
     */
    public WeakReference<Activity> mActivity;
    //dialog初始时，自动关闭按钮本身设置的延迟时间
    public long afterTime;
    /**
     * Set to afterTime when the close countdown starts and back to 0 when it completes. The close
     * click dismisses only while this is 0 or below (or a custom close layout is used), and since
     * it starts at 0 the close works before any countdown.
     */
    public long trueAfterTime;
    /**
     * True only after the close countdown has finished; each tick sets it back to false and
     * dismiss clears it. onAdShown reads it to show the close button directly instead of
     * restarting the countdown.
     */
    private boolean isCountDown;
    /**
     * When set through setAutoClose, the dialog dismisses itself as the close countdown completes,
     * provided its content is still attached.
     */
    private boolean isAutoClose;
    private boolean isCancelDelayShow;
    private final boolean isAutoDialog;

    private View mContentView;
    private LinearLayout mAdContainer;
    private LinearLayout mAdContainer2;
    private View mViewInterval1;
    private View mViewInterval2;
    private View mViewInterval3;
    public View mDialogView;
    public RelativeLayout mRlClose;
    public ImageView mIvClose;
    public TextView mTvTimeTip;
    public FrameLayout mFlDialog;
    public LottieAnimationView lottieAnimationView;
    private boolean isAdLoaded;
    public OnAdListener onAdListener;

    public AdDialog(Activity activity) {
        this(activity, 3000);
    }

    public AdDialog(Activity activity, long afterTime) {
        this(activity, afterTime, false);
    }

    public AdDialog(Activity activity, long afterTime, boolean isAutoDialog) {
        super(activity);
        this.isAutoDialog = isAutoDialog;
        mActivity = new WeakReference<>(activity);
        this.afterTime = afterTime;
        trueAfterTime = 0;
        initBaseView();
    }

    /**
     * Looks up views in the inflated shell, which includes the subclass layout in mFlDialog, so
     * subclasses can use it from initView. It reads mContentView, so it only works after
     * initBaseView has run.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * Runs inside the constructor, so the overridable hooks called here (hasInterval,
     * getCloseLayout, getCloseDrawable, getLayoutView, getLayoutId) execute before any subclass
     * field initializers have run.
     */
    private void initBaseView() {
        mContentView = View.inflate(mActivity.get(), R.layout.dialog_ad_layout, null);
        setContentView(mContentView);
        mAdContainer = mContentView.findViewById(R.id.ad_container);
        mAdContainer2 = mContentView.findViewById(R.id.ad_container2);
        lottieAnimationView = mContentView.findViewById(R.id.d_animation_view);
        mFlDialog = mContentView.findViewById(R.id.fl_dialog);
        mIvClose = mContentView.findViewById(R.id.iv_base_dialog_close);
        mTvTimeTip = mContentView.findViewById(R.id.tv_time_tip);
        mRlClose = mContentView.findViewById(R.id.rl_close);
        mViewInterval1 = mContentView.findViewById(R.id.view_interval_1);
        mViewInterval2 = mContentView.findViewById(R.id.view_interval_2);
        mViewInterval3 = mContentView.findViewById(R.id.view_interval_3);
        if (!hasInterval()) {
            mViewInterval1.setVisibility(View.GONE);
            mViewInterval2.setVisibility(View.GONE);
            mViewInterval3.setVisibility(View.GONE);
        }

        // A custom close layout replaces the stock icon and time tip and is stretched to full
        // width inside mRlClose. When mRlClose sits in a LinearLayout its top margin is dropped.
        if (getCloseLayout() != 0) {
            mIvClose.setVisibility(View.GONE);
            mTvTimeTip.setVisibility(View.GONE);
            View mLlTopRoot = View.inflate(mActivity.get(), getCloseLayout(), null);
            if(mRlClose.getLayoutParams() instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams)mRlClose.getLayoutParams()).topMargin = 0;
            }
            mRlClose.addView(mLlTopRoot, new RelativeLayout.LayoutParams(-1, -2));

        }

        Drawable closeDrawable = getCloseDrawable();
        if (closeDrawable != null){
            mIvClose.setBackground(closeDrawable);
        }
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "trueAfterTime"+trueAfterTime);
                // With a custom close layout the click always dismisses; otherwise it is ignored
                // while a countdown is running (trueAfterTime > 0).
                if (trueAfterTime <= 0 || getCloseLayout() != 0) {
                    dismiss();
                }
            }
        });
        // getLayoutView takes precedence; the getLayoutId resource is inflated only when it
        // returns null.
        if (getLayoutView() == null){
            mDialogView = View.inflate(mActivity.get(), getLayoutId(), null);
        }else {
            mDialogView = getLayoutView();
        }
        // Leaves the content frame empty when neither hook yields a view.
        if (mDialogView == null)
            return;
        mFlDialog.addView(mDialogView);
    }

    public View getLayoutView() {
        return null;
    }

    /**
     * 方便设置底部图标
     */
    public int getCloseLayout() {
        return 0;
    }

    public Drawable getCloseDrawable(){
        return null;
    }
    /**
     * dialog内容区域的布局
     */
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public void initData() {

    }


    /**
     * 设置广告监听
     */
    public void setOnAdListener(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    /**
     * Receives the remaining seconds on each tick of the close countdown, and 0 whenever the close
     * button becomes usable.
     */
    public interface OnAdListener {
        void onCountDown(long time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Dispatcher.getInstance().isRegistered(this)) Dispatcher.getInstance().register(this);
        timerUtils = RxTimerUtils.get();
        initView();
        initData();
        initListener();
        updateBlackInfo();
        checkAdStatus();
        // Every dismissal passes the activity to DialogApi.showActivityChap.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showActivityChap(mActivity.get());
            }
        });
    }

    /**
     * Picks one of four close-button paths. First, with a custom close layout, or with the delay
     * turned off in config and closing enabled, the close is shown at once. Second, if closing is
     * disabled or afterTime <= 0, the listener gets 0 and the close is shown only when afterTime
     * <= 0. Third, if flow info is banned or ads are blacklisted, the countdown starts without
     * waiting for an ad. Otherwise startCountDown waits 3 seconds, which is the path for the
     * default afterTime of 3000 with the delay on and no ban.
     */
    private void checkAdStatus() {
        if (getCloseLayout() != 0 || (!isdelaypopupbutton() && closeEnable())) {
            mRlClose.setVisibility(View.VISIBLE);
            mIvClose.setImageResource(R.drawable.ic_dialog_close);
            if (onAdListener != null) {
                onAdListener.onCountDown(0);
            }
            mTvTimeTip.setVisibility(View.GONE);
        } else {
            if (!closeEnable() || afterTime <= 0) {
                if (onAdListener != null) {
                    onAdListener.onCountDown(0);
                }
                if (afterTime <= 0) {
                    mRlClose.setVisibility(View.VISIBLE);
                    mIvClose.setImageResource(R.drawable.ic_dialog_close);
                    mTvTimeTip.setVisibility(View.GONE);
                }
            } else {
                if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
                    initShowCloseTimer();
                } else {
                    startCountDown();
                }
            }

        }
    }

    /**
     * 动态配置未下发或开启了延迟弹出关闭按钮时返回 true
     */
    private boolean isdelaypopupbutton() {
        NewDynamicConfig mDynamic = DynamicManager.getInstance().getDynamic();
        return mDynamic == null || mDynamic.getBase() == null || mDynamic.getBase().getIsdelaypopupbutton() == 1;
    }

    /**
     * Starts the visible close countdown and is reached from checkAdStatus, after the grace
     * period, or from onAdShown. With afterTime 5000 it shows "5", updates the tip with time/1000
     * on each tick, and on completion switches to the plain close icon, zeroes trueAfterTime and
     * reports 0.
     */
    public void initShowCloseTimer() {
        // A custom close layout skips the countdown entirely and shows the close area at once.
        if (getCloseLayout() != 0) {
            mRlClose.setVisibility(View.VISIBLE);
            mIvClose.setImageResource(R.drawable.ic_dialog_close);
            if (onAdListener != null) {
                onAdListener.onCountDown(0);
            }
            mTvTimeTip.setVisibility(View.GONE);
            return;
        }
        if (closeEnable() && afterTime > 0) {
            mIvClose.setImageResource(R.drawable.ic_dialog_close_num);
            mTvTimeTip.setText(String.valueOf(afterTime / 1000));
            mTvTimeTip.setVisibility(View.VISIBLE);
            trueAfterTime = afterTime;
            // With top-right close disabled the area stays INVISIBLE, keeping its space in the
            // layout, until the countdown completes.
            if (rightUpcloseEnable() == false) {
                mRlClose.setVisibility(View.INVISIBLE);
            } else {
                mRlClose.setVisibility(View.VISIBLE);
            }
            RxTimerUtils.get().countdown(afterTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    mTvTimeTip.setText(String.valueOf(time / 1000));
                    if (onAdListener != null) {
                        onAdListener.onCountDown(time / 1000);
                    }
                    isCountDown = false;
                }

                @Override
                public void onComplete() {
                    trueAfterTime = 0;
                    isCountDown = true;
                    mIvClose.setImageResource(R.drawable.ic_dialog_close);
                    if (onAdListener != null) {
                        onAdListener.onCountDown(0);
                    }
                    mRlClose.setVisibility(View.VISIBLE);
                    mTvTimeTip.setVisibility(View.GONE);
                    // The attachment check avoids dismissing a dialog whose window is already
                    // gone.
                    if (isAutoClose && mContentView.isAttachedToWindow()) {
                        dismiss();
                    }
                }
            });
        } else {
            if (onAdListener != null) {
                onAdListener.onCountDown(0);
            }
            // Reached only when closing is disabled or afterTime <= 0, and the close button is
            // made visible only in the latter case.
            if (afterTime <= 0) {
                mRlClose.setVisibility(View.VISIBLE);
                mIvClose.setImageResource(R.drawable.ic_dialog_close);
                mTvTimeTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A fixed 3-second grace period for the feed ad. If onAdShown has not cancelled timerUtils by
     * then, the close countdown starts anyway.
     */
    private void startCountDown() {
        timerUtils.countdown(3000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long time) {

            }

            @Override
            public void onComplete() {
                initShowCloseTimer();
            }
        });
    }


    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        if (event instanceof String) {
            if ("hideRecommendedNodes".equals(event)) {
                dismiss();
            }
        }
    }

    public boolean closeEnable() {
        return true;
    }

    public boolean rightUpcloseEnable() {
        return true;
    }

    public void setAutoClose(boolean autoClose) {
        isAutoClose = autoClose;
    }

    /**
     * Runs after each show(). It is skipped when banners are disabled or when the close-button
     * delay is off in config, so the banner is only requested when the delayed close applies. Both
     * containers and the first spacer stay hidden until onAdLoaded reveals the chosen one.
     */
    private void showFlowInfo() {
        if (!bannerEnable()) return;
        if (!isdelaypopupbutton()) return;
        mAdContainer.setVisibility(View.GONE);
        mAdContainer2.setVisibility(View.GONE);
        mViewInterval1.setVisibility(View.GONE);
        //重构之前慎重！！！！
        final ViewGroup finalAdContainer = this.bannerBottom() ? mAdContainer2 : mAdContainer;
        // Without the ad config or base config no ad is requested, and the grace timer alone then
        // drives the close countdown.
        if (AdConfig.mAdConfigBean == null || ContentConfig.mBaseFinalBean == null) {
            return;
        }
        QuickManager.INSTANCE.showRealTimeInfoFlow(mActivity.get(), finalAdContainer, AdConfig.mAdConfigBean.getFeedSelfID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPopbottomad(), 2, null, 0.78f, false, new OnHzAdListener() {
                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                    }

                    @Override
                    public void onAdLoaded() {
                        if(hasInterval()){
                            mViewInterval1.setVisibility(View.VISIBLE);
                            mViewInterval2.setVisibility(View.VISIBLE);
                        }
                        finalAdContainer.setVisibility(View.VISIBLE);
                        // A bottom banner also moves the whole dialog window to the bottom of the
                        // screen.
                        if (bannerBottom()) {
                            Window window = getWindow();
                            if (window != null) {
                                window.setGravity(Gravity.BOTTOM);
                            }
                        }
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        // Cancelling the grace timer stops startCountDown from launching another
                        // close countdown after this one.
                        if (timerUtils != null) {
                            timerUtils.cancel();
                        }
                        // If a countdown already finished, the close button is simply shown;
                        // otherwise the close countdown is started here.
                        if (isCountDown) {
                            mRlClose.setVisibility(View.VISIBLE);
                            mIvClose.setImageResource(R.drawable.ic_dialog_close);
                            if (onAdListener != null) {
                                onAdListener.onCountDown(0);
                            }
                            mTvTimeTip.setVisibility(View.GONE);
                        } else {
                            initShowCloseTimer();
                        }
                        LinearLayout.LayoutParams layoutParams;
                        // Self-rendered ads get full width and wrapped height and show the third
                        // spacer. Otherwise, width < 1 gives 78% of the screen width with wrapped
                        // height (1080 px gives 842 px). Any other width gives full width and a
                        // height of 0.3416… of the screen width (1080 px gives 369 px).
                        // bannerBottom overrides both of these to full width and wrapped height.
                        if (wzAdInfo.isSelfRender()) {
                            mViewInterval3.setVisibility(View.VISIBLE);
                            layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        } else {
                            if (width < 1) {
                                int width = (int) (ScreenUtils.getScreenWidth() * 0.78);
                                layoutParams = new LinearLayout.LayoutParams(
                                        width,
                                        -2
                                );
                                if (bannerBottom()) {
                                    layoutParams = new LinearLayout.LayoutParams(
                                            -1,
                                            -2
                                    );
                                }
                            } else {
                                layoutParams = new LinearLayout.LayoutParams(
                                        -1,
                                        (int) (ScreenUtils.getScreenWidth() * 0.3416666666666667)
                                );
                                if (bannerBottom()) {
                                    layoutParams = new LinearLayout.LayoutParams(
                                            -1,
                                            -2
                                    );
                                }
                            }
                        }
                        finalAdContainer.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onReward(long time) {

                    }

                    @Override
                    public void onAdClosed(long showCloseTime) {

                    }

                    @Override
                    public void onAdPlayComplete() {

                    }

                    @Override
                    public void onAdPlayError() {

                    }
                });
    }


    public void cancelDelayShow() {
        isCancelDelayShow = true;
    }

    public boolean bannerEnable() {
        return true;
    }

    public boolean bannerBottom() {
        return false;
    }

    public boolean hasInterval() {
        return true;
    }

    @Override
    public void show() {
        // No-op once the activity has been collected, destroyed or is finishing; the ad is
        // requested only after the dialog has been shown.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing())
            return;
        super.show();
        showFlowInfo();
    }

    @Override
    public void dismiss() {
        QuickManager manager = QuickManager.INSTANCE;
        manager.destroyInfoFlow(mAdContainer);
        manager.destroyInfoFlow(mAdContainer2);
        if (Dispatcher.getInstance().isRegistered(this))
            Dispatcher.getInstance().unregister(this);
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
        isCountDown = false;
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) mActivity.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    /**
     * Counts dialog openings in the shared JwRiskManager.openDialogCount. When the count reaches
     * the configured updatapopupnum, risk data is fetched again and the counter reset; with
     * updatapopupnum 3, the third onCreate triggers getRiskData and resets it to 0. A missing
     * config or a value of 0 or less leaves the counter untouched.
     */
    public void updateBlackInfo() {
        NewDynamicConfig mDynamic = DynamicManager.getInstance().getDynamic();
        if (mDynamic != null) {
            if (mDynamic.getRiskControl() != null && mDynamic.getRiskControl().getAntibrushupdata() != null) {
                if (mDynamic.getRiskControl().getAntibrushupdata().getUpdatapopupnum() > 0) {
                    JwRiskManager.getInstance().openDialogCount++;

                    long updatapopupnum = mDynamic.getRiskControl().getAntibrushupdata().getUpdatapopupnum();
                    LogUtils.d("弹窗打开了" + JwRiskManager.getInstance().openDialogCount + "次,配置次数" + updatapopupnum);
                    if (JwRiskManager.getInstance().openDialogCount >= updatapopupnum) {
                        JwRiskManager.getInstance().getRiskData();
                        JwRiskManager.getInstance().openDialogCount = 0;
                        LogUtils.d("点击次数达到要求，更新接口");
                    }
                }
            }

        }

    }


}
