/*
 * Shows a prompt dialog with a title, content, left and right buttons, an optional icon and an
 * optional customer-service link, built on AdDialog. initView binds the views and registers a
 * countdown listener. initListener attaches handlers to those fields, so initView must run first.
 * While the reported countdown is above zero, the whole button row is hidden and the buttons and
 * service link are disabled. At zero they return and the close area starts to work. Both buttons
 * and the service link dismiss after their action. The close area calls DismissCallback and then
 * dismisses, but only after the countdown ends.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;

public class CommonTwoBtnDialog extends AdDialog {
    private TextView tvTittle,tvContent;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private LinearLayout llBtn;
    private String title, content,leftBtnName,rightBtnName;
    private MultipleTextView mtvBtnCountDown,mtvContactService;
    private FrameLayout flAdContainer;
    private DismissCallback dismissCallback;
    /**
     * Receives left and right taps; when it is null, either button just dismisses.
     */
    private OnTwobtnCallback mListener;
    private Activity activity;
    /**
     * Only 1 makes the customer-service link visible.
     */
    private int showService;
    private ImageView ivDialogIcon;
    /**
     * The value 0 means no icon, and initView then hides the ImageView.
     */
    private int resId;
    /**
     * Becomes true only when onCountDown reports zero or less, and gates the close area.
     */
    private boolean isCountDown = false;

    public CommonTwoBtnDialog(Activity context, String title, String content,int showService, String leftBtnName, String rightBtnName,int resId) {
        super(context);
        // Back and outside taps cannot close the dialog, so the buttons, the link and the close
        // area are the only exits.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78d);

        this.activity = context;
        this.title = title;
        this.content = content;
        this.leftBtnName = leftBtnName;
        this.rightBtnName = rightBtnName;
        this.showService = showService;
        this.resId = resId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_two_btn_layout;
    }

    @Override
    public void initListener() {
        // In both buttons the listener runs before dismiss is called, so callback code executes
        // while the dialog is still open.
        tvLeftBtn.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            if (mListener != null) {
                mListener.leftClick();
            }
            dismiss();
        });
        tvRightBtn.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            if (mListener != null) {
                mListener.rightClick();
            }
            dismiss();
        });

        // Taps before the countdown finishes are ignored entirely, so DismissCallback is not
        // called for them.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if(isCountDown) {
                    if (dismissCallback != null) {
                        dismissCallback.onClickDismissBtn();
                    }

                    dismiss();
                }
            }
        });

        // Calls CustomServiceManager.jumpToWxCustomer, then dismisses; the link is disabled until
        // the countdown ends.
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();

            }
        });
    }

    @Override
    public void initView() {
        tvContent  = findViewById(R.id.tv_content);
        flAdContainer  = findViewById(R.id.fl_ad_container);
        tvTittle = findViewById(R.id.tv_tittle);
        tvLeftBtn  = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        tvTittle.setText(title);
        // Content is set without an emptiness check, so the view keeps its layout visibility
        // whatever the text is.
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnName);
        tvRightBtn.setText(rightBtnName);
        llBtn = findViewById(R.id.ll_btn);
        mtvContactService=findViewById(R.id.mtv_contact_service);
        ivDialogIcon = findViewById(R.id.iv_dialog_icon);

        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        // Visibility is decided once from showService; the countdown only toggles whether the link
        // is enabled.
        if(showService==1){
            mtvContactService.setVisibility(View.VISIBLE);
        }else{
            mtvContactService.setVisibility(View.GONE);
        }

        // The banner is skipped when AdConfig.mAdConfigBean or ContentConfig.mBaseFinalBean
        // has not been loaded yet when the dialog is shown.
        if (AdConfig.mAdConfigBean != null && ContentConfig.mBaseFinalBean != null) {
            AdManager.getInstance().showBanner(activity,flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        }

        // Example: timer 5 hides the button row and shows "5" in the countdown view. Timer 0 shows
        // the row, hides the countdown and sets isCountDown. Each tick is logged through LogUtils.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                if(timer<=0){
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                    llBtn.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    mtvContactService.setEnabled(true);
                    isCountDown = true;
                }else{
                    tvLeftBtn.setEnabled(false);
                    tvRightBtn.setEnabled(false);
                    llBtn.setVisibility(View.GONE);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvContactService.setEnabled(false);
                    mtvBtnCountDown.setContentText(timer+"");
                    isCountDown = false;
                }
            }
        });


        // A resId of 0 hides the icon, so callers can ask for no icon without a placeholder
        // drawable.
        if(resId==0){
            ivDialogIcon.setVisibility(View.GONE);
        }else{
            ivDialogIcon.setVisibility(View.VISIBLE);
            ivDialogIcon.setImageResource(resId);
        }

    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

    /**
     * Replaces any earlier listener; null leaves both buttons only dismissing.
     */
    public void setCallBack( OnTwobtnCallback onTwobtnCallback){
        mListener = onTwobtnCallback;
    }

    /**
     * Called only from the close area, after the countdown, just before dismiss.
     */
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

    public interface DismissCallback {
        void onClickDismissBtn();
    }
}
