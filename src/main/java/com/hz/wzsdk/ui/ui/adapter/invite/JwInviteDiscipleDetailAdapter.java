/*
 * Binds apprentice task items to rows of the disciple-detail layout, showing the task name, its
 * time and its reward amount.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;

public class JwInviteDiscipleDetailAdapter extends AdRVAdapter<InviteApprentTaskBean.ApprentTaskItem> {

    /**
     * Reassigned on every bind, so these only refer to the last bound row's views.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private MultipleTextView tvInviteNewItemPrice;

    public JwInviteDiscipleDetailAdapter(Activity activity) {
        super(activity, R.layout.item_invite_my_disciple_detail);
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, InviteApprentTaskBean.ApprentTaskItem entity, int position) {
        tvTitle = (TextView)holder.getView(R.id.tv_title);
        tvContent = (TextView)holder.getView(R.id.tv_content);
        tvInviteNewItemPrice = (MultipleTextView)holder.getView(R.id.tv_invite_new_item_price);
        tvTitle.setText(entity.getName());
        // The reward goes through String.valueOf rather than AccountInfoUtils.floatToString, so it
        // shows Java's default number text and no currency suffix.
        tvInviteNewItemPrice.setContentText(String.valueOf(entity.getRewardAmount()));
        // The content view, which holds descriptions in JwInviteAdapter, here shows the task's
        // time.
        tvContent.setText(entity.getTime());
    }
}
