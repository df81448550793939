/*
 * Shows a notice popup whose content and buttons depend on module: 1 is the daily first-login
 * notice, 2 the second notice, 3 the credit-withdrawal real-name notice. initView looks up the
 * views and, when a bean is present, sets the button text per module. It then renders the bean's
 * HTML content, picks a single- or two-button layout and shows or hides the recommendation list.
 * After that it registers the ad countdown and loads a banner. initListener maps each button to
 * OnCancel, onOk or a plain dismiss according to module, and relies on the views initView
 * assigned.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.entity.dialog.IndexNoticeBean;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.hz.wzsdk.core.utils.DecodeUTFUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 每日首次登入公告  二次公告  信用提现实名公告
 */
public class IndexNoticeDialog extends AdDialog {

    private RecommendedAppView rav;
    private TextView tvIndexNoticeTitle;
    private WebView tvIndexNoticeContent;
    private TextView tvIndexNoticeQuite;
    private LinearLayout llContinueUse;
    private TextView tvClose;
    private TextView tvEnter;
    /**
     * Supplies the title, the HTML content, the continue-use flag and the recommendation flag.
     * When it is null, initView leaves all of these unset.
     */
    private IndexNoticeBean bean;
    private RelativeLayout rlIndexNoticeQuit;
    private RelativeLayout rlNoticeTwoBtn;
    /**
     * Optional. It is set through setBtnCallback and checked for null before each use.
     */
    private OnIndexNoticeCallback mCallback;
    private int module;//1：每日首次登入，2：二次公告，3：信用提现实名公告
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDownIndex;
    private MultipleTextView mtvBtnCountDown;
    private Activity activity;


    public interface OnIndexNoticeCallback {
        void onOk();

        void OnCancel();
    }

    public IndexNoticeDialog(Activity context, IndexNoticeBean bean, int module) {
        super(context);
        this.activity = context;
        this.bean = bean;
        this.module = module;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_index_notice;
    }

    /**
     * Decodes the URI-encoded notice content and loads it into the WebView as HTML with no base
     * URL, then chooses the button layout. Flag 0 with module 1 shows only the quit layout. Flag 0
     * with module 2 or 3 shows the two-button layout. Flag 0 with any other module leaves both
     * layouts as they were. Any nonzero flag shows the two-button layout. Every branch then runs
     * showRec.
     */
    private void isContinueUse() {
        String url = bean.getNoticeContent();
        String urls = DecodeUTFUtils.decodeURI(url);
        tvIndexNoticeContent.loadDataWithBaseURL(null, urls, "text/html", "UTF-8", null);
        tvIndexNoticeContent.setVisibility(View.VISIBLE);
        tvIndexNoticeTitle.setText(bean.getNoticeTitle());
        if (bean.getIsContinueUse() == 0) {//0：不能继续使用
            if (module == 1) {//每日首次登入
                rlNoticeTwoBtn.setVisibility(View.GONE);
                rlIndexNoticeQuit.setVisibility(View.VISIBLE);
            } else if (module == 2 || module == 3) {//二次公告
                rlNoticeTwoBtn.setVisibility(View.VISIBLE);
                rlIndexNoticeQuit.setVisibility(View.GONE);
            }
            //是否有推荐列表
            showRec();
        } else {//1：可以继续使用
            rlNoticeTwoBtn.setVisibility(View.VISIBLE);
            rlIndexNoticeQuit.setVisibility(View.GONE);
            //是否有推荐列表
            showRec();
        }

    }

    /**
     * A flag of 0 hides the recommendation view and gives the quit and enter buttons the first
     * background. Any other value shows the view with its own button turned on and switches both
     * buttons to the second background.
     */
    private void showRec() {
        //是否有推荐列表
        if (bean.getIsRecommendProduct() == 0) {//0 无推荐列表
            rav.setVisibility(View.GONE);
            tvIndexNoticeQuite.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
            tvEnter.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        } else {//1有推荐列表
            rav.setBtnVisibility(true);
            rav.setVisibility(View.VISIBLE);
            tvIndexNoticeQuite.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6260);
            tvEnter.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6260);
        }
    }

    @Override
    public void initListener() {
        // The quit button reports OnCancel in every module.
        tvIndexNoticeQuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.OnCancel();
                }
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // In module 1 this button reads "退出" and reports OnCancel. In modules 2 and 3 it
                // reads "再看看" and only dismisses.
                if (mCallback != null && module == 1) {
                    mCallback.OnCancel();
                }
                dismiss();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mCallback != null) {
                    // onOk fires only for modules 2 and 3, where the button reads "做任务". In module
                    // 1, where it reads "知道了", it only dismisses.
                    if (module == 2 || module == 3) {
                        mCallback.onOk();
                    }
                }
                dismiss();
            }
        });
        // When the recommendation view signals hide, the dialog closes without calling mCallback.
        rav.setStatusListener(new RecommendedAppView.StatusListener() {
            @Override
            public void hide() {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        rav = findViewById(R.id.rav);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvIndexNoticeTitle = findViewById(R.id.tv_index_notice_title);
        tvIndexNoticeContent = findViewById(R.id.tv_index_notice_content);
        tvIndexNoticeQuite = findViewById(R.id.tv_index_notice_quite);
        llContinueUse = findViewById(R.id.ll_continue_use);
        tvClose = findViewById(R.id.tv_close);
        tvEnter = findViewById(R.id.tv_enter);
        rlIndexNoticeQuit = findViewById(R.id.rl_index_notice_quit);
        rlNoticeTwoBtn = findViewById(R.id.rl_notice_two_btn);
        mtvBtnCountDownIndex = findViewById(R.id.mtv_btn_count_down_index);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        // Module values other than 1, 2 or 3 leave the button texts and content unset.
        if (bean != null) {
            if (module == 1) {//每日首次登入
                tvClose.setText("退出");
                tvEnter.setText("知道了");
                isContinueUse();
            } else if (module == 2 || module == 3) {//二次公告
                tvClose.setText("再看看");
                tvEnter.setText("做任务");
                isContinueUse();
            }
        }
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // At 0 or below, all three buttons are enabled and both counters are hidden. A
                // positive timer such as 4 disables all three buttons in every module. The "4"
                // appears in mtvBtnCountDownIndex for module 1 or in mtvBtnCountDown for modules 2
                // and 3, and in neither for other modules.
                if (timer <= 0) {
                    tvIndexNoticeQuite.setEnabled(true);
                    tvClose.setEnabled(true);
                    tvEnter.setEnabled(true);
                    mtvBtnCountDownIndex.setVisibility(View.GONE);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvIndexNoticeQuite.setEnabled(false);
                    tvClose.setEnabled(false);
                    tvEnter.setEnabled(false);
                    if (module == 1) {
                        mtvBtnCountDownIndex.setVisibility(View.VISIBLE);
                        mtvBtnCountDownIndex.setContentText("" + timer);
                    } else if (module == 2 || module == 3) {
                        mtvBtnCountDown.setVisibility(View.VISIBLE);
                        mtvBtnCountDown.setContentText("" + timer);
                    }
                }
            }
        });
        AdManager.getInstance().showBanner(activity, flAdContainer,
                AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    /**
     * closeEnable and rightUpcloseEnable answer false here, unlike in HistoryDeleteDialog, while
     * bannerEnable and hasInterval stay true.
     */
    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return false;
    }

    /**
     * Returns this, so the callback can be set in the same expression that builds the dialog.
     */
    public IndexNoticeDialog setBtnCallback(OnIndexNoticeCallback callback) {
        this.mCallback = callback;
        return this;
    }
}
