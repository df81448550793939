/*
 * Base fragment that wraps a subclass layout in a shared root and manages loading, error and empty
 * overlays, which it adds to and removes from rootView or a given container. onCreateView builds
 * the root and the overlays. The first lazy init then calls initView, wzsdkAdapter, initData,
 * initBaseListener and onFirstLoadRemoteData, in that order. Taps on refresh or on the empty view
 * reload the data: with no token, a token request runs first and the reload is posted whatever the
 * result. The loading dialog is counted, so nested show and hide pairs close it only on the last
 * hide. IBaseView error callbacks show a toast, hide the loading dialog and may show the error
 * overlay.
 */
package com.hz.wzsdk.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.bll.active.UserManager;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;

public abstract class BaseFragment extends HandlerFragment implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, which uses it to inflate the content layout; startActivity
        // also uses it.
        this.mContext = context;
    }

    /**
     * Holds the inflated base layout; overlays go here when no container is given.
     */
    public ViewGroup rootView;

    public Context mContext;

    public View mContentView;

    private RelativeLayout mFlReload;

    private RelativeLayout mRlErrorBar;

    private ImageView mIvErrorBack;

    private TextView mTvRefresh;

    private TextView mTvNetTips;

    /**
     * Empty-data overlay; its click reloads just like the refresh button.
     */
    public LinearLayout mEmptyView;

    public void showErrorView() {
        hideSoftInput();
        showErrorView(false);
    }

    public void showErrorView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Removing the view first makes a repeated call re-add it instead of throwing for a
            // child that already has this parent. The overlay must not be attached to a different
            // group.
            viewGroup.removeView(mFlReload);
            viewGroup.addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showErrorView(boolean isNeedToolBar) {
        if (isNeedToolBar) {
            mIvErrorBack.setVisibility(View.VISIBLE);
            mRlErrorBar.setVisibility(View.VISIBLE);
            // When ContentConfig reports sdk type 2, the fake bar's top margin is zeroed; its
            // layout params must be RelativeLayout's.
            if (ContentConfig.getWz_sdk_type() == 2) {
                ((RelativeLayout.LayoutParams) mRlErrorBar.getLayoutParams()).topMargin = 0;
            }
            // The back arrow on the error bar pops this fragment.
            mIvErrorBack.setOnClickListener(v -> {
                pop();
            });
        }
        rootView.removeView(mFlReload);
        rootView.addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 提供开放方法，是否启动网络状态连接提醒
     *
     * @return 是否启动网络状态
     */
    public boolean netTipEnable() {
        // Called during onCreateView, so an override must not depend on state set later; false
        // hides the net tips.
        return false;
    }

    /**
     * 点击网络状态发生的逻辑
     */
    public void showNetTips() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // super runs first, which registers with Dispatcher. Views come before data, listeners
        // come after views exist, and the remote load runs last.
        initView();
        wzsdkAdapter();
        initData();
        initBaseListener();
        onFirstLoadRemoteData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment container attaches the returned view.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_base_fragment_view, container, false);
        FrameLayout rootContentView = rootView.findViewById(R.id.root_view);
        // Overlays are inflated without a parent, so their root layout params are dropped; each
        // addView supplies MATCH_PARENT in both directions.
        mLoading = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_progress, null);
        View rlLoadError = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_error, null);
        mFlReload = rlLoadError.findViewById(R.id.ll_reload);
        mRlErrorBar = rlLoadError.findViewById(R.id.rl_fake_bar);
        mIvErrorBack = rlLoadError.findViewById(R.id.iv_error_back);
        mTvRefresh = rlLoadError.findViewById(R.id.tv_refresh);
        mTvNetTips = rlLoadError.findViewById(R.id.tv_net_tips);
        if (netTipEnable()) {
            mTvNetTips.setVisibility(View.VISIBLE);
        } else {
            mTvNetTips.setVisibility(View.GONE);
        }
        View rlEmptyData = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_data, null);
        mEmptyView = rlEmptyData.findViewById(R.id.ll_empty);
        // A layout id of 0 means no content view, and mContentView stays null.
        if (rootContentView != null && getLayoutId() != 0) {
            rootContentView.removeAllViews();
            mContentView = View.inflate(mContext, getLayoutId(), null);
            rootContentView.addView(mContentView);
        }
        return rootView;
    }

    public void onFirstLoadRemoteData() {

    }

    /**
     * Success and failure both post onFirstLoadRemoteData, so the reload happens whatever the
     * token request returns.
     */
    public void checkToken() {
        UserManager.getInstance().request(new UserManager.ActivitySuccessListener() {
            @Override
            public void onFail(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstLoadRemoteData();
                    }
                });
            }

            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstLoadRemoteData();
                    }
                });
            }
        });
    }

    public <T extends View> T findViewById(@IdRes int resId) {
        // Searches only the subclass content, not the overlays; needs getLayoutId to be non-zero.
        return mContentView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_net_tips) {
            showNetTips();
        }
        if (v.getId() == R.id.tv_refresh || v.getId() == R.id.ll_empty) {
            // An empty token triggers a token request on a single-task executor before reloading;
            // otherwise the reload runs at once.
            if (TextUtils.isEmpty(HZParameter.getToken())) {
                TaskManager.getInstance().executeSingleTask(new Runnable() {
                    @Override
                    public void run() {
                        checkToken();
                    }
                });
            } else {
                onFirstLoadRemoteData();
            }
        }
    }

    public void hideErrorView() {
        // Null before onCreateView has run.
        if (mFlReload == null) {
            return;
        }
        rootView.removeView(mFlReload);
    }

    public void hideErrorView(ViewGroup viewGroup) {
        if (mFlReload == null) {
            return;
        }
        if (viewGroup != null) {
            viewGroup.removeView(mFlReload);
        }
    }

    public void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * 展示自定义提示空布局，如果text为空，相当于直接显示空布局showEmptyView(emptyViewGroup)
     *
     * @param text 显示的提示文本
     */
    public void showEmptyView(String text, ViewGroup emptyViewGroup) {
        // An empty text keeps whatever tip text the empty view already shows.
        showEmptyView(emptyViewGroup);
        if (!TextUtils.isEmpty(text)) {
            TextView tvEmptyTips = mEmptyView.findViewById(R.id.tv_empty_tips);
            if (tvEmptyTips != null) {
                tvEmptyTips.setText(text);
            }
        }
    }

    public void showEmptyView(ViewGroup emptyViewGroup) {
        if (emptyViewGroup != null) {
            emptyViewGroup.removeView(mEmptyView);
            emptyViewGroup.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            rootView.removeView(mEmptyView);
            rootView.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideEmptyView() {
        hideEmptyView(null);
    }

    public void hideEmptyView(ViewGroup emptyViewGroup) {
        if (mEmptyView == null) {
            return;
        }
        if (emptyViewGroup != null) {
            emptyViewGroup.removeView(mEmptyView);
        } else {
            rootView.removeView(mEmptyView);
        }
    }

    /**
     * Count of outstanding showLoading calls. For example, two shows then one hide leaves 1 and
     * the dialog stays; a second hide reaches 0 and dismisses it. Extra hides stay at 0 and
     * dismiss again.
     */
    private int mProgressCount;
    private View mLoading;

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed()) {
            return;
        }
        CustomProgressDialog.show(getActivity());
        mProgressCount += 1;
    }

    public void showLoading(ViewGroup view) {
        // The inline overlay is not counted by mProgressCount; it is tagged "loading".
        mLoading.setTag("loading");
        if (view != null) {
            view.removeView(mLoading);
            view.addView(mLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            rootView.removeView(mLoading);
            rootView.addView(mLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        // When the activity is gone, finishing or destroyed, the count is left unchanged.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() != null && getActivity().isDestroyed()) {
            return;
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (mProgressCount > 0) {
            mProgressCount -= 1;
        }
        if (mProgressCount <= 0) {
            CustomProgressDialog.disMissDialog();
        }
    }

    public void hideLoading(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeView(mLoading);
        }
        // Also removed from rootView, so the overlay is cleared from either place it was shown.
        rootView.removeView(mLoading);
    }

    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public final void onToast(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void onToast() {
        hideLoading();
        ToastUtils.toast("无法连接网络，请检查网络");
    }

    @Override
    public void onError(String error) {
        // Toast first, then one step of the loading count down, then the error overlay without a
        // toolbar.
        showMessage(error);
        hideLoading();
        showErrorView();
    }

    @Override
    public void onRequestError(String error) {
        showMessage(error);
        hideLoading();
    }

    /**
     * 开放方法，子类可重写
     */
    public void wzsdkAdapter() {

    }

    /**
     * 设置基本的控件的Listener
     */
    public void initBaseListener() {
        // All three views route to onClick, which tells them apart by id.
        mTvRefresh.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
        mTvNetTips.setOnClickListener(this);
        initListener();
    }

    public void initListener() {

    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle extras) {
        // Any Throwable from building or starting the Intent is swallowed, so a failed start makes
        // no sound.
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, clz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public void startActivityForResult(Class<?> clz, Bundle extras, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, clz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onSupportVisible(boolean isFrist) {
        super.onSupportVisible(isFrist);
        // On a later return to visibility, the fragment reloads only while the error overlay is
        // attached to some parent.
        if (isFrist == false) {
            if (mFlReload.getParent() != null) {
                onFirstLoadRemoteData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before super, which unregisters from Dispatcher and
        // unbinds the presenter; the destroyed flag is set after.
        CustomProgressDialog.disMissDialog();
        super.onDestroy();
        destroyed = true;
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private boolean destroyed = false;

    public final boolean isDestroyed() {
        return destroyed;
    }

    public boolean isActivityDestroyed() {
        // Returns true while the activity exists and is not destroyed.
        return getActivity() != null && !getActivity().isDestroyed();
    }

    public abstract void initData();

    public void showKeyboard(final boolean state) {
        Activity activity = getActivity();
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (state) {
            // With no focused view, the keyboard is forced with toggleSoftInput; otherwise it is
            // shown for the focused view.
            if (activity.getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hideKeyboard(View viewNeedFocus) {
        Activity activity = getActivity();
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // viewNeedFocus must be non-null and attached, or it has no window token to hide against.
        imm.hideSoftInputFromWindow(viewNeedFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The keyboard is hidden each time the fragment becomes invisible.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

}
