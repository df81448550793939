/*
 * Binds red-packet fund records. One display mode is fixed for the whole adapter by the fundType
 * passed to the constructor. Mode 0 shows a plus-signed amount and a line naming the sender, and
 * hides the icon and the remark title. Mode 1 shows a minus-signed total, names the packet kind,
 * picks an icon by wallet type and shows the remark. Both modes end by adding the yuan suffix and
 * the creation date text.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountRedPacketDetailListBean;

public class AssetsRedPacketAdapter extends AdRVAdapter<AmountRedPacketDetailListBean.AmountDetailBean> {

    /**
     * Set only in the constructor, so showing the other kind of list needs a new adapter.
     */
    private int fundType;

    public AssetsRedPacketAdapter(Activity activity, int fundType) {
        super(activity, R.layout.layout_assets_red_packet_item);
        this.fundType = fundType;
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, AmountRedPacketDetailListBean.AmountDetailBean entity, int position) {
        ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
        TextView ctvName = (TextView) holder.itemView.findViewById(R.id.ctv_name);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
        MultipleTextView mtvAmount = (MultipleTextView) holder.itemView.findViewById(R.id.mtv_amount);
        TextView ctvTitle = (TextView) holder.itemView.findViewById(R.id.ctv_title);

        // A fundType other than 0 or 1 skips both branches, so only the suffix and time get set
        // and the other views keep the recycled row's content.
        if (fundType == 0) {
            mtvAmount.setPrefixText("+");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setContentText(entity.getAmount());
            ctvName.setText("来自" + entity.getSendNickName() + "的红包");
            // Both views are hidden in this mode; mode 1 sets them back to visible explicitly.
            ivIcon.setVisibility(View.GONE);
            ctvTitle.setVisibility(View.GONE);


        } else if (fundType == 1) {
            mtvAmount.setPrefixText("-");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setContentText(entity.getTotalAmount());
            // Red-packet types 1, 2 and 3 map to the lucky-draw, normal and exclusive labels. Any
            // other type leaves the name text as a previous binding left it.
            if (entity.getRedPacketType() == 1) {
                ctvName.setText("拼手气红包");
            } else if (entity.getRedPacketType() == 2) {
                ctvName.setText("普通红包");
            } else if (entity.getRedPacketType() == 3) {
                ctvName.setText("专属红包");
            }

            ivIcon.setVisibility(View.VISIBLE);
            // Wallet types 1 to 3 each pick their own icon; other values keep the icon last drawn
            // in this row.
            if (entity.getWalletType() == 1) {
                ivIcon.setImageResource(R.drawable.ic_im_red_packet_assets_type1);
            } else if (entity.getWalletType() == 2) {
                ivIcon.setImageResource(R.drawable.ic_im_red_packet_assets_type2);
            } else if (entity.getWalletType() == 3) {
                ivIcon.setImageResource(R.drawable.ic_im_red_packet_assets_type3);
            }

            ctvTitle.setVisibility(View.VISIBLE);
            ctvTitle.setText(entity.getRemark());

        }
        mtvAmount.setSuffixText(getContext().getString(R.string.hzwz_text_yuan));
        tvTime.setText(entity.getCreateDateText());


    }

}
