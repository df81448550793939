/*
 * Turns each red packet type code in the list into its display title in a one-line row.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.adapter;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * 发红包时选择类型适配器
 */
public class RedPacketSelectAdapter extends RVAdapter<String> {
    public RedPacketSelectAdapter() {
        super(R.layout.item_red_packet_select);
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, String type, int position) {
        TextView tvTitle = holder.getView(R.id.tv_red_packet_title);
        // Codes "1", "2" and "3" map to the lucky-draw, normal and exclusive titles. Any other
        // code leaves the text from the layout or from a recycled row unchanged.
        if ("1".equals(type)) {
            tvTitle.setText("拼手气红包");
        } else if ("2".equals(type)) {
            tvTitle.setText("普通红包");
        } else if ("3".equals(type)) {
            tvTitle.setText("专属红包");
        }
    }

}
