/*
 * Binds apprentice task items to list rows, appending a bracketed status label to each task name
 * and showing the reward amount with a yuan suffix.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;

public class InviteApprentTaskAdapter extends RVAdapter<InviteApprentTaskBean.ApprentTaskItem> {

    public InviteApprentTaskAdapter(Activity activity) {
        super(R.layout.fragment_invite_apprent_task_item);
    }

    @Override
    public void convert(ViewHolder holder, InviteApprentTaskBean.ApprentTaskItem entity, int position) {

        TextView name = (TextView) holder.getView(R.id.tv_invite_apprent_task_item_title);
        TextView amount = (TextView) holder.getView(R.id.tv_invite_apprent_task_item_amount);

        // Status 1 maps to unfinished (未完成) and 2 to finished (已完成). Any other value maps to
        // expired (已失效). For example, a task named X with status 2 is shown as X（已完成）.
        String status = "";
        if (entity.getStatus() == 1)
        {
            status = "（未完成）";
        }
        else if (entity.getStatus() == 2)
        {
            status = "（已完成）";
        }
        else
        {
            status = "（已失效）";
        }
        name.setText(entity.getName() + status);
        // The amount is formatted first and then suffixed with 元.
        amount.setText(AccountInfoUtils.floatToString(entity.getRewardAmount()) + "元");

    }

}
