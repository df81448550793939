/*
 * Binds each withdrawal record awaiting confirmation into a list row, showing a channel label from
 * the withdraw style, the creation time, the amount and an optional fee note. The row's confirm
 * button opens the record's openlink through an ACTION_VIEW intent limited to the com.tencent.mm
 * package, started from the Activity given to the constructor. A missing link and a missing target
 * app each end in a toast instead of an uncaught exception.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalConfirmRecordListBean;

public class WithdrawalConfirmRecordAdapter extends AdRVAdapter<WithdrawalConfirmRecordListBean.WzUserWithdrawRecordEntity> {

    /**
     * Held so the confirm click can start the intent from this Activity.
     */
    private Activity activity;

    public WithdrawalConfirmRecordAdapter(Activity activity) {
        super(activity, R.layout.layout_withdrawal_confirm_record_item);
        this.activity = activity;
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, WithdrawalConfirmRecordListBean.WzUserWithdrawRecordEntity item, int i) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_fee = holder.getView(R.id.tv_fee);

        ShapeTextView tv_confirm = holder.getView(R.id.tv_confirm);

        // Styles 1, 2 and 3 each get their own channel label; any other value sets no text, so the
        // view keeps whatever it last showed.
        int withdrawStyle = item.getWithdrawStyle();
        switch (withdrawStyle) {
            case 1:
                tv_name.setText("微信提现");
                break;
            case 2:
                tv_name.setText("支付宝提现");
                break;
            case 3:
                tv_name.setText("银行卡提现");
                break;
        }

        tv_time.setText(DateUtils.millis2String(item.getCreateTime()));
        tv_amount.setText(AccountInfoUtils.floatToString(item.getAmount()));
        float fee = item.getFee();
        // A fee of zero or below hides the note; a fee of 0.3, for example, is formatted and
        // wrapped in the bracketed fee text.
        if (fee > 0) {
            tv_fee.setText("(手续费" + AccountInfoUtils.floatToString(item.getFee()) + "元)");
            tv_fee.setVisibility(View.VISIBLE);
        } else {
            tv_fee.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a reused row acts on the item it currently
        // shows.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before the link is checked.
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
                // With the package fixed, the link resolves only to that app; if it is absent,
                // startActivity throws ActivityNotFoundException, which is caught below.
                intent.setPackage("com.tencent.mm");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("未找到可打开的应用");
                }
            }
        });
    }

}
