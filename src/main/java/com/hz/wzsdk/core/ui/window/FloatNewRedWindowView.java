/*
 * A floating red-packet window whose visibility follows suspend info from the presenter, which is
 * requested at data init, on each network reconnect and on an update event. A null reply hides it,
 * a showFlag other than 1 removes it, and a flag of 1 shows it. It slides sideways between spread
 * and folded states: a touch elsewhere in the activity folds it by the width measured after
 * layout, then a 60-second timer spreads it again unless a drag is in progress. Touching the
 * window restarts that timer. redState and foldAnim are shared by the animation, timer and
 * teardown paths.
 */
package com.hz.wzsdk.core.ui.window;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.window.SuspendInfo;
import com.hz.wzsdk.core.iview.window.INewRedWindowView;
import com.hz.wzsdk.core.presenter.FloatingNewReadPresenter;

public class FloatNewRedWindowView extends BaseWindow implements INewRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {
    @InjectPresenter
    private FloatingNewReadPresenter mFloatingPresenter;

    private LinearLayout mLinNewFloat;
    private TextView mTvTitle;
    private TextView mTvRedReward;

    private View.OnClickListener mListener;

    private int mFoldWidth;//收缩时需要移动的宽度

    /**
     * The current fold or spread animator, kept so the next animation or onDestroy can cancel it.
     */
    private ObjectAnimator foldAnim;

    /**
     * Starts as spread, which matches translationX 0; it changes when an animation starts, not
     * when it ends.
     */
    private NewRedState redState = NewRedState.STATE_SPREAD;

    /**
     * Non-null only while a 60-second spread countdown is pending.
     */
    private CountDownTimer mCountdownTimer;

    public FloatNewRedWindowView(Activity activity) {
        super(activity);
        // Paired with the removal in onDestroy; until then every reconnect triggers a new
        // suspend-info request.
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_window_new_red_new;
    }

    @Override
    public void initView() {
        if (mFloatView == null)
            return;

        // The window wraps its content and is anchored top-left; the type given here is then
        // replaced with TYPE_APPLICATION and the token is cleared.
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, 520, PixelFormat.TRANSPARENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.token = null;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layout(mLayoutParams);

        mLinNewFloat = mFloatView.findViewById(R.id.lin_new_float);
        mTvTitle = mFloatView.findViewById(R.id.tv_title);
        mTvRedReward = mFloatView.findViewById(R.id.tv_red_reward);

//=====================事件绑定===================

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils counts as a fast double click are dropped, so the external
                // listener fires once per burst.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (null != mListener) {
                    mListener.onClick(v);
                }
            }
        });

        //布局完成后记录收缩时需要移动的宽度
        mLinNewFloat.post(new Runnable() {
            @Override
            public void run() {
                mFoldWidth = mLinNewFloat.getWidth();
            }
        });

        setDragMode(2);

    }

    @Override
    public void initData() {
        mFloatingPresenter.getSuspendInfo();
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {


    }

    @Override
    public void onConnect(boolean iswifi) {
        // Each reconnect, over wifi or not, asks for suspend info again.
        mFloatingPresenter.getSuspendInfo();
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The animator is cancelled before the window is removed, so it stops driving translationX
        // on the detached view.
        if (null != foldAnim)
            foldAnim.cancel();
        clearCountdownTimer();
        remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onRequestError(String errMsg) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getSuspendInfo(SuspendInfo suspendInfo) {

        if (null == suspendInfo) {
            hide();
            return;
        }

        if (suspendInfo.getShowFlag() != 1) {
            remove();
            return;
        }


        show();
    }


    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void onError(String errMsg) {

    }

    public void updateInfo() {
        mFloatingPresenter.getSuspendInfo();
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof String) {
            String code = (String) data;

            if (StringUtils.equals(code, ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_new_red_float_state())) {
                updateInfo();
            } else if (StringUtils.equals(code, ContentConfig.mBaseFinalBean.getEventBusTag().getShow_new_red_float())) {
                show();
            } else if (StringUtils.equals(code, ContentConfig.mBaseFinalBean.getEventBusTag().getHide_new_red_float())) {
                hide();
            } else if (StringUtils.equals(code, "activity_touch_window")) {
                playAnim(1);
                countdown();
            }
        }
    }


    /**
     * Cancels and drops any pending countdown; does nothing when none is pending.
     */
    public void clearCountdownTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    /**
     * 倒计时60秒 结束后展开
     */
    public void countdown() {
        // A hidden window gets no countdown, so touches have no effect while it is hidden.
        if (!this.isShown())
            return;

        // The old timer is replaced rather than stacked, so each touch restarts the full 60
        // seconds.
        clearCountdownTimer();

        // Runs 60000 ms with 1000 ms ticks; the ticks do nothing and only onFinish acts.
        mCountdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //未在拖动时才展开
                if (!isMoving) {
                    playAnim(2);
                }
            }
        };
        mCountdownTimer.start();
    }


    //播放收缩、展开动画
    public void playAnim(int type) {

        if (!this.isShown())
            return;

        mFloatView.post(new Runnable() {
            @Override
            public void run() {
                //收缩动画
                if (type == 1) {
                    // When already folded it returns, so a second fold does not jump back to 0 and
                    // replay.
                    if (NewRedState.STATE_FOLD == redState)
                        return;
                    if (null != foldAnim)
                        foldAnim.cancel();
                    // Slides right by the measured width, for example a width of 180 px moves
                    // translationX from 0 to 180 over 600 ms.
                    foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", 0, mFoldWidth);
                    foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                        }
                    });

                    foldAnim.setDuration(600);
                    foldAnim.start();
                    // The state flips at the start, so a spread requested during a fold cancels it
                    // and animates from mFoldWidth back to 0.
                    redState = NewRedState.STATE_FOLD;
                } else {
                    // When already spread it returns, so spreading twice plays nothing.
                    if (NewRedState.STATE_SPREAD == redState)
                        return;
                    if (null != foldAnim)
                        foldAnim.cancel();
                    foldAnim = ObjectAnimator.ofFloat(mFloatView, "translationX", mFoldWidth, 0);
                    foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                        }
                    });

                    foldAnim.setDuration(600);
                    foldAnim.start();
                    redState = NewRedState.STATE_SPREAD;
                }
            }
        });
    }

    @Override
    public void onTouchDown() {
        // Touch-down only restarts the countdown; the window spreads when the timer ends, not at
        // once.
        countdown();
    }

    //定义两种状态
    public enum NewRedState {
        STATE_FOLD("收缩状态"), STATE_SPREAD("展开状态");

        private NewRedState(String name) {
        }
    }
}
