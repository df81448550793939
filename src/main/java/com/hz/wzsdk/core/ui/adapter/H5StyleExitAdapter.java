/*
 * Binds exit-list entries to rows of layout_item_exit. Each FuncInletBean's title goes into the
 * name text, and its icon path is loaded into the icon image through GlideUtils using the image
 * view's own context.
 */
package com.hz.wzsdk.core.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

public class H5StyleExitAdapter extends RVAdapter<FuncInletListBean.FuncInletBean> {

    public H5StyleExitAdapter() {
        super(R.layout.layout_item_exit);
    }

    @Override
    public void convert(ViewHolder holder, final FuncInletListBean.FuncInletBean item, int position) {
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_app_name);
        ImageView imgIcon =  (ImageView) holder.itemView.findViewById(R.id.iv_app_icon);
        tvName.setText(item.getTitle());
        GlideUtils.with(imgIcon.getContext(), item.getIconPath(), imgIcon);
    }
}
