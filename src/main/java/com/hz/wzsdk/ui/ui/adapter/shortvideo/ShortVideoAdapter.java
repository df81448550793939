/*
 * Binds each ShortVideoListBean.ListBean into an item_short_video row with its cover, title and
 * total episode count, and hands the activity and that layout to the AdRVAdapter base.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;

public class ShortVideoAdapter extends AdRVAdapter<ShortVideoListBean.ListBean> {
    /**
     * Passed as the context to GlideUtils each time a cover is loaded.
     */
    private Activity activity;

    public ShortVideoAdapter(Activity activity) {
        super(activity, R.layout.item_short_video);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ShortVideoListBean.ListBean mModel, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);

        // The dp_8 dimension is cast to int, which truncates it: 22.0 pixels at a density of 2.75
        // becomes 22. ic_short_video_default is passed as the fallback drawable.
        GlideUtils.with(activity, mModel.getCover_image(), ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8),R.drawable.ic_short_video_default);
        tvName.setText(mModel.getTitle());
        // Means "N episodes in total", so a total of 12 shows as 共12集.
        tvTotalCount.setText("共" + mModel.getTotal() + "集");
    }
}
