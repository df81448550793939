/*
 * Shows the withdrawal and identity-check dialogs for a given activity through one lazily created
 * shared instance. Most methods build a dialog and show it at once. The risk/brush prompt instead
 * goes through DialogQueueManager as a user-click task, so it is ordered against that activity's
 * other queued dialogs. The real-name flows chain a second result dialog from the verification
 * callback, picking the failure or success text and icon.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.JwRiskDialog;
import com.hz.wzsdk.core.ui.dialog.RealNameDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalFailedRecommendDialog;
import com.hz.wzsdk.core.ui.dialog.WxBindMoneyDialog;

/**
 * 弹窗管理器
 */
public class DialogManager {

    /**
     * Shared by both real-name flows to show the outcome; the result dialog is shown immediately,
     * outside any queue.
     */
    private void showResultDialog(Activity activity, String title, String content, String tips, int imgId) {
        new CommonDialog(activity, title, content, tips, imgId).show();
    }

    /**
     * 校验失败，确认弹窗
     */

    public void showAccountInfoErrorDialog(Activity activity, String params) {
        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(activity, "校验失败", "收款信息错误，请更改后再重新提现",
                0, "去更改", R.drawable.ic_identity_fail);
        // The button dismisses this dialog first, then opens the USER_INFO quick page, passing
        // params through unchanged.
        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                commonOneBtnDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "USER_INFO", params);
            }
        });
        commonOneBtnDialog.show();
    }



    public void showAlipayRealNameDialog(final Activity activity) {
       new RealNameDialog(activity, 2, new RealNameDialog.OnAuthRealNameDialogCallback() {
            @Override
            public void onFail(String errMsg) {
                // The errMsg reported by the verification becomes the dialog body, so the failure
                // reason reaches the user as given.
                showResultDialog(activity, "身份验证失败", errMsg,"如有疑问，请联系", R.drawable.ic_identity_fail);
            }

            @Override
            public void onSuccess() {
                showResultDialog(activity, "身份验证已通过", "你现在可以进行提现了~","如有疑问，请联系", R.drawable.ic_identity_success);
            }
        }).show();
    }

    /**
     * 手动实名防作弊提示
     */
    public void showRiskBrushDialog(Activity activity, String tips, String auditTime) {
        // Null or empty tips selects the risk dialog; otherwise the brush dialog shows tips and
        // auditTime. Both are added as user-click tasks, so they sort ahead of queued non-click
        // dialogs and are dropped if that activity's queue already holds a user-click task.
        if (TextUtils.isEmpty(tips)) {
            final JwRiskDialog dialog = new JwRiskDialog(activity);
            DialogQueueManager.INSTANCE.addTask(activity, dialog, true);
        } else {
            final JwBrushDialog dialog = new JwBrushDialog(activity, tips, auditTime);
            DialogQueueManager.INSTANCE.addTask(activity, dialog, true);
        }

    }

    public void showWithdrawRecommendDialog(Activity activity, WithdrawalRecommendBean info){
        new WithdrawalFailedRecommendDialog(activity, info).show();
    }


    public void showWxRealNameDialog(final Activity activity) {
        // Same flow as the Alipay variant; only the int passed to RealNameDialog differs.
        new RealNameDialog(activity, 1, new RealNameDialog.OnAuthRealNameDialogCallback() {
            @Override
            public void onFail(String errMsg) {
                showResultDialog(activity, "身份验证失败", errMsg,"如有疑问，请联系", R.drawable.ic_identity_fail);
            }

            @Override
            public void onSuccess() {
                showResultDialog(activity, "身份验证已通过", "你现在可以进行提现了~", "如有疑问，请联系",R.drawable.ic_identity_success);
            }
        }).show();
    }

    private WxBindMoneyDialog wxBindMoneyDialog;

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily,
     * and the private constructor keeps it the only one.
     */
    public static DialogManager getInstance() {
        return DialogManager.DialogManagerClassHolder.instance;
    }

    public static class DialogManagerClassHolder {
        private static final DialogManager instance = new DialogManager();

        private DialogManagerClassHolder() {
        }
    }

    private DialogManager() {
    }

}
