/*
 * Binds DJXDrama search results into item_short_video_search_result rows: a cover with a default
 * drawable, the title, a type badge and the total episode count. The activity passed to the
 * constructor is used only as the context for GlideUtils cover loads.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public class ShortVideoSearchResultAdapter extends RVAdapter<DJXDrama> {
    private Activity activity;

    public ShortVideoSearchResultAdapter(Activity activity) {
        super(R.layout.item_short_video_search_result);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, DJXDrama mModel, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        ShapeTextView stvTag = holder.getView(R.id.stv_tag);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);

        // The dp_8 dimension is truncated to int pixels. ic_short_video_default is the fallback
        // drawable, as in the main list adapter.
        GlideUtils.with(activity, mModel.coverImage, ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8), R.drawable.ic_short_video_default);
        tvName.setText(mModel.title);
        // The drama's type string fills the ShapeTextView badge unchanged.
        stvTag.setText(mModel.type);
        // Uses the same 共N集 format as the other adapters, so a total of 20 shows 共20集.
        tvTotalCount.setText("共" + mModel.total + "集");
    }
}
