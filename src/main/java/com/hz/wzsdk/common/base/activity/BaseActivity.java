/*
 * Shared base for the SDK's screens. On creation it makes the status bar transparent and inflates
 * detached loading, error and empty views, which the show and hide methods later attach to, or
 * remove from, a caller's container or the window's decor view. Clicks on those views go through
 * onClick to the overridable onBtnRefreshClick and showNetTips hooks, once initBaseListener has
 * been called after onCreate. Lifecycle and touch callbacks post plain string events on the
 * EventBus and, when an SDK context exists, record start and end actions with HZReport according
 * to network state.
 */
package com.hz.wzsdk.common.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventBus;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;

import java.util.List;

public abstract class BaseActivity extends HandlerActivity implements View.OnClickListener, NetworkChangeReceiver.NetStateChangeObserver {
    public boolean useThemestatusBarColor = false;
    public boolean useStatusBarColor = true;
    private View mLoading;//加载页
    private RelativeLayout mFlReload;//错误页
    private LinearLayout mEmptyData;//空页面
    private TextView mTvRefresh;
    private TextView mTvNetTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the state views are inflated; passing true asks for dark status bar icons
        // over the transparent bar.
        this.setStatusBar(true);
        // Inflated with no parent, so the view stays detached until showLoading(ViewGroup) adds it
        // somewhere.
        mLoading = LayoutInflater.from(this).inflate(R.layout.layout_loading_progress, null);
        // 错误页
        View mErrorLayout = LayoutInflater.from(this).inflate(R.layout.layout_load_error, null);
        mFlReload = mErrorLayout.findViewById(R.id.ll_reload);
        mTvRefresh = mErrorLayout.findViewById(R.id.tv_refresh);
        mTvNetTips = mErrorLayout.findViewById(R.id.tv_net_tips);
        // netTipEnable is called from onCreate, so an override must not depend on fields that a
        // subclass sets later.
        if (netTipEnable()) {
            mTvNetTips.setVisibility(View.VISIBLE);
        } else {
            mTvNetTips.setVisibility(View.GONE);

        }
        // 空页面
        View mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.layout_empty_data, null);
        mEmptyData = mEmptyLayout.findViewById(R.id.ll_empty);
    }

    @Override
    public void onDestroy() {
        CustomProgressDialog.disMissDialog();
        super.onDestroy();
    }

    /**
     * 初始化事件
     */
    public void initListener() {
    }

    /**
     * Must run after onCreate, because the three views it wires are only looked up there; it then
     * hands over to the subclass hook initListener.
     */
    public void initBaseListener() {
        mTvRefresh.setOnClickListener(this);
        mEmptyData.setOnClickListener(this);
        mTvNetTips.setOnClickListener(this);
        initListener();

    }

    @Override
    public void onClick(View v) {
        // The ids are checked separately, and since they are distinct at most one hook fires per
        // click: the net tips text opens showNetTips, while the refresh text or the empty page
        // triggers onBtnRefreshClick.
        if (v.getId() == R.id.tv_net_tips) {
            showNetTips();
        }
        if (v.getId() == R.id.tv_refresh || v.getId() == R.id.ll_empty) {
            onBtnRefreshClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment currently held by the support fragment manager, so
        // fragments still receive results delivered to the activity; an empty list returns early.
        List<Fragment> list = this.getSupportFragmentManager().getFragments();
        if (list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBtnRefreshClick() {
    }

    /**
     * 显示网络提示
     */
    public void showNetTips() {

    }

    /**
     * 是否显示网络提示
     */
    public boolean netTipEnable() {
        return false;
    }

    /**
     * 显示加载页面
     */
    public void showLoading() {
        // Showing a dialog on a finishing or destroyed activity would fail, so the request is
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CustomProgressDialog.show(this);
    }

    /**
     * 显示加载页面
     */
    public void showLoading(ViewGroup viewGroup) {
        // The tag is set on every call; removing before adding lets repeated calls on the same
        // container keep a single copy, and with no container the view goes on top of the window's
        // decor view.
        mLoading.setTag("loading");
        if (mLoading != null && viewGroup != null) {
            viewGroup.removeView(mLoading);
            viewGroup.addView(mLoading);
        } else {
            ((ViewGroup) getWindow().getDecorView()).removeView(mLoading);
            ((ViewGroup) getWindow().getDecorView()).addView(mLoading);
        }
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoading() {
        // Dismissal is skipped once the activity is destroyed or finishing; onDestroy dismisses
        // the dialog directly instead.
        if (isDestroyed()) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        CustomProgressDialog.disMissDialog();
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoading(ViewGroup viewGroup) {
        // Mirrors showLoading(ViewGroup): a null container means the view was put on the decor
        // view.
        if (viewGroup != null) {
            viewGroup.removeView(mLoading);
        } else {
            ((ViewGroup) getWindow().getDecorView()).removeView(mLoading);
        }
    }

    /**
     * 显示空提示
     */
    public void showEmptyView(ViewGroup viewGroup) {
        // Added at MATCH_PARENT in both directions so the empty page covers the whole container;
        // remove-then-add keeps one copy on repeated calls.
        if (mEmptyData != null && viewGroup != null) {
            viewGroup.removeView(mEmptyData);
            viewGroup.addView(mEmptyData, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 隐藏空提示
     */
    public void hideEmptyView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeView(mEmptyData);
        }

    }

    /**
     * 显示错误
     */
    public void showErrorView(ViewGroup viewGroup) {
        // Same pattern as showEmptyView, with the reload layout filling the container.
        if (mFlReload != null && viewGroup != null) {
            viewGroup.removeView(mFlReload);
            viewGroup.addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 隐藏错误页面
     */
    public void hideErrorView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeView(mFlReload);
        }
    }

    /**
     * 隐藏加载并提示消息
     */
    @Override
    public final void onToast(String msg) {
        // Final, so this toast path always hides the loading dialog before showing the message.
        hideLoading();
        ToastUtils.toast(msg);
    }

    /**
     * Variant with a fixed message telling the user the network cannot be reached.
     */
    @Override
    public void onToast() {
        hideLoading();
        ToastUtils.toast("无法连接网络，请检查网络");
    }

    @Override
    public void onRequestError(String msg) {
    }

    @Override
    public void onError(String msg) {
    }
    //------------------------------- 网络检测

    @Override
    public void onConnect(boolean isMoblie) {
        // Guarded on the SDK context being set; connect starts action 1 and disconnect ends it,
        // the same pairing used by onResume and onPause.
        if (SDKCore.getContext() != null) {
            HZReport.addEventStartAction(1);
        }
    }

    @Override
    public void onDisconnect() {
        if (SDKCore.getContext() != null) {
            HZReport.addEventEndAction(1);

        }
    }


    /**
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public void setStatusBar(boolean dark) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The cutout mode field exists from API 28; older versions only get the system UI flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // 允许内容延伸到刘海区域
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // 布局延伸到状态栏下，按 dark 决定状态栏文字及图标颜色
        getWindow().getDecorView().setSystemUiVisibility(dark
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (useThemestatusBarColor) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        // Changes to the attributes object only take effect once written back here.
        getWindow().setAttributes(attributes);
    }

    /**
     * Activity的事件传递
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of each gesture posts the event; the touch is always passed on to
        // normal dispatch so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("MotionEvent", "MotionEvent.ACTION_DOWN");
            EventBus.getDefault().post("activity_touch_window");
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计网络状态
        if (NetworkUtils.isNetworkAvailable() && SDKCore.getContext() != null) {
            HZReport.addEventEndAction(1);
        }
        // Posted after the reporting, as a plain string that subscribers can match on.
        EventBus.getDefault().post("activity_pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable() && SDKCore.getContext() != null) {
            HZReport.addEventStartAction(1);
        }
        EventBus.getDefault().post("activity_resume");
    }


}
