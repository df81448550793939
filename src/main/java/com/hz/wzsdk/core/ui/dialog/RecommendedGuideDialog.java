/*
 * Shows one recommended task app taken from BonusResultBean.getTaskApp(): its icon, name and two
 * tags, plus a button labelled "open" or "go earn" depending on whether the app is installed. Each
 * build of the view adds one to a counter stored under the key "limitnum" through TodaySpUtils.
 * The ad countdown disables the button and blocks the close control until it reaches zero. After
 * that, close only notifies StatusListener.dismiss, so the listener decides whether to close the
 * dialog. The button launches the installed app or opens the product detail page, then calls
 * startRecommend.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

public class RecommendedGuideDialog extends AdDialog {
    private Activity activity;
    private BonusResultBean resultBean;
    private ImageView ivAppLogo;
    private TextView tvAppName;
    private LinearLayout llTags;
    private ShapeTextView stvTag1;
    private ShapeTextView stvTag2;
    private TextView tvAppDownload;
    private MultipleTextView mtvBtnCountDown;
    /**
     * This becomes true only when a countdown tick reaches zero. Until then, taps on the close
     * control are ignored.
     */
    private boolean isCountDown = false;
    /**
     * The listener is optional. Every call on it checks for null.
     */
    private StatusListener listener;
    private int type;

    public RecommendedGuideDialog(Activity context, BonusResultBean resultBean, int type) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);

        this.activity = context;
        this.resultBean = resultBean;
        this.type = type;
    }

    /**
     * 设置外部监听
     *
     * @param listener 监听
     */
    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void initListener() {
        // This handler does not call dismiss() itself. After the countdown it only forwards to the
        // listener, so closing is the listener's job.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCountDown) {
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            }
        });
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                if (timer <= 0) {
                    tvAppDownload.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    // The flag is reset on each tick, so it follows the latest timer value.
                    isCountDown = true;
                } else {
                    tvAppDownload.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                    isCountDown = false;
                }
            }
        });
    }

    @Override
    public void initView() {
        // The counter is read and then written back with one added, for example a stored 2 becomes
        // 3. RecommendedNodesDialog uses the same key, so showing either dialog raises the same
        // count.
        int count = TodaySpUtils.getInt("limitnum", 0);
        TodaySpUtils.putInt("limitnum", count + 1);
        ivAppLogo = (ImageView) findViewById(R.id.iv_app_logo);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        llTags = (LinearLayout) findViewById(R.id.ll_tags);
        stvTag1 = (ShapeTextView) findViewById(R.id.stv_tag1);
        stvTag2 = (ShapeTextView) findViewById(R.id.stv_tag2);
        tvAppDownload = (TextView) findViewById(R.id.tv_app_download);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        // If taskApp is null, the views keep their layout defaults and the button gets no click
        // listener.
        final BonusResultBean.OWzRewardReceiveTaskAppVO taskApp = resultBean.getTaskApp();
        if (taskApp != null) {
            // The last argument is 5dp converted to pixels for the current screen.
            GlideUtils.with(getContext(), taskApp.getIconPath(), ivAppLogo, ScreenUtils.dp2px(getContext(), 5));
            tvAppName.setText(taskApp.getAppName());
            stvTag1.setText(taskApp.getTaskShowType());
            stvTag2.setText(taskApp.getCultivationType());
            // Installation is checked here for the label and checked again on click. The click
            // uses the current state even if the app was installed or removed while the dialog was
            // open.
            if (AppUtils.isAppInstalled(taskApp.getAppPackageName(), getContext())) {
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
                tvAppDownload.setText("打开");
            } else {
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
                tvAppDownload.setText("去赚钱");
            }
            tvAppDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    if (AppUtils.isAppInstalled(taskApp.getAppPackageName(), getContext())) {
                        AppUtils.launchApp(taskApp.getAppPackageName(), getContext());
                    } else {
                        // The route argument is the app id joined with "auto", for example id 12
                        // gives "12auto".
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", taskApp.getAppId() + "auto");

                    }

                    // startRecommend is called after either branch, once navigation has been
                    // started.
                    if (listener != null) {
                        listener.startRecommend();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recommended_guide;
    }

    public interface StatusListener {
        /**
         * 开始推荐
         */
        void startRecommend();

        /**
         * 关闭弹窗
         */
        void dismiss();
    }
}
