/*
 * Binds new-user invite reward entries to list rows, showing each entry's title, its description
 * and its amount as a plus-prefixed text.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public class InviteAdapter extends RVAdapter<InviteConfigBean.NewUserBean> {

    public InviteAdapter() {
        super(R.layout.fragment_invite_new_item);
    }

    @Override
    public void convert(ViewHolder holder, InviteConfigBean.NewUserBean entity, int position) {
        // Views are looked up with findViewById on every bind rather than through the holder's
        // getView.
        TextView title = (TextView) holder.itemView.findViewById(R.id.tv_invite_new_item_title);
        TextView desc = (TextView) holder.itemView.findViewById(R. id.tv_invite_new_item_desc);
        MultipleTextView price = (MultipleTextView) holder.itemView.findViewById(R.id.tv_invite_new_item_price);

        title.setText(entity.getTitle());
        desc.setText(entity.getDescription());

        // The amount is formatted by AccountInfoUtils.floatToString and then gets a leading '+',
        // so whatever text that returns is shown with '+' in front.
        price.setContentText("+" + AccountInfoUtils.floatToString(entity.getAmount()));

    }

}
