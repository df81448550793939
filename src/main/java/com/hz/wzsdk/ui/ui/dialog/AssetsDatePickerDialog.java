/*
 * Shows a list of date options as a three-column grid at the bottom of the screen and reports
 * which one the user taps. The constructor stores the activity, the list and the callback.
 * initView builds the grid from that list. A tap marks only the tapped item as checked, passes its
 * position to the callback and closes the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsDateAdapter;

import java.util.List;

/**
 * 资产管理-选择时间
 */
public class AssetsDatePickerDialog extends AdDialog {

    private RecyclerView rvList;
    /**
     * The adapter shows these same list objects and a tap updates them, so their check flags stay
     * set for the caller after dismissal.
     */
    private List<AssetsDateBean> detaList;
    private Activity activity;
    private onDateSelectCallBack callBack;

    public AssetsDatePickerDialog(Activity context, List<AssetsDateBean> detaList, onDateSelectCallBack callBack) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setAttributes(Gravity.BOTTOM, 1.0);
        this.activity = context;
        this.callBack = callBack;
        this.detaList = detaList;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public void initView() {
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(activity, 3));
        AssetsDateAdapter adapter = new AssetsDateAdapter();
        rvList.setAdapter(adapter);
        adapter.replaceAll(detaList);
        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AssetsDateBean>() {
            @Override
            public void onItemClick(View view, AssetsDateBean item, int position) {
                // Clears every flag first, so exactly one item is checked after the tap even if
                // another item was checked before.
                for (int i = 0; i < detaList.size(); i++) {
                    detaList.get(i).setCheck(false);
                }
                detaList.get(position).setCheck(true);
                if (callBack != null) {
                    // Only the index is reported, so it has meaning only against the list passed
                    // to the constructor.
                    callBack.date(position);
                }
                // Dismisses even when no callback was given.
                dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_assets_date_picker;
    }

    public interface onDateSelectCallBack {
        void date(int position);
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

}
