/*
 * Runs a guess-the-song quiz on top of a vertical video feed: a draw widget from DPSdk in quiz
 * mode is placed into video_layout, and each of its pages gets a two-option answer view built
 * here. Answer clicks, the wrong-answer dialogs and the revive-ad flow move the feed forward by
 * raising mPos and pageCount together and then calling setCurrentPage. onDPPageChange tracks the
 * furthest page reached and may launch an interstitial. answerMap keeps the correct option per
 * position, so after an idle countdown a Lottie guide animation points at that option. Around the
 * feed, the fragment rotates a feed ad, shows a bottom banner and drives a floating ball whose
 * one-time guide image is remembered in SPUtils; the visibility callbacks and onDestroy start and
 * stop these pieces.
 */
package com.hz.wzsdk.ui.ui.fragments.songs;

import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.IDPWidget;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoDetailView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.presenter.shortvideo.ShortVideoDetailPresenter;
import com.hz.wzsdk.ui.ui.dialog.LuckyDialog;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IShortVideoDetailView so the injected presenter can report task-list results back; of
 * those callbacks only onTaskListResultFail acts, by showing a toast.
 */
public class GuessingSongsFragment extends BaseCoreFragment implements IShortVideoDetailView {

    /**
     * Used only in setTaskCountTimer, which asks it for the task list with arguments 0 and 2 once
     * the countdown ends.
     */
    @InjectPresenter
    public ShortVideoDetailPresenter presenter;

    /**
     * Stays null until initDrawWidget runs, and also if the factory returns null; the code that
     * drives it checks for null first.
     */
    private IDPWidget mIDPWidget;
    /**
     * Kept so onDestroy can remove it, because it is added to the activity's fragment manager
     * rather than to this fragment's own children.
     */
    private Fragment mDrawFragment;
    //短视频浮球
    private ShortVideoFloatBallView mShortVideoFloat;

    private FrameLayout videoLayout;
    /**
     * Read from the tvintestinal config. When it is above 0, an interstitial check also fires once
     * the time since VideoInterstitialFragment.interstitialCloseTime exceeds it.
     */
    private long cgintervaltime;
    /**
     * videoCount counts page changes since the last interstitial check fired. mUserPos is the
     * furthest page reached. continuousNum is the current streak of right answers.
     */
    private int videoCount = 0, mUserPos, continuousNum = 0;
    /**
     * Shown or hidden by the showStartTaskBtn and hideStartTaskBtn events in onEvent; its click
     * opens the JW_HOME entry.
     */
    private TextView tvVideoOpenTask;
    private CommonOneBtnDialog commonBtnDialog;
    /**
     * taskCountTimer is created in initView and must exist before onSupportInvisible, which
     * cancels it with no null check; infoTimer is replaced on every showFlowInfoAd call.
     */
    private RxTimerUtils taskCountTimer,infoTimer;
    /**
     * A value of 0 or below makes setTaskCountTimer do nothing.
     */
    private int poptaskvaluetime;
    /**
     * Set after any wrong answer and cleared by a right one. A second wrong answer in a row skips
     * the revive offer and shows the plain continue dialog instead.
     */
    private boolean isAgainFail = false;

    /**
     * pageCount starts at -1, so the first quiz bind on page 0 passes the pageCount + 1 == mPos
     * test in onQuizBindData. mPos is the page currently shown and moves both ways.
     */
    private int pageCount = -1, mPos;
    /**
     * The number of page changes allowed before an interstitial check fires; 0 turns off this
     * count condition.
     */
    private int videoNumMath;
    /**
     * showAdTimer repeats the feed ad. touchTimer is the idle countdown after which a guide
     * animation may appear.
     */
    private RxTimerUtils showAdTimer, touchTimer;//定时器
    /**
     * lavGuide1 points at option 0 and lavGuide2 at option 1; touchTimer shows at most one of
     * them.
     */
    private LottieAnimationView lavGuide1, lavGuide2;
    /**
     * The whole feed-ad area; it is hidden on any ban, load or show failure, close or play error.
     */
    private RelativeLayout rlAdContainer;
    private FrameLayout flAdContainer;
    private ImageView ivCloseAd;
    /**
     * The key under which onQuizBindData stores an answer while on pages after 0, and the cap for
     * the index counter while on page 0.
     */
    private int mPosFast;

    //广告容器
    private FrameLayout flAdBannerContainer;
    private boolean isShowTaskDialog = false;
    /**
     * The float-ball guide image; hidden for good once either it or the float ball is tapped.
     */
    private ImageView ivShortVideoGuide;

    //每个位置的正确答案，999 表示已作答
    private Map<String, Integer> answerMap = new HashMap<>();

    /**
     * Each config group is read only when its whole chain is non-null; otherwise the fields keep
     * their earlier values, which start at 0. Called from initView and again each time an
     * interstitial check fires, so changed thresholds apply to the next round.
     */
    private void getShortVideoDym() {
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null
                && newDynamicConfig.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = newDynamicConfig.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }
        if (newDynamicConfig != null && newDynamicConfig.getAdcontrol() != null
                && newDynamicConfig.getAdcontrol().getTvintestinal() != null) {
            videoNumMath = newDynamicConfig.getAdcontrol().getTvintestinal().getTvintestinalnumber();
            cgintervaltime = newDynamicConfig.getAdcontrol().getTvintestinal().getTvintestinaltime();
        }
    }

    /**
     * Offers a revive after a first wrong answer. The widget fragment's user-visible hint is
     * cleared while the dialog is up and set back to true by whichever path later advances or
     * revives. The main button leads to reviveAd; the close button, wired through dismissDialog,
     * ends the streak and advances.
     */
    private void guessFail() {
        if (mIDPWidget != null) {
            mIDPWidget.getFragment().setUserVisibleHint(false);
        }
        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity,
                "猜错了哦", "连对中断了，点击复活再猜一次",
                0, "点击复活", R.drawable.ic_guess_songs_error);
        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                commonOneBtnDialog.dismiss();
                reviveAd();
            }
        });
        // Queued through DialogQueueManager rather than shown directly, so it waits its turn
        // behind other queued dialogs.
        DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
        dismissDialog(commonOneBtnDialog);
    }


    private void initDrawWidget() {
        // The listener below supplies the quiz view, records answers and drives paging; all page
        // movement in this fragment goes through the returned widget.
        mIDPWidget = DPSdk.factory()
                .createDraw(
                        DPWidgetDrawParams.obtain()
                                .quizMode(1)//设置挑战答题
                                .titleTopMargin(46)//设置标题顶部到屏幕顶部的距离
                                .hideClose(false, v -> {
                                    // The widget's own close button pops this fragment off the
                                    // stack.
                                    pop();
                                })//不隐藏关闭按钮，点击关闭时退出页面
                                .hideChannelName(true)//是否隐藏顶部频道名称
                                .enableRefresh(false)// 设置是否开启刷新，false表示关闭
                                .hideFollow(true)
                                .listener(new IDPDrawListener() {

                                    @Override
                                    public void onDPPageChange(int position, Map<String, Object> map) {
                                        // A null map skips the whole callback, so that change
                                        // neither counts toward pageCount nor toward videoCount.
                                        if (map == null){
                                            return;
                                        }
                                        // A page counts only when it goes past both the furthest
                                        // page reached and the current position. After an answer click
                                        // sets mPos to 3 and calls setCurrentPage(3), the callback
                                        // for 3 is not past mPos, so pageCount, already raised by
                                        // the click, is not raised twice.
                                        if (position > mUserPos){
                                            if (position > mPos){
                                                //去重复
                                                pageCount++;
                                            }
                                            // mUserPos only grows, while mPos follows every
                                            // change. For example, with mUserPos 5, swiping back
                                            // to 4 and forward to 5 again leaves pageCount
                                            // unchanged.
                                            mUserPos = position;
                                        }
                                        mPos = position;
                                        LogUtils.d("onDPPageChange: " + position + ", map = " + map);
                                        // Any page change hides both guides and starts the idle
                                        // countdown again for the new page.
                                        lavGuide1.setVisibility(View.GONE);
                                        lavGuide2.setVisibility(View.GONE);
                                        touchTimer();
                                        // Counts every non-null change, backward swipes included.
                                        videoCount++;
                                        // With videoNumMath 5, the check fires on the sixth
                                        // counted change since the last reset, because videoCount
                                        // reaches 6, which is greater than 5. The time condition
                                        // is checked on every change independently of the count.
                                        if ((videoNumMath > 0 && videoCount > videoNumMath)
                                                || (cgintervaltime > 0 && (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) > cgintervaltime)) {
                                            videoCount = 0;
                                            getShortVideoDym();
                                            // Any of the three bans stops the launch, but
                                            // videoCount has already been reset, so counting
                                            // starts over either way.
                                            if (!BlackListManager.getInstance().isBanAd() && !JwRiskManager.getInstance().isBanDraw() && !JwRiskManager.getInstance().isBanInterstitial()) {
                                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                                            }
                                        }
                                    }


                                    @Override
                                    public void onDPVideoPlay(Map<String, Object> map) {
                                        LogUtils.d("onDPVideoPlay map = " + map.toString());
                                        // If playback starts while this fragment is not visible to
                                        // the user, the widget fragment's hint is cleared again.
                                        if (!isSupportVisible() && mIDPWidget != null) {
                                            mIDPWidget.getFragment().setUserVisibleHint(false);
                                        }
                                        // Guides are hidden whenever the map has no is_cap entry.
                                        if (map.get("is_cap") == null) {
                                            lavGuide1.setVisibility(View.GONE);
                                            lavGuide2.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onDPVideoOver(Map<String, Object> map) {
                                        LogUtils.d("onDPVideoOver map = " + map.toString());
                                    }


                                    @Override
                                    public View onCreateQuizView(ViewGroup parent) {
                                        // Inflated without attaching, so the returned view is what
                                        // the widget places into its own parent.
                                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_layout_quiz, parent, false);
                                        LogUtils.d("onCreateQuizView");
                                        return view;
                                    }

                                    /**
                                     * 答题信息输出
                                     */
                                    @Override
                                    public void onQuizBindData(View view, List<String> options, int answer, int lastAnswer, IDPQuizHandler interfaceDPQuizHandler, Map<String, Object> map) {
                                        super.onQuizBindData(view, options, answer, lastAnswer, interfaceDPQuizHandler, map);
                                        LogUtils.d("onQuizBindData: options:" + GsonUtils.toJson(options) + ", answer = " + answer + ", last answer = " + lastAnswer + ", isCap = " + map.get("is_cap"));
                                        // Answers are stored only while pageCount + 1 equals mPos.
                                        // Example: after swiping back from page 2 to page 1,
                                        // pageCount is 1 and mPos is 1, so binds there record
                                        // nothing.
                                        if (pageCount + 1 == mPos){

                                            //确认记录
                                            //如果是初次进入列表，使用第一个结果 mPos 为0
                                            if (mPos == 0){
                                                // On page 0, index counts stored entries and
                                                // mPosFast of 2 caps it. Successive binds fill key
                                                // "0" and then key "1" in bind order, and later
                                                // binds on page 0 add nothing.
                                                mPosFast = mPos + 2;
                                                if (!answerMap.containsKey(index + "") && index < mPosFast){
                                                    answerMap.put(String.valueOf(index),answer);
                                                    ++index;
                                                }
                                            } else {

                                                // On later pages the bound answer is stored one key
                                                // ahead of mPos and never overwrites an existing
                                                // entry. Example: at mPos 1 with pageCount 0 it goes
                                                // under key "2".
                                                mPosFast = mPos + 1;
                                                if (!answerMap.containsKey(mPosFast + "")) {
                                                    answerMap.put(String.valueOf(mPosFast), answer);
                                                }
                                            }

                                        }

                                        TextView tvOpt0 = (TextView) view.findViewById(R.id.quiz_option0);
                                        TextView tvOpt1 = (TextView) view.findViewById(R.id.quiz_option1);

                                        List<TextView> optionsList = new ArrayList<>();
                                        optionsList.add(tvOpt0);
                                        optionsList.add(tvOpt1);

                                        // Option views are in answer order, so the loop variable i
                                        // is the option index the widget's answer and lastAnswer
                                        // refer to.
                                        for (int i = 0; i < optionsList.size(); i++) {
                                            final int index = i;
                                            // Each option gets its own result background: the
                                            // success one if it is the right answer, the fail one
                                            // otherwise. The clicked option then shows whether the
                                            // pick was right.
                                            final boolean right = answer == i;
                                            int bgResId = right ? R.drawable.ic_guess_songs_success_bg : R.drawable.ic_guess_songs_fail_bg;
                                            TextView current = optionsList.get(i);
                                            current.setText(options.get(i));
                                            // All options are reset to the neutral background
                                            // here; the lastAnswer check at the end of the loop
                                            // marks an earlier pick again.
                                            current.setBackgroundResource(R.drawable.ic_guess_songs_btn_bg);
                                            current.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Writes 999 over this position's stored answer, so
                                                    // touchTimer shows no guide on a page already
                                                    // answered.
                                                    answerMap.put(String.valueOf(mPos),999);
                                                    lavGuide1.setVisibility(View.GONE);
                                                    lavGuide2.setVisibility(View.GONE);
                                                    // Cancelled so a countdown started before the click
                                                    // cannot bring a guide up after it.
                                                    if (touchTimer != null) {
                                                        touchTimer.cancel();
                                                    }
                                                    if (right) {
                                                        isAgainFail = false;
                                                        ++continuousNum;
                                                        if (mIDPWidget != null) {

                                                            // mPos and pageCount rise together, which keeps
                                                            // pageCount + 1 == mPos true, so the next page's
                                                            // bind is recorded.
                                                            mPos = mPos + 1;
                                                            pageCount++;
                                                            mIDPWidget.setCurrentPage(mPos);
                                                            mIDPWidget.getFragment().setUserVisibleHint(true);
                                                        }
                                                    } else {
                                                        // First wrong answer: revive offer through
                                                        // guessFail. Wrong again without a right answer in
                                                        // between: a dialog whose button and close both end
                                                        // the streak and advance one page.
                                                        if (!isAgainFail) {
                                                            guessFail();
                                                        } else {
                                                            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity,
                                                                    "又猜错了", "很遗憾，连对中断",
                                                                    0, "继续猜歌", R.drawable.ic_guess_songs_error);
                                                            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                                                @Override
                                                                public void onClickBtn() {
                                                                    commonOneBtnDialog.dismiss();
                                                                    continuousNum = 0;
                                                                    if (mIDPWidget != null) {

                                                                        mPos = mPos + 1;
                                                                        pageCount++;
                                                                        mIDPWidget.setCurrentPage(mPos);
                                                                        mIDPWidget.getFragment().setUserVisibleHint(true);
                                                                    }
                                                                }
                                                            });
                                                            DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
                                                            dismissDialog(commonOneBtnDialog);
                                                        }
                                                        // Set after both branches, so only a right answer
                                                        // clears it.
                                                        isAgainFail = true;
                                                    }
                                                    // Only the clicked option keeps a result background;
                                                    // every other option goes back to neutral.
                                                    for (TextView option : optionsList) {
                                                        option.setBackgroundResource(R.drawable.ic_guess_songs_btn_bg);
                                                    }
                                                    current.setBackgroundResource(bgResId);
                                                    // Reports the clicked option's index, using the
                                                    // final copy of i taken for the listener.
                                                    interfaceDPQuizHandler.reportResult(index);
                                                }
                                            });
                                            // Restores the result background on an option the user
                                            // picked in an earlier bind of this page.
                                            if (lastAnswer == i) {
                                                current.setBackgroundResource(bgResId);
                                            }

                                        }
                                    }

                                })
                );

        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of that change not being kept in the saved state.
        if (mIDPWidget != null) {
            mDrawFragment = mIDPWidget.getFragment();
            _mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.video_layout, mDrawFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
        getData();
        initDrawWidget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guessing_songs;
    }

    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }


    /**
     * Moves both guides up to the dp_140 and dp_84 margins while the banner is visible, and down
     * to dp_70 and dp_14 otherwise. Any exception, such as a cast failure on the layout params, is
     * caught and logged, and the margins stay unchanged.
     */
    private void isBannerShow() {
        try {
            //根据横幅广告是否显示调整引导动画的位置
            if (flAdBannerContainer.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) lavGuide1.getLayoutParams();
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lavGuide2.getLayoutParams();
                params1.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_140);
                params2.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_84);
                lavGuide1.setLayoutParams(params1);
                lavGuide2.setLayoutParams(params2);
            } else {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) lavGuide1.getLayoutParams();
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lavGuide2.getLayoutParams();
                params1.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_70);
                params2.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_14);
                lavGuide1.setLayoutParams(params1);
                lavGuide2.setLayoutParams(params2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 复活功能看广告
     */
    private void reviveAd() {
        // Ads run only when neither the blacklist nor the risk check bans video. Otherwise the
        // LuckyDialog branch advances the feed when that dialog closes, keeping the streak.
        if (!BlackListManager.getInstance().isBanAd() && !JwRiskManager.getInstance().isBanVideo()) {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.guessing_songs_lay.key, DelayPutStatHelper.DelayPutStatMnum.guessing_songs_lay.loc, true);
            // Cleared before each ad so that either onClosed or the custom_reward_ad_finishsongs
            // event, whichever arrives first, shows the revive dialog exactly once.
            isClosedAd = false;
            AdManager.getInstance().showMixVideoAd(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getCgadinvideo(), "songs", new AdManager.OnAdCloseListener() {

                @Override
                public void onClosed() {
                    if (!isClosedAd) {
                        isClosedAd = true;
                        showReviveDialog();
                    }
                }


                @Override
                public void reloadAd(int isAd) {
                    // Code 1 shows a revive-failed dialog. Its left button and close end the
                    // streak and advance; its right button calls reviveAd again. Code 5 logs a
                    // stat and retries at once; code 2 advances and keeps the streak. Other codes
                    // do nothing.
                    if (isAd == 1) {
                        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "复活失败", "连对中断了哦！继续努力", 0, "继续猜歌","点击复活", R.drawable.ic_guess_songs_revive_fail);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, commonTwoBtnDialog);
                        commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                            @Override
                            public void leftClick() {
                                continuousNum = 0;
                                if (mIDPWidget != null) {

                                    mPos = mPos + 1;
                                    pageCount++;
                                    mIDPWidget.setCurrentPage(mPos);
                                    mIDPWidget.getFragment().setUserVisibleHint(true);
                                }
                            }

                            @Override
                            public void rightClick() {
                                reviveAd();
                            }

                        });
                        commonTwoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                            @Override
                            public void onClickDismissBtn() {
                                continuousNum = 0;
                                if (mIDPWidget != null) {

                                    mPos = mPos + 1;
                                    pageCount++;
                                    mIDPWidget.setCurrentPage(mPos);
                                    mIDPWidget.getFragment().setUserVisibleHint(true);
                                }
                            }
                        });
                    } else if (isAd == 5) {
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                        reviveAd();
                    } else if (isAd == 2) {
                        // Unlike the code 1 paths, this advance leaves continuousNum as it is.
                        if (mIDPWidget != null) {

                            mPos = mPos + 1;
                            pageCount++;
                            mIDPWidget.setCurrentPage(mPos);
                            mIDPWidget.getFragment().setUserVisibleHint(true);
                        }

                    }
                }

                @Override
                public void onShowAd(WzAdInfo ttFullVideoAd) {

                }

                @Override
                public void reward() {

                }
            });
        } else {
            // The feed advances one page in onDismiss; onShow, onResume and onCancel have empty
            // bodies.
            BaseDialog baseDialog = new LuckyDialog(_mActivity, 2);
            DialogQueueManager.INSTANCE.addTask(_mActivity, baseDialog);
            baseDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onDismiss() {
                    if (mIDPWidget != null) {

                        mPos = mPos + 1;
                        pageCount++;
                        mIDPWidget.setCurrentPage(mPos);
                        mIDPWidget.getFragment().setUserVisibleHint(true);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    private void setTaskCountTimer() {
        // The countdown runs once; when it completes, the presenter fetches the task list.
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    presenter.getTaskList(0, 2);
                }
            });
        }
    }

    //定时轮播信息流广告
    private void setTimerShowAd() {
        // The previous carousel is cancelled first, so repeated onSupportVisible calls never leave
        // two timers running.
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        // One ad is shown right away even when the carousel config is missing or its interval is
        // 0. Those cases return without scheduling repeats. A ban hides the container instead.
        if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
            rlAdContainer.setVisibility(View.GONE);
        } else {
            showFlowInfoAd();
        }
        // A fresh timer is assigned even when no repeat is scheduled, so showAdTimer is non-null
        // after this call.
        showAdTimer = RxTimerUtils.get();
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig == null || newDynamicConfig.getAdcontrol() == null || newDynamicConfig.getAdcontrol().getInformationcarousel() == null) {
            return;
        }
        int custominfoadloadtime = newDynamicConfig.getAdcontrol().getInformationcarousel().getCustominfoadtime();
        // 0 means no carousel, so only the immediate ad above is shown.
        if (custominfoadloadtime == 0) {
            return;
        }

        showAdTimer.interval(custominfoadloadtime, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // The ban is checked on every tick; once it applies, the container is hidden and
                // the carousel stops for good until setTimerShowAd runs again.
                if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
                    rlAdContainer.setVisibility(View.GONE);
                    showAdTimer.cancel();
                    return;
                }
                showFlowInfoAd();
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 加载信息流广告
     *
     */
    private void showFlowInfoAd() {
        LogUtils.d("猜歌首页定时showFlowInfoAd");
        // The close button stays hidden until onAdShown reports the ad on screen.
        ivCloseAd.setVisibility(View.GONE);
        // An earlier load's countdown is cancelled, so it cannot hide the container for this ad.
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        infoTimer = RxTimerUtils.get();
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getShortvideoad(), new Size(165, 65), false,
                new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // After a load the container is shown, and a countdown of 1000L starts. If
                        // onAdShown arrives first it cancels the countdown; otherwise the
                        // container is hidden when the countdown completes.
                        rlAdContainer.setVisibility(View.VISIBLE);
                        LogUtils.d("猜歌首页定时showFlowInfoAd  加载成功");
                        if (infoTimer != null) {
                            infoTimer.countdown(1000L, new RxTimerUtils.OnRxCountdown() {
                                @Override
                                public void doNext(long number) {
                                }

                                @Override
                                public void onComplete() {
                                    rlAdContainer.setVisibility(View.GONE);
                                }
                            });
                        }
                    }


                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        if (infoTimer != null) {
                            infoTimer.cancel();
                        }
                        LogUtils.d("猜歌首页定时showFlowInfoAd  显示成功");
                        ivCloseAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed(long duration) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdPlayComplete() {
                    }

                    @Override
                    public void onAdPlayError() {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReward(long info) {

                    }
                });

    }

    /**
     * 弹窗关闭按钮的回调
     */
    private void dismissDialog(CommonOneBtnDialog commonOneBtnDialog) {
        // Close handler for a one-button dialog: ends the streak and advances one page. guessFail
        // and the second-wrong dialog both use it.
        commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onClickDismissBtn() {
                continuousNum = 0;
                if (mIDPWidget != null) {

                    mPos = mPos + 1;
                    pageCount++;
                    mIDPWidget.setCurrentPage(mPos);
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // ClickUtils.isFastDoubleClick drops rapid repeat taps, so one tap opens JW_HOME and
        // reports the stat once.
        tvVideoOpenTask.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
            //埋点上报
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
        });
        // Uses the same SPUtils key as the float-ball click in initView, so either tap hides the
        // guide for future visits too.
        ivShortVideoGuide.setOnClickListener(v -> {
            ivShortVideoGuide.setVisibility(View.GONE);
            SPUtils.putBoolean("is_short_video_guide_float_showed", true);
        });
        ivCloseAd.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            rlAdContainer.setVisibility(View.GONE);
        });

    }


    @Override
    public void initView() {
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        tvVideoOpenTask = (TextView) findViewById(R.id.tv_video_open_task);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        //埋点上报
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key, DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc, true);
        lavGuide1 = (LottieAnimationView) findViewById(R.id.lav_guide_song1);
        lavGuide2 = (LottieAnimationView) findViewById(R.id.lav_guide_song2);
        rlAdContainer = (RelativeLayout) findViewById(R.id.rl_ad_container);
        ivCloseAd = (ImageView) findViewById(R.id.iv_close_ad);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // Paired with startTimerAd in onDestroy, so the shared timed ad is paused only while this
        // fragment exists.
        InnerForceAdManager.getInstance().stopTimerAd();
        // The float ball is built only once per fragment instance; onDestroy removes it through
        // UiApi.
        if (mShortVideoFloat == null) {
            mShortVideoFloat = (ShortVideoFloatBallView) UiApi.getInstance().buildShortVideoFloat(_mActivity);
        }
        AdManager.getInstance().showBanner(_mActivity,flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());
        // Loads the interstitial and task thresholds before the first page change can test them.
        getShortVideoDym();
        taskCountTimer = RxTimerUtils.get();
        // Must be set before the first onDPPageChange, because touchTimer() calls this field
        // without a null check.
        touchTimer = RxTimerUtils.get();
        ivShortVideoGuide = (ImageView) findViewById(R.id.iv_short_video_guide);
        // The guide image shows on every visit until the flag is stored as true.
        boolean isShortVideoGuideFloatShowed = SPUtils.getBoolean("is_short_video_guide_float_showed", false);
        if (isShortVideoGuideFloatShowed) {
            ivShortVideoGuide.setVisibility(View.GONE);
        } else {
            ivShortVideoGuide.setVisibility(View.VISIBLE);
        }
        if (mShortVideoFloat != null) {
            mShortVideoFloat.setFloatCallback(new ShortVideoFloatBallView.FloatCallback() {

                @Override
                public void onclick() {
                    ivShortVideoGuide.setVisibility(View.GONE);
                    SPUtils.putBoolean("is_short_video_guide_float_showed", true);
                }

                @Override
                public void setStatus(int status) {
                    // Status 1 and status 2 or 4 swap between the two guide images, status 3 hides
                    // the guide, and any other value changes nothing.
                    if (status == 1) {
                        ivShortVideoGuide.setImageResource(R.drawable.ic_float_view_guide_1);
                    } else if (status == 2 || status == 4) {
                        ivShortVideoGuide.setImageResource(R.drawable.ic_float_view_guide_2);
                    } else if (status == 3) {
                        ivShortVideoGuide.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    private void getData() {

    }


    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, int resultCode) {

    }

    @Override
    public void onTaskListResultFail(String errorInfo) {
        // Only this presenter callback acts; the others have empty bodies.
        ToastUtils.toast(errorInfo);
    }

    @Override
    public void onTaskProcessDetail(TaskProcessDetailBean result, int code) {

    }

    @Override
    public void onTaskProcessDetailFail(String toString, int code) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        InnerForceAdManager.getInstance().startTimerAd(_mActivity);
        // The widget fragment lives in the activity's fragment manager, so it is removed here
        // explicitly before the widget is destroyed.
        if (mDrawFragment != null && mDrawFragment.isAdded()) {
            _mActivity.getSupportFragmentManager().beginTransaction().remove(mDrawFragment).commitAllowingStateLoss();
        }
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
        // Hides the float ball through the dispatcher and then removes it through UiApi.
        Dispatcher.getInstance().dispatch("hide_short_video_float");
        UiApi.getInstance().removeShortVideoFloat();
        // showAdTimer and infoTimer are nulled after cancelling, while touchTimer and
        // taskCountTimer are only cancelled.
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        if (touchTimer != null) {
            touchTimer.cancel();
        }
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
    }

    //计数
    private int index = 0;

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        // Only String messages are handled; anything else just passes through to the base class.
        if (msg instanceof String) {
            String event = (String) msg;
            if (TextUtils.equals(event, "showStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(event, "hideStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.GONE);
            } else if (TextUtils.equals(event, "activity_touch_window")) {
                //屏幕交互事件
                Log.d(TAG, "onEvent: 触摸事件发生了");
                // Any touch on the window hides the guides and restarts the idle countdown, so a
                // guide appears only after the user has stopped interacting.
                lavGuide1.setVisibility(View.GONE);
                lavGuide2.setVisibility(View.GONE);
                if (touchTimer != null) {
                    touchTimer.cancel();
                }
                touchTimer();
            } else if ("custom_reward_ad_finishsongs".equals(msg)) {
                // Posted to the UI thread before the dialog is built. The isClosedAd check shares
                // its guard with the ad's onClosed, so only the first of the two shows the revive
                // dialog.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isClosedAd) {
                            isClosedAd = true;
                            showReviveDialog();
                        }
                    }
                });
            }

        }

    }

    /**
     * 定时器
     */
    private void touchTimer() {
        // When the countdown of 7000 completes, the guide margins are refreshed first and then the
        // guide for mPos is chosen. Example: answerMap holds "3" mapped to 1 and mPos is 3, so
        // only lavGuide2 shows; a value of 999 or a missing key shows neither.
        touchTimer.countdown(7000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                Log.d(TAG, "doNext: 倒计时" + number);
            }

            @Override
            public void onComplete() {
                //需要判断当前答案
                Log.d(TAG, "onComplete: 展示引导动画");
                isBannerShow();
                if (answerMap != null && answerMap.containsKey(mPos + "")) {
                    if (answerMap.get(mPos + "") == 0) {
                        lavGuide1.setVisibility(View.VISIBLE);
                        lavGuide2.setVisibility(View.GONE);
                    } else if (answerMap.get(mPos + "") == 1) {
                        lavGuide1.setVisibility(View.GONE);
                        lavGuide2.setVisibility(View.VISIBLE);
                    } else {
                        lavGuide1.setVisibility(View.GONE);
                        lavGuide2.setVisibility(View.GONE);
                    }
                } else {
                    lavGuide1.setVisibility(View.GONE);
                    lavGuide2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        // Restarts the feed-ad carousel each time the fragment becomes visible; onSupportInvisible
        // cancels it.
        setTimerShowAd();
        // The float ball is shown only if the fragment is still visible 1500 ms later, so a quick
        // leave does not bring it up.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSupportVisible()) {
                    Dispatcher.getInstance().dispatch("show_short_video_float");
                }
            }
        }, 1500);
        // Restores the hint that onSupportInvisible, guessFail and onDPVideoPlay may have cleared.
        if (mIDPWidget != null) {
            mIDPWidget.getFragment().setUserVisibleHint(true);
        }
        isBannerShow();
        // Restarts the idle countdown only when initView has already created the timer.
        if (touchTimer != null) {
            touchTimer.cancel();
            touchTimer();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Dispatcher.getInstance().dispatch("hide_short_video_float");
        // Relies on initView having created taskCountTimer.
        taskCountTimer.cancel();
        if (touchTimer != null) {
            touchTimer.cancel();
        }
        if (mIDPWidget != null) {
            mIDPWidget.getFragment().setUserVisibleHint(false);
        }
        //埋点上报--猜歌周期结束
        if (NetworkUtils.isNetworkAvailable() && SDKCore.getContext() != null) {
            // The end-of-session event is sent only while the network is available and SDKCore has
            // a context.
            HZReport.addEventEndAction(26);
        }
        // Cancelled but not nulled; setTimerShowAd replaces it the next time the fragment becomes
        // visible.
        if (showAdTimer != null) {
            showAdTimer.cancel();
        }
    }

    /**
     * Shared between reviveAd's onClosed and the custom_reward_ad_finishsongs event.
     */
    private boolean isClosedAd = false;

    private void showReviveDialog() {
        // Neither its button nor its close moves the feed or resets continuousNum. Both only set
        // the widget's hint back to true, so the feed stays on the page where the wrong answer was
        // given.
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "复活成功", "复活成功，继续猜歌吧！",
                0, "继续猜歌", R.drawable.ic_guess_songs_revive);
        dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                dialog.dismiss();
                if (mIDPWidget != null) {
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onClickDismissBtn() {
                if (mIDPWidget != null) {
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
        // Queued like every other dialog here, so it is shown in turn after any dialog already
        // waiting.
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }
}
