/*
 * Binds one group of withdrawal records per row. Each row shows the group's date and total income
 * and holds a nested list, whose adapter is filled with that group's record list. Tapping the date
 * opens a year-month picker that starts at that date. The month the user picks is passed to the
 * SelectCallback given to the constructor, so the host screen can reload its data.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;

import java.text.SimpleDateFormat;

public class FissionsInviteWithdrawalRecordAdapter extends RVAdapter<MultiFissionInviteWithdrawalListNewBean.ListBean> {

    /**
     * Pattern used to parse the displayed group date back into milliseconds for the picker, so the
     * group date text must be in this year-month form.
     */
    private final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月");
    private Activity activity;
    private TextView tvDate;
    private MultipleTextView mtvMoney;
    private RecyclerView rvList;//收支明细列表
    /**
     * Set again on every convert call, so it points to the nested adapter of whichever group row
     * was bound most recently.
     */
    public FissionsInviteWithdrawalRecordListAdapter listAdapter;//收支明细列表
    private SelectCallback callback;

    public interface SelectCallback{
        void onSelectDate(String month);
    }

    public FissionsInviteWithdrawalRecordAdapter(Activity activity,SelectCallback callback) {
        super(R.layout.layout_fissions_invite_withdrawal_record);
        this.activity = activity;
        this.callback=callback;

    }

    @Override
    public void convert(ViewHolder holder, MultiFissionInviteWithdrawalListNewBean.ListBean item, int position) {
        tvDate = holder.getView(R.id.tv_date);
        mtvMoney = holder.getView(R.id.mtv_money);
        rvList=holder.getView(R.id.rv_list);
        // Each bind creates a new layout manager and a new nested adapter, so a recycled row never
        // keeps the previous group's records.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        tvDate.setText(item.getGroupDate());
        mtvMoney.setContentText(item.getTotalIncome());
        listAdapter = new FissionsInviteWithdrawalRecordListAdapter(activity);
        rvList.setAdapter(listAdapter);

        listAdapter.replaceAll(item.getRecordList());

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long time= DateUtils.string2Millis(item.getGroupDate(),dateFormat);
                new DateYMPickerDialog(activity, time, new DateYMPickerDialog.SelectCallback() {
                    @Override
                    public void onSelectDate(String content) {
                        // The callback may be null, and in that case the picked month is simply
                        // dropped.
                        if (callback!=null){
                            callback.onSelectDate(content);
                        }
                    }
                }).show();
            }
        });
    }


}
