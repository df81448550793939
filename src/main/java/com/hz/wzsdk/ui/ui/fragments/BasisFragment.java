/*
 * Acts as the root container fragment. It names MainFragment as the main child, hosted in the
 * fl_container view of its layout, and runs an update check when the view is built. It also turns
 * an exit request into a confirmation dialog. Confirming logs out of the IM service, tears it
 * down, finishes every tracked activity and ends the process; cancelling only records a statistic.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.view.View;

import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisFragment;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.ui.R;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class BasisFragment extends QuickBasisFragment {

    @Override
    public SupportFragment getMainFragment() {
        return new MainFragment();
    }

    @Override
    public void initView() {
        // All five update-check callbacks are empty, so the check's outcome never changes this
        // fragment's state.
        DialogApi.getInstance().checkUpdate(_mActivity, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onUpdate() {

            }

            @Override
            public void onNoUpdate() {

            }

            @Override
            public void onCheckFail() {

            }

            @Override
            public void onCancelUpdate() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_full_basis_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int getMainFragmentLayout() {
        return R.id.fl_container;
    }

    @Override
    public boolean onExit() {
        DialogApi.getInstance().showExitDialog(getActivity(), new ExitDialog.OnExitCallback() {
            @Override
            public void exit() {
                // Logout reports back asynchronously and its callbacks only log the result; the
                // shutdown steps below are called right after it, not from those callbacks.
                TUILogin.logout(new TUICallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.d("IM退出登录失败 code=" + errorCode + " msg=" + errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d("IM退出登录成功");
                    }
                });
                TUILogin.unInit();
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                // System.exit(0) ends the process, so it must stay last: the IM teardown and the
                // activity cleanup above have to be issued before it.
                System.exit(0);
            }

            @Override
            public void cancel() {
                // Cancelling only records the exit-page close statistic with an empty extra value;
                // the app keeps running.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key, "");
            }
        });
        // Returns false whatever the user picks; the real outcome is handled later inside the
        // dialog callbacks.
        return false;
    }
}
