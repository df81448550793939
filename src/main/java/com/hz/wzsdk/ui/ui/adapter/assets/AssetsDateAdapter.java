/*
 * Binds date filter chips. Each row shows the bean's title, and the bean's check flag chooses
 * between a bold, red-text selected style and a normal, grey-text style.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.graphics.Typeface;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;

public class AssetsDateAdapter extends RVAdapter<AssetsDateBean> {

    public AssetsDateAdapter() {
        super(R.layout.item_assets_date);
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, AssetsDateBean entity, int position) {
        TextView stvTitle = (TextView) holder.getView(R.id.stv_title);
        // A null entry leaves the recycled view untouched. Both branches set colour, background
        // and typeface together, so no style from an earlier binding survives.
        if (null != entity) {
            stvTitle.setText(entity.getTitle());
            if (entity.isCheck()) {
                stvTitle.setTextColor(ResUtils.getColor(R.color.color_f31616));
                stvTitle.setBackgroundResource(R.drawable.shape_common_button_r4_bg9);
                stvTitle.setTypeface(null, Typeface.BOLD);
            } else {
                stvTitle.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                stvTitle.setBackgroundResource(R.drawable.shape_common_button_r4_bg10);
                stvTitle.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

}
