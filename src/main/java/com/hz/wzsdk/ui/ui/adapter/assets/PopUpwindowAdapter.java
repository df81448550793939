/*
 * Backs a popup's list of plain strings. Each row inflates a fresh title view, shows the string at
 * its position and reports clicks through a callback that carries the position. getItem returns
 * null, so callers resolve the chosen entry from the position and their own list.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.ui.R;

import java.util.List;

/**
 * @description 适配器
 */
public class PopUpwindowAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    private onPopupWindowCallback callback;

    /**
     * Only the reference to the list is stored, so getCount and getView reflect later changes the
     * caller makes to it.
     */
    public PopUpwindowAdapter(Context context, List<String> data,onPopupWindowCallback callback){
        this.context = context;
        this.data = data;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call; with a null parent, the
        // layout's root parameters are not applied.
        convertView = inflater.inflate(R.layout.item_asstes_details_container_popupwindow,null);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(data.get(position));

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat clicks are dropped before the callback runs, and a null callback
                // makes clicks do nothing.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (null != callback){
                    callback.getPosition(position);
                }

            }
        });

        return convertView;
    }

    public interface onPopupWindowCallback{
        void getPosition(int position);
    }
}
