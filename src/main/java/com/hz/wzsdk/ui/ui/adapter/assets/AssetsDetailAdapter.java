/*
 * Binds one fund record per row in an asset-detail list. It loads the entry's icon through
 * GlideUtils with a dp_10 dimension, and shows the app name, formatted creation time and title. It
 * then builds a signed, coloured amount: fund type picks the sign and colour, and currency type
 * picks between a gold count and a yuan amount. Whole yuan amounts are printed without decimals.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;

public class AssetsDetailAdapter extends AdRVAdapter<AmountDetailListBean.AmountDetailBean> {

    public AssetsDetailAdapter(Activity activity) {
        super(activity, R.layout.layout_assets_details_new_item);
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, AmountDetailListBean.AmountDetailBean entity, int position) {

        ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
        TextView ctvName = (TextView) holder.itemView.findViewById(R.id.ctv_name);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
        MultipleTextView mtvAmount = (MultipleTextView) holder.itemView.findViewById(R.id.mtv_amount);
        TextView ctvTitle = (TextView) holder.itemView.findViewById(R.id.ctv_title);

        GlideUtils.with(mContext,entity.getIconPath(),ivIcon, (int) ResUtils.getDimens(R.dimen.dp_10));
        ctvName.setText(entity.getAppName());
        tvTime.setText(DateUtils.millis2String(entity.getCreateTime()));
        ctvTitle.setText(entity.getTitle());

        // Fund type 1 gets a plus sign and one colour. Every other value gets a minus and the
        // other colour. Prefix, content and suffix colours are all set, so the whole amount is
        // drawn in one colour.
        if (entity.getFundType() == 1) {
            mtvAmount.setPrefixText("+");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_f05512));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_f05512));
        } else {
            mtvAmount.setPrefixText("-");
            mtvAmount.setPrefixTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setContentTextColor(ResUtils.getColor(R.color.color_80ab3a));
            mtvAmount.setSuffixTextColor(ResUtils.getColor(R.color.color_80ab3a));
        }

        // Currency type 1 shows the gold value with the gold label; any other currency type is
        // shown as money in yuan.
        if (entity.getCurrencyType() == 1) {
            mtvAmount.setContentText(String.valueOf(entity.getGold()));
            mtvAmount.setSuffixText(getContext().getString(R.string.hzwz_text_gold));
        } else {
            mtvAmount.setSuffixText(getContext().getString(R.string.hzwz_text_yuan));
            // An amount equal to its own rounded value prints with no decimals and any other
            // amount with two: 5.0 shows as 5, and 5.5 as 5.50.
            if (Math.round(entity.getAmount()) - entity.getAmount() == 0f){
                mtvAmount.setContentText(String.format("%.0f", entity.getAmount()));
            }else{
                mtvAmount.setContentText(String.format("%.2f", entity.getAmount()));
            }

        }
    }
}
