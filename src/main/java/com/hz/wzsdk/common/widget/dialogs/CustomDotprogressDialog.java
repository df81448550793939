package com.hz.wzsdk.common.widget.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A message whose trailing dots count up ("." ".." "...") while work goes on; one at a time.
 */
public class CustomDotprogressDialog extends Dialog {
    private static CustomDotprogressDialog sDialog;
    private final TextView mText;
    private final CharSequence mMessage;
    private int mDots;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mDots = mDots % 3 + 1;
            mText.setText(mMessage + "...".substring(0, mDots));
            mText.postDelayed(this, 400);
        }
    };

    private CustomDotprogressDialog(Context context, CharSequence message) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMessage = message;
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        mText.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        mText.setBackground(bg);
        setContentView(mText);
        setCanceledOnTouchOutside(false);
    }

    public static void show(Context context, CharSequence message) {
        disMissDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new CustomDotprogressDialog(context, message);
        sDialog.setOwnerActivity((Activity) context);
        sDialog.show();
        sDialog.mTick.run();
    }

    public static void disMissDialog() {
        CustomDotprogressDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null) {
            dialog.mText.removeCallbacks(dialog.mTick);
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
        }
    }
}
