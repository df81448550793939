/*
 * Binds one withdrawal record per row: a title chosen from the withdrawal style, plus the amount,
 * apply time and status text. The status decides the status color and whether a status icon or a
 * confirm button is shown. Tapping the row opens the withdrawal detail screen for the record's
 * withdraw id through QuickManager. Tapping the confirm button opens the record's openlink as a
 * VIEW intent limited to one app package.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;

public class FissionsInviteWithdrawalRecordListAdapter extends AdRVAdapter<MultiFissionInviteWithdrawalListNewBean.ListBean.RecordListBean> {

    private MultipleTextView tvAmount;
    private TextView tvTitle;
    private TextView tvStatus;//审核状态
    private TextView tvTime;
    private ShapeTextView tvConfirm;
    private Activity activity;
    /**
     * Holds the row container looked up by R.id.relative; tapping it opens the detail screen.
     */
    private LinearLayout layout_2;

    public FissionsInviteWithdrawalRecordListAdapter(Activity activity) {
        super(activity, R.layout.layout_fissions_invite_withdrawal_record_list);
        this.activity = activity;

    }

    @Override
    public void convert(ViewHolder holder, MultiFissionInviteWithdrawalListNewBean.ListBean.RecordListBean item, int position) {
        tvTitle = holder.getView(R.id.tv_title);
        tvAmount = holder.getView(R.id.tv_amount);
        tvTime = holder.getView(R.id.tv_time);
        tvStatus = holder.getView(R.id.tv_status);
        layout_2 = holder.getView(R.id.relative);
            // Styles 1, 2 and 3 each map to a fixed title; any other value leaves the title with
            // whatever text the view already had.
            if (item.getWithdrawStyle()==1){
                tvTitle.setText("微信提现");
            }else if (item.getWithdrawStyle()==3){
                tvTitle.setText("银行卡提现");
            }else if (item.getWithdrawStyle()==2){
                tvTitle.setText("支付宝提现");
            }

        // Adding an empty string turns the amount into text whatever its numeric type.
        tvAmount.setContentText(item.getAmount() + "");
        tvTime.setText(item.getApplyTime());
        tvStatus.setText(item.getStatusName());

        ImageView ivStatus = holder.getView(R.id.iv_status);
        tvConfirm = holder.getView(R.id.tv_confirm);
        // Statuses 0 and 1 share one color. Status 3 is the only one that shows the status icon,
        // and status 4 the only one that shows the confirm button. The default branch hides both
        // but leaves the text color unchanged.
        switch (item.getStatus()) {
            case 0:
            case 1:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                ivStatus.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                ivStatus.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                ivStatus.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 4:
                tvStatus.setTextColor(ResUtils.getColor(R.color.color_fd6310));
                ivStatus.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            default:
                tvConfirm.setVisibility(View.GONE);
                ivStatus.setVisibility(View.GONE);
                break;
        }
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "INVITATION_WITHDRAWAL_DETAIL", item.getWithdrawId());
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap returns here before any intent is built.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A null or empty openlink stops here with a toast instead of being parsed.
                if (TextUtils.isEmpty(item.getOpenlink())){
                    ToastUtils.toast("获取openlink失败，请稍后再试");
                    return;
                }

                Uri uri = Uri.parse(item.getOpenlink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // NEW_TASK is added and the package is set, so only that one app can resolve the
                // link.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.tencent.mm");

                // If that package is missing or cannot handle the URI, startActivity throws
                // ActivityNotFoundException and the user sees a toast instead of a crash.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("无法打开，请稍后再试");
                }


            }
        });


    }
}
