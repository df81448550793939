// Stand-in for TUIKit's confirm dialog: a plain dialog built in code (title, cancel and confirm).
package com.tencent.qcloud.tuikit.timcommon.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TUIKitDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private Button positive;
    private Button negative;
    private float dialogWidth = 0.7f;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    public TUIKitDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(View.GONE);
        root.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        negative.setVisibility(View.GONE);
        positive = new Button(context);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TUIKitDialog setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public TUIKitDialog setDialogWidth(float dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public TUIKitDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        bind(positive, text, listener);
        return this;
    }

    public TUIKitDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bind(negative, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * dialogWidth);
            window.setAttributes(lp);
        }
    }

    private void bind(Button button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }
}
