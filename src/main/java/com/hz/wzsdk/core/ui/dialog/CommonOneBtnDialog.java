/*
 * Shows a one-button prompt dialog with a title, optional content, an icon and an optional
 * customer-service link, built on AdDialog. The constructor only stores its arguments. initView
 * binds and fills the views and registers a countdown listener. initListener dereferences those
 * view fields, so it must run after initView. While the countdown reported to onCountDown is above
 * zero, the button and service link are disabled and close taps are ignored. The main button only
 * forwards to ClickCallback and never dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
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
import com.hz.wzsdk.core.bll.CustomServiceManager;

public class CommonOneBtnDialog extends AdDialog {
    /**
     * Receives the main button tap and may stay null, in which case the tap does nothing at all.
     */
    private ClickCallback callback;
    private DismissCallback dismissCallback;
    private ImageView ivDialogIcon;
    private MultipleTextView mtvBtnCountDown;
    private MultipleTextView tvBtn;
    private MultipleTextView mtvContactService;
    private String tittle, content;
    private TextView tvTittle;
    private TextView tvContent;
    private FrameLayout flAdContainer;
    private String btnName;
    /**
     * Only the value 1 shows the customer-service link; any other value hides it.
     */
    private int showService;
    private Activity activity;
    /**
     * Drawable resource id that initView sets on the icon.
     */
    private int resId;
    /**
     * Starts false and becomes true once onCountDown reports a value of zero or less, so close
     * taps do nothing until the countdown has finished.
     */
    private boolean isCountDown = false;



    public CommonOneBtnDialog(Activity activity, String tittle, String content, int showService,String btnName,int resId) {
        super(activity);
        this.activity = activity;
        this.tittle = tittle;
        this.content = content;
        this.showService= showService;
        this.btnName = btnName;
        this.resId = resId;
        // With back and outside taps blocked, the dialog closes only through the close area, the
        // service link or the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78d);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_btn_layout;
    }

    @Override
    public void initListener() {

        // Calls CustomServiceManager.jumpToWxCustomer and then dismisses; the link is disabled
        // while the countdown runs.
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops repeated taps on the same view, so the action runs once
                // per burst of taps.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();

            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // No dismiss here, so the ClickCallback owner has to close the dialog itself if
                // needed.
                if (callback != null) callback.onClickBtn();
            }
        });

        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // During the countdown the tap is swallowed; afterwards DismissCallback runs first
                // and then the dialog dismisses.
                if(isCountDown) {
                    if (dismissCallback != null) {
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTittle = findViewById(R.id.tv_tittle);
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_btn);
        mtvContactService=findViewById(R.id.mtv_contact_service);
        ivDialogIcon = findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        // Null or empty content hides the text view instead of leaving a blank line.
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        tvBtn.setContentText(btnName);

        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);


        // Visibility is fixed once here; onCountDown later changes only the enabled state.
        if(showService==1){
            mtvContactService.setVisibility(View.VISIBLE);
        }else{
            mtvContactService.setVisibility(View.GONE);
        }

        // Example: timer 3 disables both views, shows the countdown view with "3" and keeps
        // isCountDown false. Timer 0 re-enables them, hides the countdown and sets isCountDown to
        // true.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                if(timer<=0){
                    mtvContactService.setEnabled(true);
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown = true;
                }else{
                    tvBtn.setEnabled(false);
                    mtvContactService.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer+"");
                    isCountDown = false;
                }
            }
        });

        // The banner is requested only when both global config beans are loaded; otherwise the
        // container stays empty.
        if(AdConfig.mAdConfigBean!=null&&ContentConfig.mBaseFinalBean!=null)
            AdManager.getInstance().showBanner(activity,flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        ivDialogIcon.setImageResource(resId);

    }

    /**
     * The listener reads the field at tap time, so the callback can be set before or after the
     * dialog is shown.
     */
    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return  true;
    }

    @Override
    public boolean closeEnable() {
        return  true;
    }

    public interface ClickCallback {
        void onClickBtn();
    }

    public interface DismissCallback {
        void onClickDismissBtn();
    }
}
