/*
 * Shows a received red packet and drives the grab flow. initView fills in the avatar and name from
 * the detail bean, picks one of three states by packet status, and logs a stat for each pop-up
 * shown. A tap on the open button starts an endless Y-axis spin; one second later receiveRunnable
 * calls redPacketReceive, which sends the request on a thread pool. The observer stops the spin
 * and then opens the ad screen, switches to the sold-out state, or toasts the failure. The detail
 * link opens the reward list for the same packet id, and dismiss clears the pending runnable and
 * the animator.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketOpenAdActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketRewardActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketReceiveBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包弹窗
 */
public class RedPacketDialog extends AdDialog {

    /**
     * The host activity is used for image loading, screen density and starting the follow-up
     * activities.
     */
    private Activity activity;
    /**
     * Supplies the avatar, name, status, title and the packet id sent with the receive and detail
     * requests. Both click paths check it for null.
     */
    private RedPacketDetailBean redPacketDetailBean;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvRedPacketTitle;
    private ImageView ivRedPacketOpen;
    private TextView tvRedPacketGetDetail;

    /**
     * Tracks which face the spinning button shows and is true at rest. The update listener flips
     * it only when the angle enters or leaves 90 to 270, so the image is reset once per half turn,
     * not on every frame.
     */
    private boolean isFront = true;

    /**
     * Created on the first open tap and cancelled by a response or by dismiss.
     */
    private ObjectAnimator rotateAnimator;

    public RedPacketDialog(Activity activity, RedPacketDetailBean redPacketDetailBean) {
        super(activity, 0);
        this.activity = activity;
        this.redPacketDetailBean = redPacketDetailBean;

        // Back and outside touches are ignored, so the dialog closes only through an explicit
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setAttributes(Gravity.CENTER, 0.71f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public void dismiss() {
        // Removing the pending receive keeps a request from firing after the dialog is gone.
        // Cancelling stops the infinite spin, which would otherwise keep updating the view.
        ivRedPacketOpen.removeCallbacks(receiveRunnable);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        // Logged every time the view is built, before the state-specific stats below.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_grab_pop.key,
                DelayPutStatHelper.DelayPutStatMnum.im_red_grab_pop.loc, true);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvRedPacketTitle = findViewById(R.id.tv_red_packet_title);
        ivRedPacketOpen = findViewById(R.id.iv_red_packet_open);
        tvRedPacketGetDetail = findViewById(R.id.tv_red_packet_get_detail);

        // A large camera distance scaled by density keeps the Y-axis flip from looking stretched
        // at any screen density.
        ivRedPacketOpen.setCameraDistance(activity.getResources().getDisplayMetrics().density * 8000);

        GlideUtils.with(activity, redPacketDetailBean.getAvatar(),
                ivAvatar, (int) ResUtils.getDimens(R.dimen.dp_4), R.drawable.ic_setting_def_avatar);
        tvName.setText(redPacketDetailBean.getNickName());

        // Status 1 shows the open button with the packet's own title. Status 4 shows the expiry
        // text, and a validHours of 24 gives "over 24 hours".
        if (redPacketDetailBean.getRedPacketStatus() == 1) {
            ivRedPacketOpen.setVisibility(View.VISIBLE);
            tvRedPacketGetDetail.setVisibility(View.GONE);
            tvRedPacketTitle.setText(redPacketDetailBean.getRedPackerTitle());
        } else if (redPacketDetailBean.getRedPacketStatus() == 2
                || redPacketDetailBean.getRedPacketStatus() == 3) {
            // For statuses 2 and 3, only a selfStatus of 3 switches to the sold-out state;
            // otherwise the layout's default state remains.
            if (redPacketDetailBean.getSelfStatus() == 3) {
                ivRedPacketOpen.setVisibility(View.GONE);
                tvRedPacketTitle.setText("手慢了，红包抢完了");
                tvRedPacketGetDetail.setVisibility(View.VISIBLE);
                tvRedPacketGetDetail.setText("看看大家的手气");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_all_grabbed_pop.key,
                        DelayPutStatHelper.DelayPutStatMnum.im_red_all_grabbed_pop.loc, true);
            }
        } else if (redPacketDetailBean.getRedPacketStatus() == 4) {
            ivRedPacketOpen.setVisibility(View.GONE);
            tvRedPacketTitle.setText("该红包已超过" + redPacketDetailBean.getValidHours() + "小时。如已领取，可在“红包记录‘中查看。");
            tvRedPacketGetDetail.setVisibility(View.VISIBLE);
            tvRedPacketGetDetail.setText("查看领取详情");
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_overtime_pop.key,
                    DelayPutStatHelper.DelayPutStatMnum.im_red_overtime_pop.loc, true);
        }
    }

    @Override
    public void initListener() {
        ivRedPacketOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    return;
                }
                // Starting from 0 keeps the 90-to-270 face test in step with the image that is
                // showing.
                ivRedPacketOpen.setRotationY(0);
                // Only one animator is created while one is running. A click during a spin is
                // ignored, so no further receive request is scheduled.
                if (rotateAnimator == null || !rotateAnimator.isRunning()) {
                    rotateAnimator = ObjectAnimator.ofFloat(ivRedPacketOpen, "rotationY", 0f, 360f);
                    // One full turn takes 800 ms and repeats until a response or dismiss cancels
                    // it; linear timing keeps the speed even.
                    rotateAnimator.setDuration(800);
                    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    rotateAnimator.setInterpolator(new LinearInterpolator());
                    rotateAnimator.addUpdateListener(animation -> {
                        float value = (float) animation.getAnimatedValue();
                        // Between 90 and 270 degrees the back of the view faces the user, so the
                        // closed image is shown. At 100 isFront turns false once, and at 275 the
                        // open image returns.
                        if (value >= 90 && value < 270) {
                            if (isFront) {
                                ivRedPacketOpen.setImageResource(R.drawable.ic_im_red_packet_dialog_close);
                                isFront = false;
                            }
                        } else {
                            if (!isFront) {
                                ivRedPacketOpen.setImageResource(R.drawable.ic_im_red_packet_dialog_open);
                                isFront = true;
                            }
                        }
                    });
                    rotateAnimator.start();
                }
                // Delaying the request by 1000 ms lets at least one full 800 ms turn play before
                // it is sent.
                ivRedPacketOpen.postDelayed(receiveRunnable, 1000);
            }
        });

        tvRedPacketGetDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Passes the packet id as a string extra to the reward list, then closes this
                // dialog.
                if (redPacketDetailBean != null) {
                    Intent intent = new Intent(activity, RedPacketRewardActivity.class);
                    intent.putExtra("redPacketId", String.valueOf(redPacketDetailBean.getRedPacketId()));
                    activity.startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    /**
     * Sends the receive request for this dialog's packet with redPacketIsGet set to 0. It is held
     * in a field so dismiss can remove this same instance from the view's queue.
     */
    private final Runnable receiveRunnable = new Runnable() {
        @Override
        public void run() {
            if (redPacketDetailBean != null) {
                redPacketReceive(String.valueOf(redPacketDetailBean.getRedPacketId()), 0);
            }
        }
    };

    /**
     * Builds the observer first, then posts the request on TaskManager's thread pool. Both
     * outcomes stop the spin before doing anything else.
     */
    public void redPacketReceive(String redPacketId, int redPacketIsGet) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean javaBean) {
                super.onSuccess(javaBean);
                // Cancelling and resetting the angle first leaves the button steady whether the
                // result opens a screen, changes the text or is ignored.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.cancel();
                    ivRedPacketOpen.setRotationY(0);
                }
                // Acts only on a non-error result whose bean parses. tipStatus 1 opens the ad
                // screen and dismisses; tipStatus 3 switches to the sold-out state without the
                // stat logged in initView. Any other value leaves the dialog as it is.
                if (!javaBean.getError()) {
                    RedPacketReceiveBean redPacketReceiveBean = javaBean.getJavaBean(RedPacketReceiveBean.class);
                    if (redPacketReceiveBean != null) {
                        if (redPacketReceiveBean.getTipStatus() == 1) {
                            Intent intent = new Intent(activity, RedPacketOpenAdActivity.class);
                            intent.putExtra("redPacketId", String.valueOf(redPacketDetailBean.getRedPacketId()));
                            activity.startActivity(intent);
                            dismiss();
                        } else if (redPacketReceiveBean.getTipStatus() == 3) {
                            ivRedPacketOpen.setVisibility(View.GONE);
                            tvRedPacketTitle.setText("手慢了，红包抢完了");
                            tvRedPacketGetDetail.setVisibility(View.VISIBLE);
                            tvRedPacketGetDetail.setText("看看大家的手气");
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the spin stops and the message is toasted. The dialog stays open, so
                // the user can tap again.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.cancel();
                    ivRedPacketOpen.setRotationY(0);
                }
                ToastUtils.toast(msg);
            }
        };
        // The id arrives as the string form of the packet id, and the parameter map passes through
        // HttpParamsUtil before the call.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("redPacketId", redPacketId);
                map.put("redPacketIsGet", redPacketIsGet);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).redPacketReceive(HttpParamsUtil.getHttpParams(map)), observer);
            }
        });
    }
}
