/*
 * Binds new-user invite reward entries to rows of the disciple-detail layout, showing the title,
 * the description and the amount without a plus sign.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public class JwInviteAdapter  extends RVAdapter<InviteConfigBean.NewUserBean> {

    public JwInviteAdapter() {
        super(R.layout.item_invite_my_disciple_detail);
    }

    @Override
    public void convert(ViewHolder holder, InviteConfigBean.NewUserBean entity, int position) {
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        TextView desc = holder.itemView.findViewById(R.id.tv_content);
        MultipleTextView price = holder.itemView.findViewById(R.id.tv_invite_new_item_price);
        title.setText(entity.getTitle());
        desc.setText(entity.getDescription());
        // Uses the two-argument floatToString with 1 as the second argument, unlike InviteAdapter,
        // which uses the one-argument form and prepends '+'.
        price.setContentText(AccountInfoUtils.floatToString(entity.getAmount(),1));
    }
}
