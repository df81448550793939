package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Subscribe;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.base.MvpProxy;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Floating view added to an activity's window. The constructor binds the @InjectPresenter fields,
 * inflates getLayout() into mFloatView and runs initView and initData; show adds the view (after
 * layout(mLayoutParams)), hide makes it gone, remove takes it off the window. The view can be
 * dragged (mode 1 stays where dropped, mode 2 sticks to the nearer side). Events of the bus reach
 * onEvent, and the host activity's lifecycle reaches onStart/onResume/onPause/onDestroy; the
 * window is removed and released when the activity is destroyed.
 */
public abstract class BaseWindow implements IBaseView {
    private static final int DRAG_MODE_SIDE = 2;

    public WeakReference<Activity> mActivity;
    public View mFloatView;
    public WindowManager.LayoutParams mLayoutParams;
    /**
     * True while the user drags the view.
     */
    public boolean isMoving;
    private final WindowManager mWindowManager;
    private final MvpProxy mProxy;
    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks;
    private boolean mAdded;
    private boolean mDrag = true;
    private int mDragMode = 1;
    private float mDownX, mDownY;
    private int mStartX, mStartY;

    public BaseWindow(Activity activity) {
        mActivity = new WeakReference<>(activity);
        mWindowManager = activity.getWindowManager();
        mProxy = new MvpProxy(this);
        mProxy.bindPresenter();
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatView = LayoutInflater.from(activity).inflate(getLayout(), null);
        initView();
        mFloatView.setOnTouchListener(this::onTouch);
        initData();
        if (!Dispatcher.getInstance().isRegistered(this)) {
            Dispatcher.getInstance().register(this);
        }
        mLifecycleCallbacks = new LifecycleCallbacks();
        activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    /**
     * Last chance to adjust the window parameters before the view is added.
     */
    public abstract void layout(WindowManager.LayoutParams layoutParams);

    public void show() {
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!mAdded) {
            layout(mLayoutParams);
            mWindowManager.addView(mFloatView, mLayoutParams);
            mAdded = true;
        }
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (mAdded) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    public boolean isShown() {
        return mAdded && mFloatView.getVisibility() == View.VISIBLE;
    }

    public void remove() {
        if (mAdded) {
            mAdded = false;
            try {
                mWindowManager.removeViewImmediate(mFloatView);
            } catch (IllegalArgumentException e) {
                // the window of the activity is already gone, and the view with it
            }
        }
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return mFloatView.postDelayed(action, delayMillis);
    }

    public void setPosition(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        if (mAdded) {
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    public void setDrag(boolean drag) {
        mDrag = drag;
    }

    public void setDragMode(int dragMode) {
        mDragMode = dragMode;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mFloatView.setOnClickListener(listener);
    }

    /**
     * Called when a touch on the view starts.
     */
    public void onTouchDown() {
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mLayoutParams.x;
                mStartY = mLayoutParams.y;
                isMoving = false;
                onTouchDown();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (mDrag && !isMoving && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    isMoving = true;
                    v.setPressed(false);
                    v.cancelLongPress();
                }
                if (isMoving) {
                    setPosition(mStartX + (int) dx, mStartY + (int) dy);
                }
                return isMoving;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isMoving) {
                    return false;
                }
                isMoving = false;
                if (mDragMode == DRAG_MODE_SIDE) {
                    int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                    boolean left = mLayoutParams.x + v.getWidth() / 2 < screenWidth / 2;
                    setPosition(left ? 0 : screenWidth - v.getWidth(), mLayoutParams.y);
                }
                return true;
            default:
                return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }

    public void onEvent(Object event) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The host activity is destroyed; the window is removed and released right after.
     */
    public void onDestroy() {
        remove();
    }

    private void release(Activity activity) {
        remove();
        if (Dispatcher.getInstance().isRegistered(this)) {
            Dispatcher.getInstance().unregister(this);
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        mProxy.unbindPresenter();
    }

    @Override
    public void onToast(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onToast() {
        ToastUtils.toast("无法连接网络，请检查网络");
    }

    @Override
    public void onRequestError(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (activity == mActivity.get()) {
                onStart();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (activity == mActivity.get()) {
                onResume();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity == mActivity.get()) {
                onPause();
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity == mActivity.get()) {
                onDestroy();
                release(activity);
            }
        }
    }
}
