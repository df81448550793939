/*
 * Shows a task title, an icon and an action button in a centred dialog with a banner ad, and locks
 * the button while a countdown from the base class is running. initView binds the views, registers
 * the countdown listener and starts the banner. initListener forwards button taps to the
 * ClickCallback without dismissing the dialog. Closing relies on the base class's controls: the
 * top-right close is enabled, while back press and outside touch are disabled.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

/**
 * 任务描述
 */
public class TaskDescriptionDialog extends AdDialog {

    private TextView tvTittle;
    private MultipleTextView tvBtn;
    private FrameLayout flAdContainer;
    private String tittle;
    private String btnName;
    private ImageView ivDialogIcon;
    private int resId;
    private MultipleTextView mtvBtnCountDown;
    private Activity activity;


    public TaskDescriptionDialog(Activity context, String tittle, String btn,int resId) {
        super(context);
        this.activity=context;
        this.tittle = tittle;
        this.btnName = btn;
        this.resId=resId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_desc_layout;
    }



    @Override
    public void initView() {
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        tvBtn = (MultipleTextView) findViewById(R.id.tv_btn);
        ivDialogIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        tvBtn.setContentText(btnName);
        flAdContainer=(FrameLayout)findViewById(R.id.fl_ad_container);
        mtvBtnCountDown=(MultipleTextView)findViewById(R.id.mtv_btn_count_down);

        // The base class reports the remaining time. While it is above zero, the button is
        // disabled and shows the number as a suffix and in the separate countdown view; for
        // example, time 3 gives " ( 3 ) ". At zero or below, the suffix is cleared, the countdown
        // view is hidden and the button is enabled again.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long time) {
                if(time<=0){
                    tvBtn.setEnabled(true);
                    tvBtn.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvBtn.setSuffixText(" ( "+time+" ) ");
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(""+time);
                }
            }
        });

        // Loads the second banner ID into flAdContainer for the pop-up top position.
        AdManager.getInstance().showBanner(activity,flAdContainer,AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        ivDialogIcon.setImageResource(resId);
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped so onClickBtn does not fire twice; the dialog
                // stays open and the caller decides whether to dismiss it.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if(callback!=null){
                    callback.onClickBtn();
                }
            }
        });

    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    /**
     * Optional; with none set, taps pass the double-click check and then do nothing.
     */
    private ClickCallback callback;
    public void setClickCallback(ClickCallback callback){
        this.callback=callback;
    }
    public interface ClickCallback{
        void onClickBtn();
    }
}
