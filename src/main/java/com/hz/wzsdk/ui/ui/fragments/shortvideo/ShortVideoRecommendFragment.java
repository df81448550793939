/*
 * Hosts a vertical short-drama feed built from the DJX SDK inside a fragment, adding an auto-play
 * countdown, interstitial triggers and a first-use guide. initView reads the remote dynamic config
 * into fields, then builds the draw widget, whose play callback reads those fields on every video
 * start. Each play either opens an interstitial or reports the play and starts the countdown,
 * which shares autoPlayTimer with onPause and onDestroy. Visibility callbacks pass the fragment's
 * visible state to the widget's own fragment, and string events from AppEventBus toggle the task
 * button and the guide.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoRecommendView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.presenter.shortvideo.ShortVideoRecommendPresenter;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.Map;

public class ShortVideoRecommendFragment extends BaseCoreFragment implements IShortVideoRecommendView {
    /**
     * Injected by the base class through the annotation; used to report each play and to request
     * the task list.
     */
    @InjectPresenter
    public ShortVideoRecommendPresenter presenter;

    private CommonOneBtnDialog commonBtnDialog;

    /**
     * The widget's fragment placed into video_layout; kept so onDestroy can remove it from the
     * activity's fragment manager.
     */
    private Fragment mDrawFragment;
    private TextView tvVideoOpenTask;
    private ShapeTextView tvVideoAutoPlayCountdown;
    /**
     * Passed as the second argument to DJXDramaDetailConfig.obtain, together with MODE_COMMON.
     */
    private int freeSet = 2;
    private ImageView ivShortVideoGuide;
    /**
     * Created in initView and cancelled whenever the fragment becomes invisible.
     */
    private RxTimerUtils taskCountTimer;
    /**
     * Created lazily by the first play callback, so it is null until a video has started and again
     * after onDestroy.
     */
    private RxTimerUtils autoPlayTimer;
    private int poptaskvaluetime;
    /**
     * Treated as milliseconds: the countdown label divides it by 1000 to show seconds.
     */
    private int autotytime;
    private LottieAnimationView lav;
    /**
     * Play-count trigger for interstitials; zero or less disables it.
     */
    private int tvinformationnumber;
    /**
     * Millisecond gap since the last interstitial closed, after which the next play opens another
     * one; zero or less disables it.
     */
    private long tvintervaltime;
    /**
     * Plays counted since the last interstitial, reset to zero when one opens.
     */
    private int insideAdCount = 0;
    private IDJXWidget dramaHome;


    /**
     * Each field keeps its previous value (zero by default) when any link of its config chain is
     * null, which turns the matching feature off.
     */
    private void getShortVideoDym() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = dynamic.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getTvdrawInformation() != null) {
            autotytime = dynamic.getAdcontrol().getTvdrawInformation().getAutotytime();
        }
    }


    @Override
    public void initData() {
    }

    /**
     * Builds the detail config and draw params, creates the widget and swaps its fragment into
     * video_layout; if the factory returns null, nothing is attached and dramaHome stays null.
     */
    private void initDrawWidget() {
        DJXDramaDetailConfig detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON
                , freeSet, new IDJXDramaUnlockListener() {
                    @Override
                    public void showCustomAd(@NonNull DJXDrama drama, @NonNull CustomAdCallback callback) {

                    }

                    @Override
                    public void unlockFlowEnd(@NonNull DJXDrama drama, @Nullable UnlockErrorStatus errorStatus, @Nullable Map<String, ?> extra) {

                    }

                    @Override
                    public void unlockFlowStart(@NonNull DJXDrama drama, @NonNull UnlockCallback callback, @Nullable Map<String, ?> extra) {

                    }
                });

        //创建Widget参数
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideClose(true, null)
                .hideLikeButton(true)
                .hideFavorButton(true)
                .detailConfig(detailConfig)
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, final DJXDrama drama, int enterFrom) {
                        // Opens the play route with the key "id-index-total"; for example, drama
                        // 12, episode 3 of 80 gives "12-3-80".
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY", drama.id + "-" + drama.index + "-" + drama.total);

                    }
                })
                .listener(new IDJXDrawListener() {
                    @Override
                    public void onDJXVideoPlay(Map<String, Object> map) {
                        super.onDJXVideoPlay(map);
                        try {
                            // Any running countdown is stopped so each new video starts its own;
                            // on the first play the timer is created instead.
                            if (autoPlayTimer != null) {
                                autoPlayTimer.cancel();
                            } else {
                                autoPlayTimer = RxTimerUtils.get();
                            }
                            tvVideoAutoPlayCountdown.setVisibility(View.GONE);
                            // Incremented before the check, so with tvinformationnumber = 3 the
                            // fourth play makes the count 4 > 3 and opens an interstitial.
                            insideAdCount++;
                            // Either trigger is enough, but only while none of the risk and
                            // blacklist flags bans ads. With tvintervaltime = 60000, a play more
                            // than a minute after the last interstitial closed opens a new one.
                            if ((tvintervaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime > tvintervaltime ||
                                    tvinformationnumber > 0 && insideAdCount > tvinformationnumber) &&
                                    !JwRiskManager.getInstance().isBanInterstitial() && !JwRiskManager.getInstance().isBanDraw() && !BlackListManager.getInstance().isBanAd()) {
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                                AppEventBus.getInstance().post("hide_short_video_float");
                                // Returning here skips the report and the countdown for this play,
                                // and the count starts again from zero.
                                insideAdCount = 0;
                                return;
                            }
                            if (map != null) {
                                // The map values are unboxed directly, so a missing or differently
                                // typed key throws; the catch below absorbs it and the report and
                                // countdown are skipped.
                                long dramaId = (long) map.get("drama_id");
                                String dramaTitle = (String) map.get("title");
                                String type = (String) map.get("type");
                                int action = (int) map.get("status");
                                int episodeIndex = (int) map.get("index");
                                int episodeTotal = (int) map.get("total");
                                presenter.shortVideoReport(dramaId, dramaTitle, type, action, episodeIndex, episodeTotal, 1);
                                shortVideoAutoPlay(dramaId, episodeIndex, episodeTotal);
                            }
                            // A play can start while this fragment is hidden, so the widget's
                            // fragment is again told it is not visible to the user.
                            if (!isSupportVisible() && dramaHome != null) {
                                dramaHome.getFragment().setUserVisibleHint(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDJXVideoOver(Map<String, Object> map) {
                        super.onDJXVideoOver(map);
                    }
                });
        dramaHome = DJXSdk.factory().createDraw(params);
        if (dramaHome == null) {
            return;
        }
        mDrawFragment = dramaHome.getFragment();
        //Widget不为null，此处动态获取fragment
        _mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.video_layout, mDrawFragment).commitAllowingStateLoss();
    }


    /**
     * Runs only when poptaskvaluetime is positive and relies on taskCountTimer already being
     * created by initView.
     */
    private void setTaskCountTimer() {
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    // The result arrives through onTaskListResult or onTaskListResultFail.
                    presenter.getTaskList(0, 2);
                }
            });
        }
    }


    /**
     * Needs autoPlayTimer to exist; it is only called from the play callback, which creates the
     * timer first.
     */
    private void shortVideoAutoPlay(final long dramaId, final int index, final int total) {
        if (autotytime > 0) {
            // Shows whole seconds before the first tick; autotytime = 5000 gives 5, while 1500
            // shows 1 because of integer division.
            tvVideoAutoPlayCountdown.setText(String.format("%s秒后自动追剧", autotytime / 1000));
            autoPlayTimer.countdown(autotytime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Shown on each tick rather than at the start, so the label only appears once
                    // the countdown is running.
                    tvVideoAutoPlayCountdown.setVisibility(View.VISIBLE);
                    tvVideoAutoPlayCountdown.setText(String.format("%s秒后自动追剧", number / 1000));

                }

                @Override
                public void onComplete() {
                    tvVideoAutoPlayCountdown.setVisibility(View.GONE);
                    // Uses the same "id-index-total" key as onEnter, so the current drama opens in
                    // the player when the countdown ends.
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY", dramaId + "-" + index + "-" + total);
                }
            });
        }
    }

    /**
     * Two stored flags decide the state. If the guide was dismissed, the image hides and the
     * Lottie view appears after 1500 ms. Otherwise the guide image shows only if the float guide
     * has already been shown, and the Lottie view stays hidden.
     */
    private void showGuideNext() {
        if (SPUtils.getBoolean("is_short_video_guide_showed", false)) {
            ivShortVideoGuide.setVisibility(View.GONE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    lav.setVisibility(View.VISIBLE);
                }
            }, 1500);
        } else {
            if (SPUtils.getBoolean("is_short_video_guide_float_showed", false)) {
                ivShortVideoGuide.setVisibility(View.VISIBLE);
            } else {
                ivShortVideoGuide.setVisibility(View.GONE);
            }
            lav.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before the first play, since the timer does not exist yet.
     */
    public void hideAutoPlayCountdown() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            tvVideoAutoPlayCountdown.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        tvVideoOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the home route and the stat are not fired twice.
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                // The stat is recorded with the enum's key and location after opening the route.
                DelayPutStatHelper.DelayPutStatMnum startTaskClick = DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page;
                DelayPutStatHelper.get().putStat(startTaskClick.key, startTaskClick.loc, true);
            }
        });
        ivShortVideoGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShortVideoGuide.setVisibility(View.GONE);
                // Saves the dismissal so later calls to showGuideNext take the dismissed branch.
                SPUtils.putBoolean("is_short_video_guide_showed", true);
                lav.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_recommend;
    }

    @Override
    public void initView() {
        tvVideoOpenTask = findViewById(R.id.tv_video_open_task);
        ivShortVideoGuide = findViewById(R.id.iv_short_video_guide);
        tvVideoAutoPlayCountdown = findViewById(R.id.tv_video_auto_play_countdown);
        lav = findViewById(R.id.lav);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getTvintestinal() != null) {
            tvinformationnumber = dynamic.getAdcontrol().getTvintestinal().getTvintestinalnumber();
            tvintervaltime = dynamic.getAdcontrol().getTvintestinal().getTvintestinaltime();
        }
        // Created here so setTaskCountTimer and onSupportInvisible have a timer to use.
        taskCountTimer = RxTimerUtils.get();
        getShortVideoDym();
        initDrawWidget();
        showGuideNext();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().post("hide_short_video_float");
        UiApi.getInstance().removeShortVideoFloat();
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
        if (mDrawFragment != null && mDrawFragment.isAdded()) {
            _mActivity.getSupportFragmentManager().beginTransaction().remove(mDrawFragment).commitAllowingStateLoss();
        }
        mDrawFragment = null;
        if (dramaHome != null) {
            dramaHome.destroy();
            dramaHome = null;
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof String) {
            String eventStr = (String) object;
            if (TextUtils.equals(eventStr, "showStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(eventStr, "hideStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.GONE);
            } else if (TextUtils.equals(eventStr, "show_short_video_guide_next")) {
                showGuideNext();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideAutoPlayCountdown();
    }
    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppEventBus.getInstance().post("show_short_video_float");
            }
        }, 1500);
        if (dramaHome != null) {
            dramaHome.getFragment().setUserVisibleHint(true);
        }
    }

    @Override
    public void onTaskListResult(TaskMainBean bean, int isGet) {

    }

    @Override
    public void onTaskListResultFail(String str) {
        ToastUtils.toast(str);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (taskCountTimer != null)
            taskCountTimer.cancel();
        if (dramaHome != null) {
            dramaHome.getFragment().setUserVisibleHint(false);
        }
    }
}
