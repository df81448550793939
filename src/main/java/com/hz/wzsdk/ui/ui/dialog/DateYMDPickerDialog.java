/*
 * Lets the user pick a start day and an end day from a bottom sheet and returns them as
 * millisecond bounds with yyyy-MM-dd labels. Two tabs set selectIndex to choose which bound the
 * shared DatePicker edits. The date listener turns the picked day into the start or the end of
 * that day in the fixed GMT+8 zone. The OK button checks that both bounds are set and in order
 * before calling SelectCallback and dismissing.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间选择 精确到日
 */
public class DateYMDPickerDialog extends AdDialog {
    private TextView tv_ok;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private DatePicker date_picker;
    /**
     * Milliseconds. The constructor values are kept as given, not rounded to day bounds, until the
     * user picks a day for that bound.
     */
    private long startTime;
    private long endTime;
    /**
     * Zero-padded yyyy-MM-dd labels, shown in the tabs and returned to the caller.
     */
    private String startDate;
    private String endDate;
    /**
     * 0 edits the start and any other value edits the end. It starts at 0 to match the start tab's
     * selected state.
     */
    private int selectIndex;
    private SelectCallback callback;
    private Activity activity;

    public DateYMDPickerDialog(Activity activity, long startTime, long endTime, SelectCallback callback) {
        super(activity, 3000L);
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setAttributes(Gravity.BOTTOM, 1.0);
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public void initView() {
        tv_ok = findViewById(R.id.tv_ok);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        date_picker = findViewById(R.id.date_picker);
        // Every listener below shares this calendar and clears and refills it before use. The
        // fixed GMT+8 zone means the same milliseconds give the same fields whatever the device
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        calendar.setTimeInMillis(startTime);
        tv_start_time.setSelected(true);
        int startMonth = calendar.get(Calendar.MONTH);
        String startMonthStr = String.valueOf(startMonth + 1);
        // MONTH is zero-based, so 0 to 8 are padded: MONTH 0 gives "01" and MONTH 10 gives "11".
        if (startMonth < 9) {
            startMonthStr = "0" + startMonthStr;
        }


        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        String startDayStr = String.valueOf(startDay);
        // Days 1 to 9 get a leading zero, so 7 becomes "07" and the label keeps a fixed width.
        if (startDay < 10) {
            startDayStr = "0" + startDayStr;
        }
        // For example, 5 March 2024 gives "2024-03-05".
        startDate = calendar.get(Calendar.YEAR) + "-" + startMonthStr + "-" + startDayStr;
        tv_start_time.setText(startDate);

        calendar.clear();

        calendar.setTimeInMillis(endTime);
        int endMonth = calendar.get(Calendar.MONTH);
        String endMonthStr = String.valueOf(endMonth + 1);
        if (endMonth < 9) {
            endMonthStr = "0" + endMonthStr;
        }


        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        String endDayStr = String.valueOf(endDay);
        if (endDay < 10) {
            endDayStr = "0" + endDayStr;
        }
        endDate = calendar.get(Calendar.YEAR) + "-" + endMonthStr + "-" + endDayStr;
        tv_end_time.setText(endDate);

        calendar.clear();
        calendar.setTimeInMillis(startTime);
        // Opens on the start date because the start tab is selected first.
        date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker, int year, int month, int day) {
                        int month1 = month + 1;
                        String monthStr = String.valueOf(month1);
                        if (month < 9) {
                            monthStr = "0" + monthStr;
                        }
                        String dayStr = day + "";
                        if (day < 10) {
                            dayStr = "0" + dayStr;
                        }
                        calendar.clear();
                        // Takes all three picked fields; the branch below then sets the time of
                        // day for the bound being edited.
                        calendar.set(year, month, day);

                        if (selectIndex == 0) {
                            // Start bound: 00:00:00.000 of the picked day.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long time = calendar.getTimeInMillis();
                            LogUtils.d("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + time);
                            startTime = time;
                            startDate = year + "-" + monthStr + "-" + dayStr;
                            tv_start_time.setText(startDate);
                        } else {
                            // End bound: 23:59:59.999, so the whole day is included. Picking 5
                            // March 2024 for both bounds covers that full day.
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            long time = calendar.getTimeInMillis();
                            LogUtils.d("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + time);
                            endTime = time;
                            endDate = year + "-" + monthStr + "-" + dayStr;
                            tv_end_time.setText(endDate);
                        }
                    }
                });
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                selectIndex = 0;
                tv_start_time.setSelected(true);
                tv_end_time.setSelected(false);
                calendar.clear();
                calendar.setTimeInMillis(startTime);
                // Moves the picker to the stored start, so the spinner matches the label.
                date_picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                selectIndex = 1;
                tv_start_time.setSelected(false);
                tv_end_time.setSelected(true);
                calendar.clear();
                calendar.setTimeInMillis(endTime);
                // Moves the picker to the stored end for the same reason.
                date_picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // Zero means not chosen; this holds only when the constructor got 0 and the user
                // never set that bound.
                if (startTime == 0) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (endTime == 0) {
                    ToastUtils.toast("请选择结束时间");
                    return;
                }
                // The same day for both bounds passes, because the end is later in that day than
                // the start.
                if (endTime < startTime) {
                    ToastUtils.toast("结束时间不能小于开始时间");
                    return;
                }
                if (callback != null) {
                    callback.onSelectDate(startTime, endTime, startDate, endDate);
                }
                dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Looks up the platform id "day" and hides that spinner in the given picker. A missing id or
     * view leaves the picker unchanged, and any exception is only printed.
     */
    private void hideDay(DatePicker mDatePicker) {
        try {
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (daySpinnerId != 0) {
                View daySpinner = mDatePicker.findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    /**
     * Receives both bounds in milliseconds with their labels; it is called only once the OK checks
     * have passed.
     */
    public interface SelectCallback {
        void onSelectDate(long startTime, long endTime, String startDate, String endDate);
    }
}
