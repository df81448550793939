/*
 * Hosts a RecommendedAppView that is filled from BonusResultBean. It adds one to the same
 * "limitnum" counter as RecommendedGuideDialog each time the view is built. Each ad countdown tick
 * is passed to the view to hide or reveal its button. After the countdown ends, tapping close
 * reports type 1 for the app being shown and then calls StatusListener.dismiss. When the view
 * calls hide, the dialog forwards it as startRecommend.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;

/**
 * 推荐应用弹窗
 */
public class RecommendedNodesDialog extends AdDialog {
    private Activity activity;
    private RecommendNodesBean noticeBean;
    private RecommendedAppView mRnvNodes;
    private BonusResultBean resultBean;
    /**
     * This is set true only by a tick at zero or below. It gates both the close report and the
     * dismiss callback.
     */
    private boolean isCountDown = false;
    private StatusListener listener;
    private int type;

    public RecommendedNodesDialog(Activity context, BonusResultBean resultBean, int type) {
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
        // mRnvNodes is used below, so initView must already have looked it up.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast double tap is dropped before the countdown check, so a repeat tap cannot
                // send a second report.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (isCountDown) {
                    //关闭上报
                    report(1);
                    // The report is sent before the listener is told, so it goes out even if the
                    // listener closes the dialog right away.
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            }
        });

        mRnvNodes.setStatusListener(new RecommendedAppView.StatusListener() {
            @Override
            public void hide() {
                if (listener != null) {
                    listener.startRecommend();
                }
            }
        });

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                if (timer <= 0) {
                    mRnvNodes.setBtnVisibility(true);
                    isCountDown = true;
                } else {
                    // The remaining timer is passed along, so the view can show the countdown
                    // while its button is hidden.
                    mRnvNodes.setBtnVisibility(false, timer);
                    isCountDown = false;
                }
            }
        });
    }

    /**
     * 上报
     * @param type 上报类型
     */
    private void report(int type) {
        if(mRnvNodes!=null){
            RecommendNodesBean.ListBean bean = mRnvNodes.getListBean();
            if(bean!=null){
                RecommendManager.getInstance().recAppReport(bean.getAppId(),bean.getAppVersionCode(),bean.getAppVersionName(),type,bean.getPackageName());
            }

        }
    }

    @Override
    public void initView() {
        mRnvNodes = (RecommendedAppView) findViewById(R.id.rnv_nodes);
        mRnvNodes.setBonusResult(resultBean);
        // Read, then written back with one added, for example a stored 0 becomes 1.
        int count = TodaySpUtils.getInt("limitnum", 0);
        TodaySpUtils.putInt("limitnum", count + 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recommended_nodes;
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
