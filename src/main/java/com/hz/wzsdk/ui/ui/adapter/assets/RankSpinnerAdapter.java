/*
 * Spinner adapter for the ranking filter, filled from a string-array resource, with separate
 * closed-item and drop-down layouts.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 排行榜筛选列表Adapter
 */
public class RankSpinnerAdapter extends ArrayAdapter<String> {

    public RankSpinnerAdapter(@NonNull Context context, int arrayResourceId) {
        // Copying into an ArrayList makes the adapter's list resizable for add and remove.
        super(context, R.layout.layout_rank_spinner_item, new ArrayList<>(Arrays.asList(ResUtils.getStringArray(arrayResourceId))));
        setDropDownViewResource(R.layout.layout_rank_spinner_drop_item);
    }

}
