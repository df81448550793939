/*
 * Binds one daily income summary row: the date, the day's total income, and three columns of
 * amounts, each with a fixed title set in code. Whether the first two columns and their dividers
 * appear depends on QuickManager.INSTANCE.chRemark, read each time a row is bound. The same data
 * can therefore render with or without those columns, depending on that setting.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;

public class JwFissionsIncomeDayStatAdapter extends AdRVAdapter<MultiFissionIncomeDayStatBean.ListBean> {

    private Activity activity;
    private MultipleTextView mtvTime;
    private MultipleTextView mtvAmount;
    private MultipleTextView mtvContent1;
    private TextView tvContent1Title;
    private MultipleTextView mtvContent2;
    private TextView tvContent2Title;
    private View view1;
    private View view2;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private MultipleTextView mtvContent3;
    private TextView tvContent3Title;

    public JwFissionsIncomeDayStatAdapter(Activity activity) {
        super(activity, R.layout.item_invite_income);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionIncomeDayStatBean.ListBean item, int position) {

        // Views are looked up on every bind and stored in fields, so the fields always hold the
        // views of the row bound last.
        mtvTime = holder.getView(R.id.mtv_time);
        mtvAmount = holder.getView(R.id.mtv_amount);
        mtvContent1 = holder.getView(R.id.mtv_content1);
        tvContent1Title = holder.getView(R.id.tv_content1_title);
        mtvContent2 = holder.getView(R.id.mtv_content2);
        tvContent2Title = holder.getView(R.id.tv_content2_title);
        view1 = holder.getView(R.id.view1);
        view2 = holder.getView(R.id.view2);
        ll1 = holder.getView(R.id.ll1);
        ll2 = holder.getView(R.id.ll2);
        ll3 = holder.getView(R.id.ll3);
        mtvContent3 = holder.getView(R.id.mtv_content3);
        tvContent3Title = holder.getView(R.id.tv_content3_title);

        mtvTime.setContentText(item.getCreateDate());
        mtvAmount.setPrefixText( "当日总收益:");
        mtvAmount.setContentText(item.getTotalIncome());

        // Column 1 gets the range divide amount, column 2 the direct divide amount and column 3
        // the invite-new amount; their titles are set here rather than left to the layout.
        mtvContent1.setContentText(item.getRangeDivideAmt());

        tvContent1Title.setText("推广奖励");

        mtvContent2.setContentText(item.getDirectDivideAmt());

        tvContent2Title.setText("活动补贴");

        mtvContent3.setContentText(item.getInviteNewAmt());

        tvContent3Title.setText("邀新奖励");
        // Only chRemark 3 shows ll1, ll2, view1 and view2; any other value hides them. ll3 is
        // never touched here, so it keeps whatever visibility the layout gives it.
        if (QuickManager.INSTANCE.chRemark==3){//进入只针对特定的渠道开发特殊化处理
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }else{
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }
}
