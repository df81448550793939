/*
 * Binds each withdrawal record into a list row with the app icon and name, time, amount, fee note,
 * wallet-type icon and a coloured status. Status 4 shows a confirm button that opens the record's
 * openlink in the com.tencent.mm package. Tapping the status of a failed record (status 1 or 3)
 * with a description queues a failure dialog. The dialog is a real-name guide when the current
 * user's auth state and the record's auth-fail flag both match, otherwise a plain notice. Dialogs
 * go through DialogQueueManager instead of being shown directly.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

public class WithdrawalRecordAdapter extends AdRVAdapter<WithdrawalRecordListBean.WithdrawalRecordBean> {

    /**
     * Used both to build the failure dialogs and to start the openlink intent.
     */
    private Activity activity;

    public WithdrawalRecordAdapter(Activity activity) {
        super(activity, R.layout.layout_withdrawal_record_item);
        this.activity = activity;
    }

    /**
     * Chooses which failure dialog to queue for a record: a one-button dialog leading to the
     * real-name guide, or a plain dialog showing the same description.
     */
    private void wxRealGuide(WithdrawalRecordListBean.WithdrawalRecordBean bean) {

        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // All three must hold: user info is loaded, its WeChat auth status is 1 or 2, and this
        // record's auth-fail flag is 1; a null MineInfo always falls to the plain dialog.
        if (minInfo != null && (minInfo.getWxAuthStatus() == 2 || minInfo.getWxAuthStatus() == 1) && bean.getIsWxAuthFail() == 1) {
            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(activity, "提现失败", bean.getDesc(), 1, "实名认证说明", R.drawable.ic_identity_fail);
            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    // The dialog is dismissed before the guide route is started, so it does not
                    // stay open behind the new screen.
                    commonOneBtnDialog.dismiss();
                    QuickManager.INSTANCE.startWithAndroid(activity, "WX_REAL_GUIDE");
                }
            });
            // Queued rather than shown, so the queue manager decides when it appears relative to
            // other dialogs.
            DialogQueueManager.INSTANCE.addTask(activity, commonOneBtnDialog);
        } else {
            CommonDialog commonDialog = new CommonDialog(activity, "提现失败", bean.getDesc(), "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
        }
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, WithdrawalRecordListBean.WithdrawalRecordBean item, int i) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageView iv_wallet_type = holder.getView(R.id.iv_wallet_type);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_status = holder.getView(R.id.iv_status);
        TextView tv_fee = holder.getView(R.id.tv_fee);
        View ll_status = holder.getView(R.id.ll_status);

        ShapeTextView tv_confirm = holder.getView(R.id.tv_confirm);

        GlideUtils.with(getContext(), item.getIconPath(), iv_icon, (int) ResUtils.getDimens(R.dimen.dp_7));
        tv_name.setText(item.getAppName());
        tv_time.setText(DateUtils.millis2String(item.getCreateTime()));
        // The amount is shown as the record's ready-made display string, while the fee below is
        // formatted from its float.
        tv_amount.setText(item.getShowAmount());

        float fee = item.getFee();
        // A fee of zero or below hides the note; a positive fee is formatted into the bracketed
        // fee text.
        if (fee > 0) {
            tv_fee.setText("(手续费" + AccountInfoUtils.floatToString(item.getFee()) + "元)");
            tv_fee.setVisibility(View.VISIBLE);
        } else {
            tv_fee.setVisibility(View.GONE);
        }

        // Wallet types 1 to 3 each set their own icon; any other value leaves the image unchanged.
        int walletType = item.getWalletType();
        switch (walletType) {
            case 1:
                iv_wallet_type.setImageResource(R.drawable.ic_im_red_packet_assets_type1);
                break;
            case 2:
                iv_wallet_type.setImageResource(R.drawable.ic_im_red_packet_assets_type2);
                break;
            case 3:
                iv_wallet_type.setImageResource(R.drawable.ic_im_red_packet_assets_type3);
                break;
        }

        // Every listed status sets colour, icon visibility, text and the confirm button; a status
        // outside 0 to 4 touches none of them.
        int status = item.getStatus();
        switch (status) {
            // 已通过
            case 2:
                tv_status.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                iv_status.setVisibility(View.GONE);
                tv_status.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_success));
                tv_confirm.setVisibility(View.GONE);
                break;
            // 未通过
            case 3:
            // Status 3 falls through to here, so 1 and 3 both render as failed with the status
            // icon shown.
            case 1:
                tv_status.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                iv_status.setVisibility(View.VISIBLE);
                tv_status.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_failed));
                tv_confirm.setVisibility(View.GONE);
                break;
            // 审核中
            case 0:
                tv_status.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                iv_status.setVisibility(View.GONE);
                tv_status.setText(ResUtils.getString(R.string.hzwz_text_be_reviewed));
                tv_confirm.setVisibility(View.GONE);
                break;
            // The only status that shows the confirm button, the sole way to reach the openlink.
            case 4:
                tv_status.setTextColor(ResUtils.getColor(R.color.color_fd6310));
                iv_status.setVisibility(View.GONE);
                tv_status.setText(ResUtils.getString(R.string.hzwz_text_withdrawal_pending));
                tv_confirm.setVisibility(View.VISIBLE);
                break;
        }

        // Attached on every row, but the status is re-read at tap time and only failed records
        // react.
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (item.getStatus() == 3 || item.getStatus() == 1) {
                    // With no description there is nothing to show, so the tap is ignored.
                    if (TextUtils.isEmpty(item.getDesc())) {
                        return;
                    }
                    wxRealGuide(item);
                }
            }
        });

        // Same flow as the status listener's guard: fast repeat taps are dropped first, then the
        // openlink is checked.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (TextUtils.isEmpty(item.getOpenlink())) {
                    ToastUtils.toast("获取openlink失败，请稍后再试");
                    return;
                }

                Uri uri = Uri.parse(item.getOpenlink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Limits resolution to that one package; when it is not installed, startActivity
                // throws ActivityNotFoundException, handled below.
                intent.setPackage("com.tencent.mm");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("无法打开，请稍后再试");
                }
            }
        });
    }

}
