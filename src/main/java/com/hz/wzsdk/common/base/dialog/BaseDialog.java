/*
 * Base dialog that sizes its window from a fraction of the screen width, or lays it out full
 * screen at the bottom, and passes lifecycle events on to registered listeners. Listeners live in
 * a concurrent map keyed by hash code. Show, dismiss, the Back key and regained focus fan out to
 * onShow, onDismiss, onCancel and onResume on each listener. Presenter binding comes from
 * MvpDialog, whose show and dismiss run first through the super calls. hasTouch is true only
 * between attach and detach, so onResume fires only while the window is attached.
 */
package com.hz.wzsdk.common.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.hz.wzsdk.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseDialog extends MvpDialog {
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LayoutParamsFrag {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface GravityFlag {
    }

    /**
     * Used for the Activity validity check and for the screen width in setAttributes.
     */
    private Context context;

    /**
     * Fraction of screen width from the last setAttributes call; it is recorded even when there is
     * no window.
     */
    public double width = 0;

    /**
     * Window animation resource applied in onStop; 0 leaves the theme's animation in place.
     */
    private int fristAnim;

    /**
     * The default style also dims what lies behind the dialog to 0.75.
     */
    public BaseDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        getWindow().setDimAmount(0.75f);
    }

    /**
     * No dim amount is set here, so the given theme decides it.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }

    public void setFristAnim(int fristAnim) {
        this.fristAnim = fristAnim;
    }

    /**
     * Fills the screen in both directions and anchors the window to the bottom; called only from
     * setAttributeFullScreen.
     */
    private void setFullScreenAndBottomStyle() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 透明statusBar状态
     */
    public static void setStatusTransparentStyle(Window window, boolean textBlack) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setSystemUiVisibility replaces the whole flag set, so the branch taken decides the final
        // flags; LIGHT_STATUS_BAR asks for dark status bar icons.
        if (textBlack) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Translucent status must be cleared and system bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 活动界面是否有效
     *
     * @return context为有效的Activity时返回true，否则返回false
     */
    public boolean activityIsVaild() {
        // Returns false for any non-Activity context, such as an application context, and for an
        // Activity that is finishing or destroyed.
        boolean flag = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if ((!activity.isDestroyed()) && (!activity.isFinishing())) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void dismiss() {
        // MvpDialog.dismiss runs first and unbinds the presenter, so listeners get onDismiss after
        // the unbind.
        super.dismiss();
        for (Map.Entry<Integer, OnDialogListener> entry : mCustomDialogListener.entrySet()) {
            entry.getValue().onDismiss();
        }
    }

    /**
     * 隐藏导航栏
     *
     * @param window
     */
    public void hideSystemUI(Window window) {
        // Hides both the status bar and the navigation bar; with IMMERSIVE, ordinary touches leave
        // the bars hidden and an edge swipe brings them back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Gate for onResume in onWindowFocusChanged.
     */
    private boolean hasTouch;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        hasTouch = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hasTouch = false;
    }

    /**
     * Keyed by hashCode, so adding the same listener twice keeps one entry, but two different
     * listeners with equal hash codes replace each other. The concurrent map lets the loops
     * iterate without ConcurrentModificationException if a callback adds a listener.
     */
    private ConcurrentHashMap<Integer, OnDialogListener> mCustomDialogListener = new ConcurrentHashMap<>();

    public interface OnDialogListener {
        void onShow();

        void onDismiss();

        void onCancel();

        void onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Listeners get onCancel on the key-down of Back, before the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (Map.Entry<Integer, OnDialogListener> entry : mCustomDialogListener.entrySet()) {
                entry.getValue().onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Animations after this stop use fristAnim instead of the theme's animation.
        if (fristAnim != 0) {
            getWindow().setWindowAnimations(fristAnim);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus counts only while attached; for example, when focus returns to this shown dialog
        // from another window, each listener gets onResume.
        if (hasTouch && hasFocus) {
            for (Map.Entry<Integer, OnDialogListener> entry : mCustomDialogListener.entrySet()) {
                entry.getValue().onResume();
            }
        }
    }

    /**
     * 全屏属性
     */
    public void setAttributeFullScreen() {
        // Dark status icons first, then the full-screen bottom layout.
        setStatusTransparentStyle(getWindow(), true);
        setFullScreenAndBottomStyle();
    }

    /**
     * 默认居中，高度自适应，宽度按照屏幕宽度的权重
     *
     * @param width
     */
    public void setAttributes(double width) {
        // For example, 0.8 on a screen 1080 px wide gives a window 864 px wide, centred, with
        // height wrapping its content.
        setAttributes(Gravity.CENTER, width, WindowManager.LayoutParams.WRAP_CONTENT, 0);
    }

    /**
     * @param width 提供width设置的权重，底层会根据屏幕宽度和权重进行计算
     */
    public void setAttributes(@GravityFlag int Gravity, double width) {
        setAttributes(Gravity, width, WindowManager.LayoutParams.WRAP_CONTENT, 0);
    }

    /**
     * @param width 提供width设置的权重，底层会根据屏幕宽度和权重进行计算
     */
    public void setAttributes(@GravityFlag int Gravity, double width, int x) {
        setAttributes(Gravity, width, WindowManager.LayoutParams.WRAP_CONTENT, x);
    }

    /**
     * 默认居中
     *
     * @param width
     * @param height
     */
    public void setAttributes(double width, int height) {
        setAttributes(Gravity.CENTER, width, height, 0);
    }

    /**
     * @param width 提供width设置的权重，底层会根据屏幕宽度和权重进行计算
     */
    public void setAttributes(@GravityFlag int Gravity, double width, int height, int x) {
        // The parameter named Gravity shadows the android Gravity class inside this method. Width
        // is the fraction times the screen width, truncated: 0.85 × 1080 = 918 px. An x of 0 or
        // less keeps the current horizontal offset.
        this.width = width;
        Window window;
        // With no window, only the width field changes.
        if ((window = getWindow()) == null) {
            return;
        }
        window.setGravity(Gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * context.getResources().getDisplayMetrics().widthPixels);
        params.height = height;
        if (x > 0) {
            params.x = x;
        }
        window.setAttributes(params);
    }

    public void addOnDialogListener(OnDialogListener onDialogListener) {
        if (onDialogListener == null) {
            return;
        }
        // Null is ignored; the hash code is the key, as described on the map.
        mCustomDialogListener.put(onDialogListener.hashCode(), onDialogListener);
    }

    @Override
    public void show() {
        // super.show rebinds the presenter if needed and shows the window before any listener gets
        // onShow.
        super.show();
        for (Map.Entry<Integer, OnDialogListener> entry : mCustomDialogListener.entrySet()) {
            entry.getValue().onShow();
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
    }
}
