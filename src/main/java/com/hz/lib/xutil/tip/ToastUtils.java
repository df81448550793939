package com.hz.lib.xutil.tip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.lib.xutil.XUtil;

/**
 * Toasts from any thread; a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void toast(String msg) {
        show(msg, Toast.LENGTH_SHORT, -1, false);
    }

    public static void toast(int resId) {
        toast(XUtil.getContext().getString(resId));
    }

    public static void toast(String msg, int duration) {
        show(msg, duration, -1, false);
    }

    public static void showToast(String msg, int duration, int gravity) {
        show(msg, duration, gravity, false);
    }

    /**
     * A toast with large text in the middle of the screen.
     */
    public static void toastBig(String msg, int duration) {
        show(msg, duration, Gravity.CENTER, true);
    }

    private static void show(final String msg, final int duration, final int gravity, final boolean big) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration, gravity, big);
                }
            });
            return;
        }
        Context context = XUtil.getContext();
        if (sToast != null) {
            sToast.cancel();
        }
        int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        if (big) {
            toast = new Toast(context);
            toast.setView(bigText(context, msg));
            toast.setDuration(length);
        } else {
            toast = Toast.makeText(context, msg, length);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        sToast = toast;
        toast.show();
    }

    @SuppressWarnings("deprecation")
    private static TextView bigText(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        tv.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(12 * density);
        tv.setBackground(bg);
        return tv;
    }
}
