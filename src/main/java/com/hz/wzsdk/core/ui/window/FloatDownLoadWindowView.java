/*
 * Floating window that mirrors the download currently running in DownloadManager, showing that
 * app's icon over a circular progress bar. Tapping it opens the app's product detail page.
 * initView shows or hides the window depending on whether a running task exists. onEvent updates
 * progress from DownloadEvent messages and shows or hides the window on two tag strings taken from
 * ContentConfig. The constructor registers the window as a network observer, and remove()
 * unregisters it.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;

public class FloatDownLoadWindowView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver {

    private FrameLayout mFlMain;
    private CircleProgressBar mCpbProgress;
    private RoundImageView mRivImg;
    private View.OnClickListener mListener;

    public FloatDownLoadWindowView(Activity context) {
        super(context);
        // Paired with the removal in remove(); a window that is never removed stays registered.
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_window_download_float;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (null == mFloatView) return;
        mFlMain = mFloatView.findViewById(R.id.fl_layout_window_download_main);
        mCpbProgress = mFloatView.findViewById(R.id.cpb_layout_window_download_progress);
        mCpbProgress.setmInitNum(1);
        mRivImg = mFloatView.findViewById(R.id.riv_layout_window_download_img);
        mFloatView.setOnClickListener(v -> {
            // Rapid repeated taps are dropped before any task lookup.
            if (ClickUtils.isFastDoubleClick(v)) return;

            DownloadManager instance = DownloadManager.instance;
            // With no running task the tap does nothing, since no detail key can be built.
            if (instance == null || instance.getRunningTaskOne() == null) return;

            // The page argument joins app id and type with an underscore, for example id 42 and
            // type 1 give "42_1".
            QuickManager.INSTANCE.startWithAndroid(mFloatView.getContext(),
                    "PRODUCT_DETAIL",
                    instance.getRunningTaskOne().getDownloadApp().getAppid() + "_" + instance.getRunningTaskOne().getDownloadApp().getAppType());
        });

        DownloadManager instance = DownloadManager.instance;
        // The window is visible only while a task is running. Otherwise it starts hidden until a
        // show tag arrives.
        if (instance != null && instance.getRunningTaskOne() != null) {
            show();
            GlideUtils.with(mFloatView.getContext(),
                    instance.getRunningTaskOne().getDownloadApp().getAppIcon(),
                    mRivImg, -1, R.drawable.ic_setting_def_avatar);
            // Progress starts at 0 and changes only when a DownloadEvent for this app arrives.
            mCpbProgress.setProgress(0);
        } else {
            hide();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public void remove() {
        super.remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        if (msg instanceof DownloadEvent) {
            updateView((DownloadEvent) msg);
        }
        if (msg instanceof String) {
            // The show tag is honoured only while a task is running, so an empty window is never
            // shown.
            if (StringUtils.equals((String) msg, ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float())) {
                if (DownloadManager.instance != null && DownloadManager.instance.getRunningTaskOne() != null) {
                    show();
                }
            } else if (StringUtils.equals((String) msg, ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float())) {
                // Hides only when currently shown, so repeated hide tags are harmless.
                if (isShown()) {
                    hide();
                }
            }
        }
    }

    public void updateView(DownloadEvent event) {
        DownloadManager instance = DownloadManager.instance;
        if (instance.getRunningTaskOne() == null) return;
        // Events for apps other than the running task are ignored, so only one download drives the
        // icon and bar.
        if (event.getApp().getAppid() == instance.getRunningTaskOne().getDownloadApp().getAppid()) {
            GlideUtils.with(mFloatView.getContext(), event.getApp().getAppIcon(), mRivImg, -1, R.drawable.ic_setting_def_avatar);
            mCpbProgress.setProgress(event.getProgress());
        }
    }

    @Override
    public void onConnect(boolean iswifi) {

    }

    @Override
    public void onDisconnect() {

    }
}
