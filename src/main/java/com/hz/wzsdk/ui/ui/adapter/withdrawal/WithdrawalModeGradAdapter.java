/*
 * Fills one withdrawal amount option in a grid cell with its description, amount, optional remark
 * and a selected or unselected look. The base grid adapter supplies the inflated cell and its
 * position, and this class only writes into the views. Selection is read from each bean's select
 * flag at bind time, so the highlight follows whatever state the beans hold when the grid binds
 * them.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.ui.R;

public class WithdrawalModeGradAdapter extends CustomGradViewAdapter<WithdrawalConfigBean.WithdrawalModeBean> {

    public WithdrawalModeGradAdapter(Context context) {
        super(context, R.layout.layout_withdrawal_grade_item);
    }

    @Override
    public void bindView(View itemView, WithdrawalConfigBean.WithdrawalModeBean bean, int position) {
        TextView tvRemark = itemView.findViewById(R.id.tv_remark);
        MultipleTextView mtvAmount = itemView.findViewById(R.id.mtv_amount);
        TextView ctvDesc = itemView.findViewById(R.id.ctv_desc);

        ctvDesc.setText(bean.getDesc());

        // Appending an empty string turns the amount into its string form for the content text.
        mtvAmount.setContentText(bean.getAmount() + "");

        String remark = bean.getRemark();
        // A null or empty remark hides the label, so the cell shows no blank remark line.
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }

        // Both branches set the text colours and the background, so a reused cell never keeps the
        // previous bean's selection look.
        if (bean.isSelect()) {
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.white));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.white));
            itemView.setBackground(ResUtils.getDrawable(R.drawable.ic_withdrawal_check_big));
        } else {
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_b74f11));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_b74f11));
            itemView.setBackground(ResUtils.getDrawable(R.drawable.ic_withdrawal_uncheck_big));
        }
    }

}
