/*
 * Shows the result of a failed video ad load. The caller-supplied failure count picks one of three
 * messages and records the matching delayed statistics event. The reload button calls
 * reloadCallback.onReload and then dismisses. isShow decides whether the recommended-app view
 * appears and which button background is used. The base dialog's countdown shows the remaining
 * count only in the retry tier, and at zero it enables reload and the recommended-app button.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;

/**
 * description: 视频加载失败弹框
 */
public class VideoFailedDialog extends AdDialog {

    private Activity activity;
    private reloadCallback callback;
    /**
     * 0 hides the recommended-app view and uses the first button background; any other value shows
     * it.
     */
    private int isShow;
    /**
     * The failure count that selects the tier; for example, 5 falls in the second tier, showing
     * the try-later message with no reload button.
     */
    private int times;
    private FrameLayout flAdContainer;
    private MultipleTextView tvReload,mtvBtnCountDown;
    private TextView tvContent,tvTitle;
    private RecommendedAppView rav;

    public VideoFailedDialog(Activity activity,int times,int isShow,reloadCallback callback) {
        super(activity);
        this.activity = activity;
        this.isShow=isShow;
        this.times=times;
        this.callback=callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_failed;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.tv_title);
        tvContent=findViewById(R.id.tv_content);
        tvReload = (MultipleTextView) findViewById(R.id.mtv_reload);
        flAdContainer=findViewById(R.id.fl_ad_container);
        rav=findViewById(R.id.rav);
        mtvBtnCountDown=findViewById(R.id.mtv_btn_count_down);
        // The tiers are 3 or fewer (retry offered), 4 to 6 (wait a few minutes) and above 6 (try
        // the next day). Each tier sends the key and loc of its own enum entry with true to
        // DelayPutStatHelper.
        if (times<=3){
            tvContent.setText("网络异常，请检查网络，点击重试~");
            tvReload.setVisibility(View.VISIBLE);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.ads_retry.key,
                    DelayPutStatHelper.DelayPutStatMnum.ads_retry.loc,true);
        }else if (times<=6){
            tvContent.setText("加载广告失败，请几分钟后再试。");
            tvReload.setVisibility(View.GONE);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.ads_failure.key,
                    DelayPutStatHelper.DelayPutStatMnum.ads_failure.loc,true);

        }else {
            tvContent.setText("暂无可播放广告，请次日再试。");
            tvReload.setVisibility(View.GONE);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.ads_not_available.key,
                    DelayPutStatHelper.DelayPutStatMnum.ads_not_available.loc,true);
        }

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long currentIndex) {
                // At zero the recommended-app button is shown, reload is enabled and the overlay
                // hidden. When times is above 3 the reload button stays GONE, so enabling it has
                // no visible effect.
                if (currentIndex<=0){
                    rav.setBtnVisibility(true);
                    tvReload.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                }else {
                    // The overlay count appears only in the retry tier; in later tiers it stays
                    // hidden for the whole countdown.
                    if (times<=3){
                        mtvBtnCountDown.setVisibility(View.VISIBLE);
                        mtvBtnCountDown.setContentText(currentIndex+"");
                    }else {
                        mtvBtnCountDown.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (isShow==0){
            rav.setVisibility(View.GONE);
            tvReload.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        }else {
            rav.setVisibility(View.VISIBLE);
            tvReload.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6153);
        }

        //banner广告
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller can start the reload while the
                // dialog closes; a tap inside the double-click window does neither.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if(callback!=null){
                    callback.onReload();
                }
                dismiss();
            }
        });
    }

    /**
     * Supplied through the constructor and called from the reload button's click handler.
     */
    public interface  reloadCallback{
        void onReload();
    }
}
