/*
 * Shows each hot-search keyword string as the only text of one item_short_video_hot_search row.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;

public class ShortVideoHotSearchAdapter extends RVAdapter<String> {
    public ShortVideoHotSearchAdapter() {
        super(R.layout.item_short_video_hot_search);
    }

    @Override
    public void convert(ViewHolder holder, String hotBean, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // The string is set unchanged, and a TextView shows a null entry as empty text.
        tvTitle.setText(hotBean);
    }
}
