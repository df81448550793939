/*
 * Binds invite reward records to the rows of an AdRVAdapter list, showing the avatar, a currency
 * label, the description, the user name, the id, the reward time and the amount. The currency
 * label depends on a numeric currency type. The avatar is loaded through GlideUtils with the
 * default avatar drawable.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;

public class InviteApprentPriceAdapter extends AdRVAdapter<InviteRecordPriceListBean.InviteRewardRecordBean> {

    public InviteApprentPriceAdapter(Activity activity) {
        super(activity, R.layout.fragment_invite_apprent_price_item);
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, InviteRecordPriceListBean.InviteRewardRecordBean entity, int position) {

        ImageView icon = (ImageView) holder.getView(R.id.iv_invite_apprent_price_item_icon);
        TextView pricetype = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_pricetype);
        TextView detail = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_detail);
        TextView user = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_user);
        TextView userid = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_userid);
        TextView time = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_time);
        TextView price = (TextView) holder.getView(R.id.tv_invite_apprent_price_item_price);

        // Currency type 1 labels the reward as coins (金币). Every other value, including 0 or an
        // unknown code, falls back to yuan (元).
        if (entity.getCurrencyType() == 1)
        {
            pricetype.setText("金币");
        }
        else
        {
            pricetype.setText("元");
        }
        time.setText(entity.getRewardTime());
        user.setText(entity.getUserName());
        userid.setText(entity.getId());
        detail.setText(entity.getRewardDesc());

        // The formatted reward gets a leading '+' so the row reads as a gain, matching the other
        // invite adapters.
        price.setText("+" + AccountInfoUtils.floatToString(entity.getRewardNum()));

        // The avatar URL is handed to GlideUtils along with -1 and the default avatar drawable as
        // its last two arguments.
        GlideUtils.with(getContext(), entity.getAvatarUrl(), icon, -1, R.drawable.ic_setting_def_avatar);

    }

}
