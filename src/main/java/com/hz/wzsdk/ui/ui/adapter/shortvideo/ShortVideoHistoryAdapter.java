/*
 * Binds DJXDrama objects from the djx SDK model into watch-history rows. Each row shows the cover,
 * the title, the episode the viewer reached and the total episode count. The activity is kept only
 * for cover loading.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;

public class ShortVideoHistoryAdapter extends RVAdapter<DJXDrama> {
    private Activity activity;

    public ShortVideoHistoryAdapter(Activity activity) {
        super(R.layout.item_short_video_history_search);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, DJXDrama mModel, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);

        // Unlike the list and search-result adapters, this call passes no default drawable, only
        // the dp_8 size truncated to int pixels.
        GlideUtils.with(activity, mModel.coverImage, ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8));
        tvName.setText(mModel.title);
        // Means "watched up to episode N", so an index of 3 shows 观看到第3集 next to the 共N集 total.
        tvNum.setText("观看到第" + mModel.index + "集");
        tvTotalCount.setText("共" + mModel.total + "集");
    }
}
