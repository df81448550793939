/*
 * Builds a centered dialog with a title, content text, an icon and one button whose taps go to a
 * caller-set ClickCallback. An optional tip line is built from the current user's amount and the
 * shared static WithdrawalConfigBean. While the base dialog counts down through
 * OnAdListener.onCountDown, the button is disabled and shows the remaining count. At zero the
 * button is enabled again. A banner ad is requested into flAdContainer during initView.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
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
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.utils.AccountInfoUtils;

public class TaskTurnWatchAdDialog  extends AdDialog {
    private Activity activity;
    private ClickCallback callback;
    private String tittle,btnName,content;
    private TextView tvTittle,tvContent,tvAmountTips;
    private MultipleTextView tvBtn,mtvBtnCountDown;
    private int resId;
    private FrameLayout flAdContainer;
    private ImageView ivDialogIcon;
    private boolean isShowTips;
    /**
     * Static, so one config is shared by every instance; setConfigBean must run before initView
     * for the amount tip to use it, because initView reads it there.
     */
    private static WithdrawalConfigBean withdrawalConfigBean;

    public static WithdrawalConfigBean getWithdrawalConfigBean() {
        return withdrawalConfigBean;
    }

    public static void setConfigBean(WithdrawalConfigBean mConfigBean) {
        withdrawalConfigBean=mConfigBean;
    }


    public  interface ClickCallback{
        void onClickBtn();
    }
    public void setClickCallback(ClickCallback callback){
        this.callback=callback;
    }

    /**
     * The dialog cannot be closed with the back key or by touching outside it. resId must be a
     * valid drawable, because initView passes it to the icon.
     */
    public TaskTurnWatchAdDialog(Activity activity,  String tittle, String content, String btnName,
                                 boolean isShowTips,int resId) {
        super(activity);
        this.activity = activity;
        this.tittle = tittle;
        this.btnName = btnName;
        this.resId=resId;
        this.content = content;
        this.isShowTips=isShowTips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_turn_layout;
    }

    @Override
    public void initView() {
        tvTittle = findViewById(R.id.tv_tittle);
        tvBtn = findViewById(R.id.tv_btn);
        ivDialogIcon=findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        tvBtn.setContentText(btnName);

        flAdContainer=findViewById(R.id.fl_ad_container);
        mtvBtnCountDown=findViewById(R.id.mtv_btn_count_down);
        tvContent= (TextView) findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvAmountTips=findViewById(R.id.tv_amount_tips);
        // The tip shows only when isShowTips is true, user info exists and the computed string is
        // non-empty; each of the three other outcomes sets it to GONE.
        if (isShowTips){
            MineInfo info = MineInfoDispatcher.getInstance().getMinInfo();
            if (info!=null){
                // Passes 0, the user's amount, the shared config and 2 to the helper; an empty or
                // null result hides the tip.
                String defaultTips = AccountInfoUtils.getSuitableAmountToGame(0, info.getAmount(), withdrawalConfigBean, 2);
                if (TextUtils.isEmpty(defaultTips)){
                    tvAmountTips.setVisibility(View.GONE);
                }else {
                    tvAmountTips.setVisibility(View.VISIBLE);
                    // The tip string is parsed as HTML, so any markup in it styles the text rather
                    // than showing up literally.
                    tvAmountTips.setText(Html.fromHtml(defaultTips));
                }
            }else {
                tvAmountTips.setVisibility(View.GONE);
            }
        }else {
            tvAmountTips.setVisibility(View.GONE);
        }

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long currentIndex) {
                // A value of zero or below means the countdown has finished: the button is
                // enabled, its suffix cleared and the overlay hidden. For example, 3 disables the
                // button, sets its suffix to " ( 3 ) " and shows "3" in the overlay.
                if (currentIndex<=0){
                    tvBtn.setEnabled(true);
                    tvBtn.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                }else {
                    tvBtn.setSuffixText(" ( "+currentIndex+" ) ");
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(currentIndex+"");
                }
            }
        });

        //banner广告
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        ivDialogIcon .setImageResource(resId);
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return  true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the callback fires once; the dialog does not
                // dismiss itself here, so the caller decides when it closes.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if(callback!=null){
                    callback.onClickBtn();
                }
            }
        });


    }


}
