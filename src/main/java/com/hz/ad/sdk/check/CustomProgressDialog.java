/*
 * Shows one full-screen loading dialog at a time and enforces timing rules around it, keeping the
 * dialog in the static sDialog. show hides any visible dialog first. It then builds a new one, but
 * only for an Activity context that is not finishing, and records the display time in mTmpTime.
 * disMissDialog uses that time to keep the dialog up for at least one second. onKey uses it to
 * swallow the back key during the first twenty seconds.
 */
package com.hz.ad.sdk.check;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hz.ad.sdk.R;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;

import java.lang.ref.WeakReference;

public class CustomProgressDialog extends Dialog implements
        DialogInterface.OnCancelListener, DialogInterface.OnKeyListener{

    /**
     * Time in milliseconds when the current dialog was last shown; both the minimum-display check
     * and the back-key window measure from it.
     */
    private static long mTmpTime = 0;
    private static volatile CustomProgressDialog sDialog;

    private CustomProgressDialog(Context context, CharSequence message) {
        super(context, R.style.custon_loading_style);

        addContentView(LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        ,ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        getWindow().setDimAmount(0.75f);

    }


    /**
     * If fewer than 1000 ms have passed since show, this retries itself after the remainder
     * instead of dismissing. For example, a call 300 ms after show reschedules itself for 700 ms
     * later. A dialog that is absent or not showing only clears sDialog.
     */
    public static void disMissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            long time = 1000L;

            // Math.abs keeps the elapsed value non-negative, so the remaining delay never exceeds
            // 1000 ms.
            long tmpTime = Math.abs(System.currentTimeMillis() - mTmpTime);
            if (tmpTime < time) {
                //检查到时间不够的情况下，延后执行
                //剩余时间过后重新执行disMissDialog()方法
                TaskManager.getInstance().runOnMainThreadDelayed(new Worker() {
                    @Override
                    public void work(Object... args) {
                        disMissDialog();
                    }
                }, time - tmpTime);
                // Returning here leaves sDialog set, so the delayed retry still finds the dialog
                // to dismiss.
                return;
            } else {
                //这里消除sDialog
                sDialog.dismiss();
            }
        }

        sDialog = null;
    }

    public static void show(Context iActivity) {
        show(iActivity, "数据加载中…");
    }

    /**
     * For 20000 ms after show, this returns true for a back key event with repeat count 0,
     * consuming it so it does not cancel the dialog. After that window, or for any other key or a
     * repeated back, it returns false and default handling applies.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        long miss = 20000L;

        long tmpTime = Math.abs(System.currentTimeMillis() - mTmpTime);
        if (tmpTime <= miss) {
            boolean isback = keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0;
            return isback;
        }
        return false;
    }

    public static void show(Context iActivity,
                            CharSequence message) {
        show(iActivity, message, true);
    }

    /**
     * Hides any visible dialog first, so at most one is showing. A non-Activity context stops here
     * without creating a new dialog.
     */
    public static void show(Context iActivity,
                            CharSequence message, boolean cancel) {

        //存在则取消，弹出新的progressDialog
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
            sDialog = null;
        }


        if(!(iActivity instanceof Activity)){
            return;
        }

        WeakReference<Activity> iActivityWeakReference = new WeakReference<Activity>((Activity)iActivity);

        sDialog = new CustomProgressDialog(iActivityWeakReference.get(),message);
        sDialog.setCancelable(cancel);

        // Nothing is shown over a finishing Activity, and mTmpTime changes only when the dialog is
        // actually shown.
        if (sDialog != null && !sDialog.isShowing()
                && !iActivityWeakReference.get().isFinishing()) {
            mTmpTime = System.currentTimeMillis();
            sDialog.show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //取消时不做额外处理
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
