/*
 * Renders a red-packet chat bubble and, on tap, fetches the packet's detail from the server to
 * decide where to send the user. layoutVariableViews fills the title and sender text from a
 * CustomRedPacketMessageBean and mirrors the background and left margins for incoming versus
 * outgoing messages. It also removes the default bubble styling and attaches the click handler.
 * The click reads the messageId field set during binding and calls redPacketDetail, which sends
 * the request from a pool thread. Based on the returned statuses, the observer opens the open-ad
 * screen, the reward screen or a dialog, each from the current top activity.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedPacketMessageBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketOpenAdActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketRewardActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.dialog.RedPacketDialog;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义红包消息 ViewHolder
 */
public class CustomRedPacketMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomRedPacketMessageHolder";
    private ImageView iv_red_packet_bg;
    private ImageView iv_red_packet_icon;
    private ImageView iv_red_packet_line;
    private TextView tv_red_packet_title;
    private TextView tv_red_packet_from;
    /**
     * Red-packet id of the bound message, read by the click listener at tap time. It is assigned
     * only when the bound message is a CustomRedPacketMessageBean.
     */
    private String messageId;
    private TextView tv_red_packet_content;

    public CustomRedPacketMessageHolder(View itemView) {
        super(itemView);
        iv_red_packet_bg = itemView.findViewById(R.id.iv_red_packet_bg);
        iv_red_packet_icon = itemView.findViewById(R.id.iv_red_packet_icon);
        iv_red_packet_line = itemView.findViewById(R.id.iv_red_packet_line);
        tv_red_packet_title = itemView.findViewById(R.id.tv_red_packet_title);
        tv_red_packet_from = itemView.findViewById(R.id.tv_red_packet_from);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_red_packet_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Only the typed bean supplies text and id. Any message still gets the side-dependent
        // layout and click handler below.
        if (msg instanceof CustomRedPacketMessageBean) {
            CustomRedPacketMessageBean customRedPacketMessage = (CustomRedPacketMessageBean) msg;
            String title = customRedPacketMessage.getText();
            String roomNumber = customRedPacketMessage.getMemberId();
            String departmentName = customRedPacketMessage.getNickName();
            //设置消息id
            messageId = customRedPacketMessage.getId();

            tv_red_packet_title.setText(title);
            // Example: memberId "1024" and nickName "abc" give "由1024(abc)发放的红包".
            tv_red_packet_from.setText(new StringBuilder("由").append(roomNumber).append("(").
                    append(departmentName).append(")").append("发放的红包"));
        }

        // Margins are edited on each view's existing params and then reassigned with
        // setLayoutParams so the change takes effect.
        ViewGroup.MarginLayoutParams redPacketIconMarginLayoutParams = (ViewGroup.MarginLayoutParams) iv_red_packet_icon.getLayoutParams();
        ViewGroup.MarginLayoutParams redPacketLineMarginLayoutParams = (ViewGroup.MarginLayoutParams) iv_red_packet_line.getLayoutParams();
        ViewGroup.MarginLayoutParams redPacketFromMarginLayoutParams = (ViewGroup.MarginLayoutParams) tv_red_packet_from.getLayoutParams();

        // Incoming messages use the left background and a left margin of 15 through dip2px on the
        // icon, divider and sender text. Outgoing messages use the other background and 10.
        if (!msg.isSelf()) { // left
            iv_red_packet_bg.setImageResource(R.drawable.ic_im_red_packet_left_bg);
            redPacketIconMarginLayoutParams.leftMargin = ConvertUtils.dip2px(iv_red_packet_icon.getContext(), 15);
            iv_red_packet_icon.setLayoutParams(redPacketIconMarginLayoutParams);
            redPacketLineMarginLayoutParams.leftMargin = ConvertUtils.dip2px(iv_red_packet_line.getContext(), 15);
            iv_red_packet_line.setLayoutParams(redPacketLineMarginLayoutParams);
            redPacketFromMarginLayoutParams.leftMargin = ConvertUtils.dip2px(tv_red_packet_from.getContext(), 15);
            tv_red_packet_from.setLayoutParams(redPacketFromMarginLayoutParams);
        } else { // right
            iv_red_packet_bg.setImageResource(R.drawable.ic_im_red_packet_bg);
            redPacketIconMarginLayoutParams.leftMargin = ConvertUtils.dip2px(iv_red_packet_icon.getContext(), 10);
            iv_red_packet_icon.setLayoutParams(redPacketIconMarginLayoutParams);
            redPacketLineMarginLayoutParams.leftMargin = ConvertUtils.dip2px(iv_red_packet_line.getContext(), 10);
            iv_red_packet_line.setLayoutParams(redPacketLineMarginLayoutParams);
            redPacketFromMarginLayoutParams.leftMargin = ConvertUtils.dip2px(tv_red_packet_from.getContext(), 10);
            tv_red_packet_from.setLayoutParams(redPacketFromMarginLayoutParams);
        }

        //清空气泡背景
        setMessageBubbleBackground(null);
        //清空气泡Padding
        setMessageBubbleZeroPadding();

        // The listener is replaced on every bind and reads the messageId field when tapped rather
        // than capturing a value.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so one tap starts one request and shows one progress
                // dialog.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // An empty id shows a toast before any progress dialog or request is started.
                if (TextUtils.isEmpty(messageId)) {
                    ToastUtils.toast("红包异常");
                    return;
                }
                redPacketDetail(messageId);
            }
        });

    }

    /**
     * 调用点击后的业务接口
     */
    public void redPacketDetail(String redPacketId) {
        // The dialog shown here is dismissed in both onFail and onSuccess, so every finished
        // request closes it.
        CustomProgressDialog.show(ActivityLifecycleUtils.getInstance().getTopActivity());
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                CustomProgressDialog.disMissYetDialog();
                ToastUtils.toast(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                CustomProgressDialog.disMissYetDialog();
                // A result flagged as an error, or one that converts to a null bean, ends here
                // with no toast and no navigation.
                if (resultBean.getError()) {
                    return;
                } else {
                    final RedPacketDetailBean redPacketDetailBean = resultBean.getJavaBean(RedPacketDetailBean.class);
                    if (null == redPacketDetailBean) {
                        return;
                    }
                    // Routing by redPacketStatus, then selfStatus. Status 1: self 1 opens the ad
                    // page, 2 opens the reward page, 3 shows the dialog, any other value does
                    // nothing. Status 2: the same, except every value other than 1 or 2 shows the
                    // dialog. Status 3: self 1 or 2 opens the reward page, anything else shows the
                    // dialog. Status 4 always shows the dialog, and any other status does nothing.
                    if (redPacketDetailBean.getRedPacketStatus() == 1) {
                        if (redPacketDetailBean.getSelfStatus() == 1) {
                            // The id passed on is the server's redPacketId from the detail bean,
                            // converted with String.valueOf, not the local messageId.
                            startOpenAdActivity(String.valueOf(redPacketDetailBean.getRedPacketId()));
                        } else if (redPacketDetailBean.getSelfStatus() == 2) {
                            startRewardActivity(String.valueOf(redPacketDetailBean.getRedPacketId()));
                        } else if (redPacketDetailBean.getSelfStatus() == 3) {
                            showRedPacketDialog(redPacketDetailBean);
                        }
                    } else if (redPacketDetailBean.getRedPacketStatus() == 2) {
                        if (redPacketDetailBean.getSelfStatus() == 1) {
                            startOpenAdActivity(String.valueOf(redPacketDetailBean.getRedPacketId()));
                        } else if (redPacketDetailBean.getSelfStatus() == 2) {
                            startRewardActivity(String.valueOf(redPacketDetailBean.getRedPacketId()));
                        } else {
                            showRedPacketDialog(redPacketDetailBean);
                        }
                    } else if (redPacketDetailBean.getRedPacketStatus() == 3) {
                        if (redPacketDetailBean.getSelfStatus() == 1 || redPacketDetailBean.getSelfStatus() == 2) {
                            startRewardActivity(String.valueOf(redPacketDetailBean.getRedPacketId()));
                        } else {
                            showRedPacketDialog(redPacketDetailBean);
                        }
                    } else if (redPacketDetailBean.getRedPacketStatus() == 4) {
                        showRedPacketDialog(redPacketDetailBean);
                    }
                }
            }
        };

        // Parameters are built on a pool thread. The id goes under the key "redPacketId" and
        // passes through HttpParamsUtil before the CoreService call, whose result is delivered to
        // the observer above.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("redPacketId", redPacketId); //redPacketId 红包id
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .redPacketDetail(HttpParamsUtil.getHttpParams(map)), observer);
            }
        });
    }

    /**
     * 跳转到开启广告页 RedPacketOpenAdActivity
     */
    private void startOpenAdActivity(String redPacketId) {
        // With no top activity nothing is started, so the tap ends once the progress dialog
        // closes.
        Activity activity = ActivityLifecycleUtils.getInstance().getTopActivity();
        if (null != activity) {
            Intent openIntent = new Intent(activity, RedPacketOpenAdActivity.class);
            // Both target activities receive the id under the extra key "redPacketId".
            openIntent.putExtra("redPacketId", redPacketId);
            activity.startActivity(openIntent);
        }
    }

    /**
     * 跳转到奖励展示页，RedPacketRewardActivity
     */

    private void startRewardActivity(String redPacketId) {
        Activity activity = ActivityLifecycleUtils.getInstance().getTopActivity();
        if (null != activity) {
            Intent rewardIntent = new Intent(activity, RedPacketRewardActivity.class);
            rewardIntent.putExtra("redPacketId", redPacketId);
            activity.startActivity(rewardIntent);
        }
    }

    /**
     * 显示红包拆开页
     */
    private void showRedPacketDialog(RedPacketDetailBean redPacketDetailBean) {
        // The dialog receives the whole detail bean rather than only the id.
        RedPacketDialog redPacketDialog = new RedPacketDialog(ActivityLifecycleUtils.getInstance().getTopActivity(), redPacketDetailBean);
        redPacketDialog.show();
    }
}
