/*
 * Dialog docked at the bottom of the screen, whose layout and behaviour depend on the type string
 * passed to the constructor. The constructor loads the layout, looks up the title, message,
 * divider and button views, and registers a layout listener. Both that listener and show() apply
 * the same window setup: no decor padding, width -1 (match parent), gravity 81 and, when container
 * is set, a fixed height. Each then calls resetMargins. The types dialog_a1_pad and dialog_a2_pad
 * skip this window setup entirely.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnobex.appsdkdex.R;

public final class CustomBottomDialog extends Dialog {
    public boolean canceledOnTouchOutside;
    public boolean cancelable;
    /**
     * Bottom margin that resetMargins gives to container; it defaults to 0.
     */
    public int bottomMargin;
    /**
     * Optional view that nothing in this class assigns. When it is non-null, the window height is
     * forced and resetMargins sets its bottom margin.
     */
    public FrameLayout container;
    public String dialogType;

    public View divider;
    /**
     * Window height used when container is set. The value 0 means two thirds of the display height
     * instead.
     */
    public int height;
    /**
     * When this view exists, resetMargins clears its padding instead of changing rootView's bottom
     * margin.
     */
    public ViewGroup holder;
    public TextView message;

    public TextView noButton;

    public View rootView;

    public TextView title;

    public TextView yesButton;

    public CustomBottomDialog(Context context, String str) {
        super(context, R.style.fanti_BottomDialog);
        cancelable = true;
        canceledOnTouchOutside = true;
        dialogType = str;
        // Only dialog_a1 sets a content view here. For any other type, the view fields stay null
        // and no listener is added unless the window already contains yk_dialog_root.
        if (str.equals("dialog_a1")) {
            setContentView(R.layout.fanti_resource_ykdialog_a1);
        }
        // The lookups and the listener depend on the root view being present, because the listener
        // dereferences rootView.
        if (getWindow() != null && getWindow().findViewById(R.id.yk_dialog_root) != null) {
            holder = (ViewGroup) getWindow().findViewById(R.id.yk_dialog_holder);
            rootView = getWindow().findViewById(R.id.yk_dialog_root);
            title = (TextView) getWindow().findViewById(R.id.yk_dialog_title);
            message = (TextView) getWindow().findViewById(R.id.yk_dialog_message);
            divider = getWindow().findViewById(R.id.yk_dialog_divider);
            // Only dialog_a2 and dialog_a11 let the message text scroll inside its view.
            if (str.equals("dialog_a2") || str.equals("dialog_a11")) {
                TextView textView = message;
                if (textView != null) {
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            }
            yesButton = (TextView) getWindow().findViewById(R.id.yk_dialog_yes);
            noButton = (TextView) getWindow().findViewById(R.id.yk_dialog_no);
            // Re-dock the dialog to the bottom whenever its layout changes
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    try {
                        // Repeats show()'s window setup after every layout pass, so that later
                        // relayouts cannot undo it. Any exception is swallowed so the layout pass
                        // is not interrupted.
                        if (!CustomBottomDialog.getDialogType(CustomBottomDialog.this).equals("dialog_a1_pad") && !CustomBottomDialog.getDialogType(CustomBottomDialog.this).equals("dialog_a2_pad")) {
                            CustomBottomDialog.this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams attributes = CustomBottomDialog.this.getWindow().getAttributes();
                            attributes.width = -1;
                            if (CustomBottomDialog.getContainer(CustomBottomDialog.this) != null) {
                               // For example, with height 0 on a 2400-pixel-tall display, the
                               // window becomes 2400 * 2 / 3 = 1600 pixels tall.
                               attributes.height = CustomBottomDialog.getHeight2(CustomBottomDialog.this) != 0 ? CustomBottomDialog.getHeight2(CustomBottomDialog.this) : (CustomBottomDialog.this.getWindow().getWindowManager().getDefaultDisplay().getHeight() * 2) / 3;
                            }
                            attributes.gravity = 81;
                            CustomBottomDialog.this.getWindow().setAttributes(attributes);
                            CustomBottomDialog.this.resetMargins();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
        }
    }

    /**
     * Static accessors that the anonymous layout listener uses to read this dialog's fields.
     */
    public static String getDialogType(CustomBottomDialog customBottomDialog) {
        return customBottomDialog.dialogType;
    }

    public static FrameLayout getContainer(CustomBottomDialog customBottomDialog) {
        return customBottomDialog.container;
    }

    public static int getHeight2(CustomBottomDialog customBottomDialog) {
        return customBottomDialog.height;
    }

    /**
     * Clears the bottom spacing around the content. It removes holder's padding if holder exists;
     * otherwise it sets rootView's bottom margin to 0, but only when its layout params support
     * margins. It then applies bottomMargin to container. Any error is printed and ignored.
     */
    public final void resetMargins() {
        try {
            if (this.holder != null) {
                this.holder.setPadding(0, 0, 0, 0);
            } else {
                View view = this.rootView;
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginLayoutParams.bottomMargin = 0;
                        this.rootView.setLayoutParams(marginLayoutParams);
                    }
                }
            }
            FrameLayout frameLayout = this.container;
            if (frameLayout != null) {
                ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    // For example, a bottomMargin of 24 leaves a 24-pixel gap below container.
                    marginLayoutParams2.bottomMargin = 0 + this.bottomMargin;
                    this.container.setLayoutParams(marginLayoutParams2);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Calls super.show() before touching the window attributes. A BadTokenException anywhere in
     * the method is ignored, so if showing fails the dialog simply stays hidden.
     */
    @Override
    public final void show() {
        try {
            super.show();
            if (!this.dialogType.equals("dialog_a1_pad") && !this.dialogType.equals("dialog_a2_pad")) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.width = -1;
                if (this.container != null) {
                    int i = this.height;
                    if (i == 0) {
                        i = (getWindow().getWindowManager().getDefaultDisplay().getHeight() * 2) / 3;
                    }
                    attributes.height = i;
                }
                attributes.gravity = 81;
                getWindow().setAttributes(attributes);
                resetMargins();
            }
        } catch (WindowManager.BadTokenException unused) {
        }
    }
}
