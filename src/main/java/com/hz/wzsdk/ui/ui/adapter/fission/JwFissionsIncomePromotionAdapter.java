/*
 * Binds one row of the invite income list in one of two modes fixed at construction: type 1 shows
 * reward entries and type 2 shows withdrawal entries. Both modes show the withdraw time and actual
 * divide amount at the top and reuse the same three-column item layout. The third column and its
 * divider are always hidden. Type 1 also hides the second column for some reward types.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

public class JwFissionsIncomePromotionAdapter extends AdRVAdapter<MultiFissionIncomeDetailNewBean.ListBean> {
    private Activity activity;
    private MultipleTextView mtvTime;
    private MultipleTextView mtvAmount;
    private MultipleTextView mtvContent1;
    private TextView tvContent1Title;
    private MultipleTextView mtvContent2;
    private TextView tvContent2Title;
    private View view1;
    private View view2;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private MultipleTextView mtvContent3;
    private TextView tvContent3Title;
    /**
     * Any value other than 1 or 2 sets only the time, the amount and the visibility, leaving the
     * column texts untouched.
     */
    private int type; // 1=收益明细  2=提现记录

    public JwFissionsIncomePromotionAdapter(Activity activity, int type) {
        super(activity, R.layout.item_invite_income);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionIncomeDetailNewBean.ListBean item, int position) {
        mtvTime = holder.getView(R.id.mtv_time);
        mtvAmount = holder.getView(R.id.mtv_amount);
        mtvContent1 = holder.getView(R.id.mtv_content1);
        tvContent1Title = holder.getView(R.id.tv_content1_title);
        mtvContent2 = holder.getView(R.id.mtv_content2);
        tvContent2Title = holder.getView(R.id.tv_content2_title);
        view2 = holder.getView(R.id.view2);
        ll3 = holder.getView(R.id.ll3);
        mtvContent3 = holder.getView(R.id.mtv_content3);
        tvContent3Title = holder.getView(R.id.tv_content3_title);

        view1 = holder.getView(R.id.view1);
        ll2 = holder.getView(R.id.ll2);

        mtvTime.setContentText(item.getWithdrawTime());

        mtvAmount.setPrefixText( "奖励金额:");
        mtvAmount.setContentText(item.getActualDivideAmount());


        // Column 2 and its divider are made visible before branching, because some reward types
        // below hide them and a recycled row would otherwise stay hidden.
        view1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);

        if (type == 1) {
            // Reward types 8, 10 and 11 show only a fixed label in column 1, clear its content and
            // suffix, and hide column 2. Every other type shows the reward description and the
            // withdraw amount with a yuan suffix, and puts the member id in column 2.
            if (item.getRewardType()==8){
                mtvContent1.setPrefixText("平台补贴");
                mtvContent1.setContentText("");
                mtvContent1.setSuffixText("");
                view1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            }else if (item.getRewardType()==10){
                mtvContent1.setPrefixText("邀请排行榜奖励");
                mtvContent1.setContentText("");
                mtvContent1.setSuffixText("");
                view1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            }else if (item.getRewardType()==11){
                mtvContent1.setPrefixText("红包返回余额");
                mtvContent1.setContentText("");
                mtvContent1.setSuffixText("");
                view1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            }else{
                mtvContent1.setPrefixText(item.getRewardDesc());
                mtvContent1.setContentText(item.getWithdrawAmount());
                mtvContent1.setContentTextColor(ResUtils.getColor(R.color.color_f05512));
                mtvContent1.setSuffixText("元");
                tvContent1Title.setText("奖励描述");
                mtvContent2.setContentText(item.getMemberId());
                tvContent2Title.setText("徒弟会员ID");
            }

        } else if (type == 2) {
            // A null or empty member id shows a dash placeholder instead.
            if (TextUtils.isEmpty(item.getMemberId())){
                mtvContent1.setContentText("--");
            }else{
                mtvContent1.setContentText(item.getMemberId());
            }
            // Type 2 sets column 1's content color on every bind, unlike type 1, whose fixed-label
            // branches leave the color as it was.
            mtvContent1.setContentTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            tvContent1Title.setText("提现会员ID");
            mtvContent2.setContentText(item.getInviteId());
            tvContent2Title.setText("推广会员ID");

        }

        // Hidden on every bind whatever the type, so the third column never appears in this list.
        view2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
    }
}
