/*
 * Renders category tags as a selectable strip. Each ShortVideoCategoryBean.ListBean becomes one
 * item_short_video_tags text view whose background and text color follow the bean's selected flag.
 * Because selection is read from the beans, changing it means updating the flag and binding the
 * row again.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;

public class ShortVideoTagsAdapter extends RVAdapter<ShortVideoCategoryBean.ListBean> {
    private Activity activity;

    public ShortVideoTagsAdapter(Activity activity) {
        super(R.layout.item_short_video_tags);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ShortVideoCategoryBean.ListBean listBean, int position) {
        TextView tvTag = holder.getView(R.id.tv_tag);

        //处理选中状态
        if (listBean.isSelected()) {
            // Both branches set the background and the color, so a recycled view never keeps the
            // look of the tag it showed before.
            tvTag.setBackground(ResUtils.getDrawable(R.drawable.shape_r7_ffeceb));
            tvTag.setTextColor(ResUtils.getColor(R.color.color_db3223));
        } else {
            tvTag.setBackground(ResUtils.getDrawable(R.drawable.shape_r7_eeeeee));
            tvTag.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        }
        tvTag.setText(listBean.getName());
    }
}
