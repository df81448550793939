/*
 * A bottom-anchored search form that collects an optional date range and, for nonzero types, a
 * member account, then passes them to onSearchCallBack. A date tap opens DateYMDPickerDialog
 * seeded with beforeDate and afterDate. The picked strings become startTime and endTime and are
 * also parsed back into those millis for the next opening. Reset clears the text fields and
 * strings. Search trims the account, calls back and dismisses. Empty startTime and endTime mean no
 * range was picked or it was reset.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JwInviteSearchDialog extends AdDialog {

    /**
     * This is the "yyyy-MM-dd" format used to parse the picker's date strings back into millis.
     * SimpleDateFormat is not thread-safe, so it is used only from the click callbacks here.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Activity activity;
    private int type;
    private onSearchCallBack callBack;

    public JwInviteSearchDialog(Activity activity, int type, onSearchCallBack callBack) {
        // A 0L interval is passed to the base constructor, and this dialog takes the full width at
        // the bottom.
        super(activity, 0L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.BOTTOM, 1.0);
        this.activity = activity;
        this.type = type;
        this.callBack = callBack;
    }

    private ImageView ivClose;
    private TextView tvDate;
    private TextView tvReset;
    private TextView tvSearch;
    private EditText et_superior_member;

    /**
     * These are the picker's initial bounds. beforeDate is set in initView, and afterDate is the
     * time the object was constructed.
     */
    private long beforeDate;
    private long afterDate = System.currentTimeMillis();

    /**
     * These stay empty until a date is picked, and return to empty on reset.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jw_invite_search;
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening reuses the last picked bounds, since onSelectDate writes them back.
                new DateYMDPickerDialog(activity, beforeDate, afterDate, new DateYMDPickerDialog.SelectCallback() {
                    @Override
                    public void onSelectDate(long beforeDate, long afterDate, String beforeDateStr, String afterDateStr) {
                        // The label joins the two dates with " 至 ", while the raw strings are kept
                        // for the search callback.
                        tvDate.setText(beforeDateStr + " 至 " + afterDateStr);
                        startTime = beforeDateStr;
                        endTime = afterDateStr;
                        // Parsing "yyyy-MM-dd" gives midnight of that day in the default time
                        // zone, so any time of day is dropped from the stored bounds.
                        JwInviteSearchDialog.this.beforeDate = DateUtils.string2Millis(beforeDateStr, dateFormat);
                        JwInviteSearchDialog.this.afterDate = DateUtils.string2Millis(afterDateStr, dateFormat);
                    }
                }).show();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset does not touch beforeDate or afterDate, so the picker still opens on the
                // previous range.
                tvDate.setText("");
                et_superior_member.setText("");
                startTime = "";
                endTime = "";
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed, so whitespace-only input is passed as "".
                String account = et_superior_member.getText().toString().trim();
                if (callBack != null) {
                    callBack.search(startTime, endTime, account);
                }
                // The form closes after each search, even when callBack is null.
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvDate = findViewById(R.id.tv_date);
        tvReset = findViewById(R.id.tv_reset);
        tvSearch = findViewById(R.id.tv_search);
        et_superior_member = findViewById(R.id.et_superior_member);
        View rl_superior_member = findViewById(R.id.rl_superior_member);

        // 默认起始日期为6天前
        Calendar ca = GregorianCalendar.getInstance();
        ca.setTime(new Date());
        // Example: if today is the 10th, beforeDate becomes the 4th at the current time of day,
        // which makes a 7-day window up to today.
        ca.add(Calendar.DAY_OF_YEAR, -6);
        Date date = ca.getTime();
        beforeDate = date.getTime();

        // Type 0 hides the member account row, and any other type shows it. A hidden field can
        // still hold text, which search sends as the account.
        if (type == 0) {
            rl_superior_member.setVisibility(View.GONE);
        } else {
            rl_superior_member.setVisibility(View.VISIBLE);
        }

    }

    public interface onSearchCallBack{
        void search(String startTime, String endTime, String account);
    }

    /**
     * All three base features, banner, close and interval, are turned off for this dialog.
     */
    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }
}
