/*
 * A modal ad dialog that announces an invite-ranking reward and works like the ranking dialog. The
 * title is placed in a formatted HTML string resource, not shown raw. The countdown from the base
 * dialog's OnAdListener disables the button and blocks closing until ticks reach zero. A button
 * tap opens the ranking web page for the current member, records the page-show statistic and
 * dismisses. initListener uses views that only initView assigns.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class InviteRankRewardDialog extends AdDialog {

    private MultipleTextView tvBtn;
    private Activity activity;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;
    private boolean isCountDown = false;
    private TextView tvTitleTips;
    /**
     * The title is substituted into R.string.hzwz_text_rank_reward_title, not displayed directly.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_rank_reward;
    }

    public InviteRankRewardDialog(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                String url;
                // Only env equal to "product" picks the first host. Every other value, null
                // included, falls to the second.
                if ("product".equals(ContentConfig.env)){
                    url="http://h5.app.example/full/inviteRank.html?memberId=";
                }else {
                    url="http://203.0.113.10:8082/full/inviteRank.html?memberId=";
                }
                MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
                // With no MineInfo, the member id is left empty and the URL ends in "memberId=".
                if (minInfo != null) {
                    url = (url+minInfo.getMemberId());
                }
                // The page is opened with the "hasShowAd=1" argument. The stat is logged with the
                // top_invitations_page_show key and location, and then the dialog dismisses.
                QuickManager.INSTANCE.startWithH5(activity, url, "hasShowAd=1");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper
                        .DelayPutStatMnum.top_invitations_page_show.key, DelayPutStatHelper.DelayPutStatMnum.top_invitations_page_show
                        .loc, true);
                dismiss();
            }
        });


        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Before the countdown ends, close taps are ignored. After that they only dismiss,
                // with no callback.
                if (isCountDown){
                    dismiss();
                }
            }
        });


    }


    @Override
    public void initView() {
        tvTitleTips = findViewById(R.id.tv_title_tips);
        tvBtn = findViewById(R.id.tv_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        flAdContainer = findViewById(R.id.fl_ad_container);
        // String.format fills the resource's placeholder with title, and Html.fromHtml parses the
        // result. Any markup in the resource or in title is rendered, not shown as text.
        tvTitleTips.setText(Html.fromHtml(String.format(activity.getResources()
                .getString(R.string.hzwz_text_rank_reward_title),title)));

        // The banner needs AdConfig.mAdConfigBean and ContentConfig.mBaseFinalBean to be loaded,
        // or this dereference throws.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig
                .mAdConfigBean
                .getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setOnAdListener(new OnAdListener() {

            @Override
            public void onCountDown(long ticks) {
                // Example: ticks 2 disables the button and shows "2". Ticks 0 enables it, hides
                // the label and allows close.
                if (ticks<=0){
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown = true;
                }else {
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(ticks+"");
                    isCountDown = false;
                }

            }
        });
    }

    /**
     * These return true to turn on the base dialog's banner, close and interval handling.
     */
    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }
}
