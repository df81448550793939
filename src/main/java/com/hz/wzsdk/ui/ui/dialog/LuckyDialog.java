/*
 * Shows a non-cancellable dialog with a single image picked by the type given at construction: 1
 * gives the short-video image, 2 gives the guessing-songs image, and any other value keeps the
 * image from the layout. No listeners are attached.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 幸运福利
 */
public class LuckyDialog extends AdDialog {


    private ImageView ivLuckyImage;

    /**
     * 幸运类型
     */
    private int type;

    public LuckyDialog(@NonNull Activity activity, int type) {
        super(activity);
        this.type = type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initView() {
        ivLuckyImage = findViewById(R.id.iv_lucky_image);
        // For example, type 3 matches neither branch, so setImageResource is never called.
        if (type == 1) {
            ivLuckyImage.setImageResource(R.drawable.ic_lucky_short_video);
        } else if (type == 2) {
            ivLuckyImage.setImageResource(R.drawable.ic_lucky_guessing_songs);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky;
    }

    @Override
    public void initListener() {
    }
}
