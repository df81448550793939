/*
 * Presents a check where the user must tap a named character on a background image to earn an ad
 * reward, and reports taps and the close decision to a ClickListener. The constructor blocks
 * cancelling by back key or outside touch. onCreate binds the views, loads the image with Glide
 * and builds the highlighted prompt, and updateCheck redraws both for a new image and word.
 * Closing goes through a TipsDialog confirmation, and only confirming there dismisses this dialog
 * and calls clickClose.
 */
package com.hz.ad.sdk.check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hz.ad.sdk.R;

public class RobotCheckDialog extends Dialog {

    /**
     * Kept so the close confirmation TipsDialog can be attached to the same Activity.
     */
    private Activity activity;
    private ImageView ivCheckBg;
    private ImageView ivClose;
    private TextView tvCheckTips;
    /**
     * backImg and word are stored because the views they fill only exist after onCreate runs.
     */
    private String backImg;
    private String word;

    public RobotCheckDialog(@NonNull Activity activity,String backImg,String word) {
        super(activity,R.style.dialog_style);
        this.activity = activity;
        this.backImg = backImg;
        this.word = word;
        setCanceledOnTouchOutside(false);//触摸dialog外不允许取消
        setCancelable(false);
        //用户按物理返回键不取消
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back key event, both down and up, so back never dismisses this
                // dialog.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监听按键
                    return true;//不向上传递此Back事件
                } else {
                    return false;
                }
            }
        });
        setContentView(R.layout.dialog_robot_check);
        //窗口外的触摸事件传递给后面的窗口
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivCheckBg = (ImageView)findViewById(R.id.iv_check_bg);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        tvCheckTips = (TextView)findViewById(R.id.tv_check_tips);

        Glide.with(getContext()).load(backImg).into(ivCheckBg);
        // The prompt starts with 请点击 followed by a quote, so the word begins at index 4.
        String tips ="请点击\"" + word + "\"字，获得此广告";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableWord = new SpannableString(tips);
        SpannableString spannableClick = new SpannableString("奖励");

        ForegroundColorSpan spanWord = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan spanClick = new ForegroundColorSpan(Color.parseColor("#FA3831"));

        // Characters 3 to 5 are colored. For a one-character word A, the prompt reads
        // 请点击"A"字，获得此广告, and those indices hold the opening quote, A and the closing quote.
        spannableWord.setSpan(spanWord,3,6,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableWord);

        // Both characters of the appended 奖励 get the same color, so the prompt ends with the
        // reward word highlighted.
        spannableClick.setSpan(spanClick,0,2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableClick);

        tvCheckTips.setText(builder);

        initListener();
    }

    /**
     * Must only be called after onCreate, because ivCheckBg and tvCheckTips are assigned there. It
     * rebuilds the same two-part prompt as onCreate for the new word.
     */
    public void updateCheck(String backImg,String word) {
        Glide.with(getContext()).load(backImg).into(ivCheckBg);
        String tips ="请点击\"" + word + "\"字，获得此广告";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableWord = new SpannableString(tips);
        SpannableString spannableClick = new SpannableString("奖励");

        ForegroundColorSpan spanWord = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan spanClick = new ForegroundColorSpan(Color.parseColor("#FA3831"));

        spannableWord.setSpan(spanWord,3,6,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableWord);

        spannableClick.setSpan(spanClick,0,2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableClick);

        tvCheckTips.setText(builder);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        ivCheckBg.setClickable(true);

        // Only ACTION_DOWN is reported, with x and y relative to the image view. Returning true
        // for every event consumes the whole gesture, so one tap reports once.
        ivCheckBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(clickListener != null) {
                        clickListener.clickImg(event.getX(),event.getY());
                    }
                }
                return true;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertTips();
            }
        });
    }

    private void showAlertTips() {
        // The left button (确认) confirms closing, and the right button (取消) only closes the prompt.
        final TipsDialog tipsDialog = new TipsDialog(activity,"提示","您是否确认关闭,关闭将获取不到此广告的奖励哦!","确认","取消");
        tipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void clickLeft() {
                // Order matters: the prompt closes first, then this dialog, and only then is the
                // caller told through clickClose.
                tipsDialog.dismiss();
                RobotCheckDialog.this.dismiss();
                if(clickListener != null) {
                    clickListener.clickClose();
                }
            }

            @Override
            public void clickRight() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    public interface ClickListener {
        void clickImg(float x,float y);
        void clickClose();
    }

    /**
     * The listener is read when each event happens, so it may be set before or after the dialog is
     * shown. While it is null, taps and the close confirmation are dropped.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

}
