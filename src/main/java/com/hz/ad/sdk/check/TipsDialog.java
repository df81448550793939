/*
 * Shows a prompt that cannot be cancelled, with a title, a message and up to two text buttons, and
 * passes button clicks to a ClickListener. The texts are stored by the constructor and applied in
 * onCreate, once the views exist. A click never dismisses the dialog by itself, so the listener
 * must call dismiss, as RobotCheckDialog does for both buttons.
 */
package com.hz.ad.sdk.check;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.ad.sdk.R;

public class TipsDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvTips;
    private TextView btnLeft;
    private TextView btnRight;
    private String title;
    private String tips;
    private String leftText;
    private String rightText;

    public TipsDialog(@NonNull Context context,String title,String tips,String leftText,String rightText) {
        super(context,R.style.dialog_style);
        this.title = title;
        this.tips = tips;
        this.leftText = leftText;
        this.rightText = rightText;
        // Dims the content behind the dialog to 70 percent.
        getWindow().setDimAmount(0.7f);//设置dialog外布局的透明度
        setCanceledOnTouchOutside(false);//触摸dialog外不允许取消
        setCancelable(false);
        //用户按物理返回键不取消
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back key event is consumed, so only a button handled by the listener can
                // end the prompt.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监听按键
                    return true;//不向上传递此Back事件
                } else {
                    return false;
                }
            }
        });
        setContentView(R.layout.dialog_tips);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTips = (TextView)findViewById(R.id.tv_tips);
        btnLeft = (TextView)findViewById(R.id.btn_left);
        btnRight = (TextView)findViewById(R.id.btn_right);

        tvTitle.setText(title);
        tvTips.setText(tips);

        // TextUtils.isEmpty treats null and "" alike, so passing either hides that button. This
        // allows a single-button prompt.
        if(TextUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
        }else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        }

        if(TextUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
        }else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
        }
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // A click made before a listener is set does nothing and leaves the dialog open.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.clickLeft();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.clickRight();
                }
            }
        });
    }

    public interface ClickListener {
        void clickLeft();
        void clickRight();
    }

    /**
     * Read at click time, so it can be set after show as long as that happens before the user
     * clicks.
     */
    private TipsDialog.ClickListener clickListener;

    public void setClickListener(TipsDialog.ClickListener listener) {
        this.clickListener = listener;
    }

}
