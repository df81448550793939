/*
 * Binds each receiver entry of a red packet's detail into a recycler row. Each row gets an avatar
 * with rounded corners and a default placeholder, the nickname, the receive time, the amount with
 * a yuan suffix, and a status label shown only for the top entry. The activity kept here is the
 * context for the Glide avatar load.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;

public class RedPacketRewardAdapter extends AdRVAdapter<RedPacketDetailBean.UserRedPacketReceiveDetailVO> {

    private Activity activity;

    public RedPacketRewardAdapter(Activity activity) {
        super(activity, R.layout.item_red_packet_reward);
        this.activity = activity;
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, RedPacketDetailBean.UserRedPacketReceiveDetailVO userRedPacketReceiveDetailVO, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvStatus = holder.getView(R.id.tv_status);

        // The corner radius comes from dp_4, and the default avatar drawable is used as the
        // placeholder.
        GlideUtils.with(activity, userRedPacketReceiveDetailVO.getAvatar(), ivAvatar, (int) ResUtils.getDimens(R.dimen.dp_4), R.drawable.ic_setting_def_avatar);

        tvName.setText(userRedPacketReceiveDetailVO.getNickName());

        tvTime.setText(userRedPacketReceiveDetailVO.getReceiveTime());

        // The amount is joined as text, so an amount of 1.5 shows as "1.5元".
        tvMoney.setText(userRedPacketReceiveDetailVO.getAmount() + "元");

        // Only isTop equal to 1 shows the label. Both branches set visibility because a recycled
        // row would otherwise keep the previous row's state.
        if (userRedPacketReceiveDetailVO.getIsTop() == 1) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }
}
