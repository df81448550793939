/*
 * Shows the detail screen of one red packet: it reads the packet id from the launch extras, asks
 * the injected presenter for the packet detail, and fills the header, the status line and the
 * receiver list when the presenter calls back. onCreate runs initView, which looks up the views,
 * loads a banner ad, sets up the list, then calls initData and initListeners in that order. The
 * success callback picks what to show from the user's own claim status, the packet status and
 * whether the user sent the packet. A failure shows a toast, and the receive and report callbacks
 * of the view interface do nothing here.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ActivityCollector;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.redpacket.adapter.RedPacketRewardAdapter;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketReceiveBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.iview.IRedPacketDetailView;
import com.tencent.qcloud.tuikit.tuichat.redpacket.presenter.RedPacketDetailPresenter;

public class RedPacketRewardActivity extends QuickBasisActivity implements IRedPacketDetailView {

    private ImageView llBack;

    private ImageView ivAvatar;

    private TextView tvName;

    private TextView tvRedPacketTitle;

    private TextView tvRedPacketAmount;

    private TextView tvRedPacketGetDetail;

    private TextView tvRedPacketRemainInfo;

    private RedPacketRewardAdapter redPacketRewardAdapter;

    private RecyclerView rvRedPacketList;

    private FrameLayout flAdBannerContainer;


    private LinearLayout llRedPacketAmount;

    /**
     * Read from the "redPacketId" extra in initView; a null or empty value skips the detail
     * request, so the screen keeps its layout defaults.
     */
    private String redPacketId;

    /**
     * Never assigned in this class, yet initData dereferences it during onCreate.
     */
    @InjectPresenter
    public RedPacketDetailPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_reward);
        initView();
    }

    private void initData() {
        if (!TextUtils.isEmpty(redPacketId)) {
            mPresenter.redPacketDetail(redPacketId);
        }
    }

    private void initListeners() {
        llBack.setOnClickListener(v -> {
            finish();
        });

        tvRedPacketGetDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so the close-and-navigate sequence runs once per tap
                // burst.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Closes every activity tracked by ActivityCollector and then this one, then opens
                // the withdrawal screen. finish only schedules destruction, so this activity can
                // still serve as the launch context.
                ActivityCollector.finishAll();
                finish();
                QuickManager.INSTANCE.startWithAndroid(RedPacketRewardActivity.this, "WITHDRAWAL", "redPacket");
            }
        });
    }

    private void initView() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing id is tolerated later by initData.
        redPacketId = getIntent().getExtras().getString("redPacketId");

        llBack = findViewById(R.id.ll_back);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvRedPacketTitle = findViewById(R.id.tv_red_packet_title);
        tvRedPacketAmount = findViewById(R.id.tv_red_packet_amount);
        tvRedPacketGetDetail = findViewById(R.id.tv_red_packet_get_detail);
        tvRedPacketRemainInfo = findViewById(R.id.tv_red_packet_remain_info);
        rvRedPacketList = findViewById(R.id.rv_red_packet_list);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        llRedPacketAmount = findViewById(R.id.ll_red_packet_amount);

        // Loads an ad into the banner container, using the ad location taken from the global
        // ContentConfig.
        AdManager.getInstance().showFlowInfo(this, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getImredadget(), false);

        rvRedPacketList.setLayoutManager(new LinearLayoutManager(this));
        redPacketRewardAdapter = new RedPacketRewardAdapter(this);
        rvRedPacketList.setAdapter(redPacketRewardAdapter);
        // The adapter must exist before initData, because the success callback calls replaceAll on
        // it.
        initData();
        initListeners();
    }

    @Override
    public void redPacketDetailSuccess(RedPacketDetailBean bean) {
        // A null bean leaves every view as the layout set it.
        if (bean != null) {
            GlideUtils.with(this,bean.getAvatar(),ivAvatar, (int) ResUtils.getDimens(R.dimen.dp_4), R.drawable.ic_setting_def_avatar);
            tvName.setText(bean.getNickName() + "的红包");
            tvRedPacketAmount.setText(String.valueOf(bean.getSelfAmount()));
            tvRedPacketTitle.setText(bean.getRedPackerTitle());
            // Both are shown first; the self-status branch below may hide the amount row and the
            // withdrawal link again.
            llRedPacketAmount.setVisibility(View.VISIBLE);
            tvRedPacketRemainInfo.setVisibility(View.VISIBLE);
            // A self status of 1 or 2 shows the user's own amount and the withdrawal link and logs
            // the recipient-view stat. Any other value hides both and logs the everyone-view stat.
            if (bean.getSelfStatus() == 1 || bean.getSelfStatus() == 2) {
                llRedPacketAmount.setVisibility(View.VISIBLE);
                tvRedPacketGetDetail.setVisibility(View.VISIBLE);
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_recipients_show.key, DelayPutStatHelper.DelayPutStatMnum.im_red_recipients_show.loc, true);
            } else {
                //判断自己是否领取到红包
                llRedPacketAmount.setVisibility(View.GONE);
                tvRedPacketGetDetail.setVisibility(View.GONE);
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_everyone_show.key, DelayPutStatHelper.DelayPutStatMnum.im_red_everyone_show.loc, true);
            }
            // Status 1 or 2 gives running counts, 3 adds the remark before "抢光", and 4 reads
            // "已结束". Any other status keeps the previous text. Only the sender sees amounts. For
            // example, a sender with 3 of 10 received, 1.5 of 5 yuan claimed and 2 occupied sees
            // "共3/10红包，已领1.5/5元（2个红包抢占中）".
            if (bean.getRedPacketStatus() == 1 || bean.getRedPacketStatus() == 2) {
                if (bean.getIsSendUser() == 1) {
                    // The occupied-count suffix is added only when some packets are being grabbed
                    // right now.
                    if (bean.getOccupyNum() > 0) {
                        tvRedPacketRemainInfo.setText("共" + bean.getReceivedNum() + "/" + bean.getTotalNum() + "红包，已领" + bean.getReceivedAmount() + "/" + bean.getRedPacketAmount() + "元（" + bean.getOccupyNum() + "个红包抢占中）");
                    } else {
                        tvRedPacketRemainInfo.setText("共" + bean.getReceivedNum() + "/" + bean.getTotalNum() + "红包，已领" + bean.getReceivedAmount() + "/" + bean.getRedPacketAmount() + "元");
                    }
                } else {
                    if (bean.getOccupyNum() > 0) {
                        tvRedPacketRemainInfo.setText("共" + bean.getReceivedNum() + "/" + bean.getTotalNum() + "红包（" + bean.getOccupyNum() + "个红包抢占中）");
                    } else {
                        tvRedPacketRemainInfo.setText("共" + bean.getReceivedNum() + "/" + bean.getTotalNum() + "红包");
                    }
                }
            } else if (bean.getRedPacketStatus() == 3) {
                if (bean.getIsSendUser() == 1) {
                    tvRedPacketRemainInfo.setText(bean.getReceivedNum() + "个红包共" + bean.getReceivedAmount() + "元，" + bean.getRemark() + "抢光");
                } else {
                    tvRedPacketRemainInfo.setText(bean.getReceivedNum() + "个红包，" + bean.getRemark() + "抢光");
                }
            } else if (bean.getRedPacketStatus() == 4) {
                if (bean.getIsSendUser() == 1) {
                    tvRedPacketRemainInfo.setText(bean.getReceivedNum() + "个红包共" + bean.getReceivedAmount() + "元，已结束");
                } else {
                    tvRedPacketRemainInfo.setText(bean.getReceivedNum() + "个红包，已结束");
                }
            }
            // Each successful load replaces the whole receiver list rather than appending to it.
            redPacketRewardAdapter.replaceAll(bean.getReceiveList());
        }
    }

    @Override
    public void redPacketDetailFailed(String msg) {
        // Only the presenter's message is shown; the views keep their layout defaults.
        ToastUtils.toast(msg);
    }

    /**
     * The receive and report callbacks are required by IRedPacketDetailView, but this screen only
     * shows details, so they are left empty.
     */
    @Override
    public void redPacketReceiveSuccess(RedPacketReceiveBean bean) {

    }

    @Override
    public void redPacketReceiveFailed(String msg) {

    }

    @Override
    public void redPacketReportSuccess() {

    }

    @Override
    public void redPacketReportFailed(String msg) {

    }
}
