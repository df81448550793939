package com.hz.wzsdk.common.widget.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The shared loading dialog: a spinner and a message on a dark rounded panel. Only one is shown
 * at a time; show replaces the one showing. disMissDialog keeps it up at least one second after it
 * was shown (a quick answer does not flash it), disMissYetDialog closes it at once.
 */
public class CustomProgressDialog extends Dialog {
    private static final long MIN_SHOW_MS = 1000;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static CustomProgressDialog sDialog;
    private static long sShownAt;
    private final Activity mActivity;

    private CustomProgressDialog(Activity context, CharSequence message) {
        super(context);
        mActivity = context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setPadding(0, (int) (10 * density), 0, 0);
        panel.addView(text);
        setContentView(panel);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void show(Context context) {
        show(context, "数据加载中…");
    }

    /**
     * Shown only for a live activity; any other context just closes the dialog showing.
     */
    public static void show(Context context, CharSequence message) {
        sHandler.removeCallbacksAndMessages(null);
        dismissNow();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        sDialog = new CustomProgressDialog((Activity) context, message);
        sShownAt = SystemClock.uptimeMillis();
        sDialog.show();
    }

    public static void disMissDialog() {
        if (sDialog == null) {
            return;
        }
        long left = MIN_SHOW_MS - (SystemClock.uptimeMillis() - sShownAt);
        if (left > 0) {
            sHandler.removeCallbacksAndMessages(null);
            sHandler.postDelayed(CustomProgressDialog::dismissNow, left);
        } else {
            dismissNow();
        }
    }

    public static void disMissYetDialog() {
        sHandler.removeCallbacksAndMessages(null);
        dismissNow();
    }

    private static void dismissNow() {
        CustomProgressDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing() && !dialog.mActivity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
