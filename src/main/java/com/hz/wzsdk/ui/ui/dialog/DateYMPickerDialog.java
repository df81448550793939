/*
 * Shows a bottom-anchored, non-cancelable year-and-month picker and reports the chosen month to a
 * SelectCallback as a year, a dash and a two-digit month. The constructor stores the initial epoch
 * millis, and initView seeds both the picker and startDate from it. The change listener rewrites
 * startTime and startDate together, and the confirm button hands startDate to the callback before
 * dismissing.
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
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DateYMPickerDialog extends AdDialog {
    private TextView tv_ok, tv_reset;
    private DatePicker date_picker;

    private SelectCallback callback;
    /**
     * Epoch millis of the selected month. After any picker change it is the first day of that
     * month at midnight GMT+8. A value of 0 blocks confirmation.
     */
    private long startTime;
    /**
     * Text passed to the callback, kept in step with startTime by initView and the change
     * listener.
     */
    private String startDate;


    public DateYMPickerDialog(Activity activity, long startTime, SelectCallback callback) {
        super(activity, 3000);
        this.startTime = startTime;
        this.callback = callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.BOTTOM, 1f);
    }


    /**
     * Hides the day spinner by looking up the platform's own "day" view id inside the DatePicker,
     * so only year and month stay visible. If the id resolves to 0 or no such child exists,
     * nothing changes. Any exception is printed and swallowed, so the dialog still opens.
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
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_ymd_new_picker;
    }

    @Override
    public void initView() {
        tv_ok = findViewById(R.id.tv_ok);
        tv_reset = findViewById(R.id.tv_reset);
        date_picker = findViewById(R.id.date_picker);

        // The change listener below reuses this GMT+8 calendar, so its time zone governs both the
        // initial text and every later startTime.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(startTime);
        int monthNow = c.get(Calendar.MONTH);
        String month = String.valueOf(monthNow + 1);
        // Calendar.MONTH is zero-based: MONTH 2 gives "3", padded to "03", while MONTH 10 gives
        // "11" with no padding.
        if (monthNow < 9) month = "0" + month;
        startDate = c.get(Calendar.YEAR) + "-" + month;
        c.clear();
        c.setTimeInMillis(startTime);
        // The picker starts on the day of startTime, but the listener ignores the day argument and
        // uses only year and month.
        date_picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                String monthStr = String.valueOf(month + 1);
                if (month < 9) {
                    monthStr = "0" + monthStr;
                }
                c.clear();
                // Pinning the day to 1 and zeroing the time fields makes startTime the start of
                // the chosen month, whatever day the picker held.
                c.set(year, month, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long millis = c.getTimeInMillis();
                startTime = millis;
                startDate = year + "-" + monthStr;
            }
        });
        // Caps the picker at the current moment, so no future month can be picked.
        date_picker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A zero start time shows a toast prompt and keeps the dialog open.
                if (startTime == 0) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                // The dialog closes even when no callback is set.
                if (callback != null)
                    callback.onSelectDate(startDate);
                dismiss();
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after init, so the picker's child views exist when the day spinner is looked up.
        hideDay(date_picker);
    }

    @Override
    public void initListener() {

    }

    public interface SelectCallback {
        void onSelectDate(String date);
    }


}
