/*
 * Shows a non-cancelable task-progress dialog with a banner ad, a title, a description, an
 * optional icon, a continue button and an optional share button. The constructor stores the texts,
 * the icon id and the show flag. initView shows the banner, fills the views, decides visibility
 * from the flag and the dynamic ad config, and registers a countdown listener that updates the
 * continue button's suffix and a counter. initListener wires the two buttons to views found in
 * initView, so initView must run first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class ProgressTaskDialog extends AdDialog {

    private MultipleTextView tvContine;
    private TextView tvLeftBtn;
    private TextView tvDesc;
    private TextView tvTitle;
    private String title;
    private String leftBtn;
    private String rightBtn;
    private String content;
    /**
     * Drawable resource for the icon; 0 hides the icon.
     */
    private int resId;
    /**
     * Read from the dynamic ad config; it stays 0 when any level of that config is missing, which
     * hides the share option.
     */
    private int isfriendshelp;
    private ImageView ivDialogIcon;
    private Activity activity;
    private MultipleTextView mtvBtnCountDown;
    private ShapeTextView stvAdSpeedUpTips;
    private FrameLayout flProgressTaskAdContainer;
    /**
     * When 0, the share button and its tips are hidden whatever the config says.
     */
    private int isShowKYD;

    public ProgressTaskDialog(Activity activity, String title, String content, String leftBtn, String rightBtn, int resId, int isShowKYD) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.content = content;
        this.resId = resId;
        this.isShowKYD = isShowKYD;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_show_task_progress;
    }

    /**
     * Turns on AdDialog's top-right close option for this dialog.
     */
    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {


        tvContine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps reported by ClickUtils are ignored, so a double tap cannot run
                // the action twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();

            }
        });

        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Starts the quick entry "KANJIA_SHARE" with this activity, then closes the
                // dialog.
                QuickManager.INSTANCE.startWithAndroid(activity, "KANJIA_SHARE");
                dismiss();

            }
        });

    }


    @Override
    public void initView() {
        flProgressTaskAdContainer = findViewById(R.id.fl_progress_task_ad_container);
        AdManager.getInstance().showBanner(activity,
                flProgressTaskAdContainer,
                AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        tvContine = findViewById(R.id.tv_contine);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        stvAdSpeedUpTips = findViewById(R.id.stv_ad_speed_up_tips);

        tvLeftBtn = findViewById(R.id.tv_left_btn);
        ivDialogIcon = findViewById(R.id.iv_dialog_icon);

        tvTitle.setText(title);
        tvDesc.setText(content);
        tvLeftBtn.setText(leftBtn);
        tvContine.setContentText(rightBtn);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();

        if (dynamic != null
                && dynamic.getAdcontrol() != null
                && dynamic.getAdcontrol().getAdcommon() != null) {
            isfriendshelp = dynamic.getAdcontrol().getAdcommon().getIsfriendshelp();
        }

        // Both values must be non-zero to show the tips and the share button: isShowKYD 1 with
        // isfriendshelp 0 hides them, while 1 and 1 shows them.
        if (isShowKYD == 0 || isfriendshelp == 0) {
            stvAdSpeedUpTips.setVisibility(View.GONE);
            tvLeftBtn.setVisibility(View.GONE);
        } else {
            stvAdSpeedUpTips.setVisibility(View.VISIBLE);
            tvLeftBtn.setVisibility(View.VISIBLE);
        }

        // A resId of 0 means no icon; any other value is set as the image resource.
        if (resId == 0) {
            ivDialogIcon.setVisibility(View.GONE);
        } else {
            ivDialogIcon.setVisibility(View.VISIBLE);
            ivDialogIcon.setImageResource(resId);
        }

        setOnAdListener(new AdDialog.OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                // At zero or below, both buttons are enabled, the suffix is cleared and the
                // counter is hidden. While the value is positive, e.g. 5, the continue button
                // shows its text plus " ( 5 )" and the counter shows "5".
                if (timer <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvContine.setEnabled(true);
                    tvContine.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvContine.setSuffixText(" ( " + timer + " )");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });
    }
}
