/*
 * Lets the user pick a start month and an end month from a bottom sheet, then returns both as
 * millisecond bounds with text labels. Two tabs choose which bound the shared DatePicker edits.
 * selectIndex records that choice, and the date listener writes the picked month into startTime or
 * endTime. The picked day is ignored, so the start becomes the first instant of the month and the
 * end its last instant, both computed in the fixed GMT+8 zone. The OK button checks the pair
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

public class DatePickerDialog extends AdDialog {
    private TextView tv_ok;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private DatePicker date_picker;
    /**
     * Milliseconds. Each keeps its constructor value unchanged until the user moves the picker for
     * that bound.
     */
    private long startTime;
    private long endTime;
    /**
     * Labels in the form year年month月 with an unpadded month; they are returned to the caller with
     * the times.
     */
    private String startDate;
    private String endDate;
    /**
     * 0 means the start tab is active and any other value edits the end. It starts at 0, which
     * matches the start tab being selected at first.
     */
    private int selectIndex;
    private SelectCallback callback;

    public DatePickerDialog(Activity activity, long startTime, long endTime, SelectCallback callback) {
        super(activity, 3000L);
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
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
        // All listeners below share this one calendar, and each clears and refills it before
        // reading, so no fields carry over from a previous use.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        calendar.setTimeInMillis(startTime);
        tv_start_time.setSelected(true);
        int startMonth = calendar.get(Calendar.MONTH);
        String startMonthStr = String.valueOf(startMonth + 1);
        // MONTH is zero-based, so values 0 to 8 (January to September) get a leading zero: MONTH 2
        // gives "03" and MONTH 9 gives "10".
        if (startMonth < 9) {
            startMonthStr = "0" + startMonthStr;
        }
        startDate = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        tv_start_time.setText(calendar.get(Calendar.YEAR) + "-" + startMonthStr);

        calendar.clear();

        calendar.setTimeInMillis(endTime);
        int endMonth = calendar.get(Calendar.MONTH);
        String endMonthStr = String.valueOf(endMonth + 1);
        if (endMonth < 9) {
            endMonthStr = "0" + endMonthStr;
        }
        endDate = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        tv_end_time.setText(calendar.get(Calendar.YEAR) + "-" + endMonthStr);

        calendar.clear();
        calendar.setTimeInMillis(startTime);
        // The picker opens on the start date because the start tab is selected first.
        date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker, int year, int month, int day) {
                        int month1 = month + 1;
                        String monthStr = String.valueOf(month1);
                        if (month < 9) {
                            monthStr = "0" + monthStr;
                        }
                        calendar.clear();
                        // Day 1 is used whatever day the picker reports, because only the month
                        // counts here.
                        calendar.set(year, month, 1);
                        if (selectIndex == 0) {
                            // Start bound: midnight on the first of the picked month.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long time = calendar.getTimeInMillis();
                            LogUtils.d("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + time);
                            startTime = time;
                            startDate = year + "年" + month1 + "月";
                            tv_start_time.setText(year + "-" + monthStr);
                        } else {
                            // End bound: the last millisecond of the month. For example, February
                            // 2024 has an actual maximum of 29, which gives 29 February
                            // 23:59:59.999.
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            long time = calendar.getTimeInMillis();
                            LogUtils.d("DatePicker", "selectIndex: " + selectIndex + "-----select time----" + time);
                            endTime = time;
                            endDate = year + "年" + month1 + "月";
                            tv_end_time.setText(year + "-" + monthStr);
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
                // Moves the picker to the value this tab holds, so the spinner matches the label.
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
                date_picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // A zero time counts as not chosen. This can only happen when the constructor got
                // 0 and the user never set that bound.
                if (startTime == 0) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (endTime == 0) {
                    ToastUtils.toast("请选择结束时间");
                    return;
                }
                // Picking the same month for both passes, since the start is its first instant and
                // the end its last.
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
        // Runs after init, so the picker's day spinner already exists.
        hideDay(date_picker);
    }

    @Override
    public void initListener() {

    }

    /**
     * Finds the platform id "day" and hides that spinner inside the picker. If the id or the view
     * is not found, or the lookup throws, the day column stays visible and the error is only
     * printed.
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

    public interface SelectCallback {
        void onSelectDate(long startTime, long endTime, String startDate, String endDate);
    }
}
