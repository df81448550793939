// Stand-in for TUIChat's group chat page as this app customises it: besides text, a red-packet
// action (RedPacketSendActivity for this group; the packet it returns is sent as a custom message,
// shown by CustomRedPacketMessageHolder) and the group settings, where the owner opens the group's
// welcome text (JwJoinGroupWelcomeActivity).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedPacketMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomRedPacketMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketSendActivity;

public class TUIGroupChatActivity extends TUIBaseChatActivity {
    private static final int REQUEST_RED_PACKET = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button redPacket = new Button(this);
        redPacket.setText("红包");
        redPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TUIGroupChatActivity.this, RedPacketSendActivity.class)
                        .putExtra("group_id", chatId), REQUEST_RED_PACKET);
            }
        });
        inputRow.addView(redPacket, 0);
        titleBar.setTitle("群设置", ITitleBarLayout.Position.RIGHT);
        titleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettings();
            }
        });
    }

    private void showSettings() {
        V2TIMGroupInfo info = V2TIMManager.getInstance().getGroupInfo(chatId);
        if (info == null) {
            return;
        }
        AlertDialog.Builder settings = new AlertDialog.Builder(this).setTitle(info.getGroupName())
                .setMessage("群主：" + V2TIMManager.getInstance().getNickName(info.getOwner()) + "\n成员：" + info.getMemberCount() + "人");
        if (info.getOwner().equals(V2TIMManager.getInstance().getLoginUser())) {
            settings.setPositiveButton("进群欢迎语", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(TUIGroupChatActivity.this, JwJoinGroupWelcomeActivity.class).putExtra("groupId", chatId));
                }
            });
        }
        settings.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RED_PACKET && resultCode == RESULT_OK && data != null) {
            send(V2TIMManager.getInstance().createCustomMessage(data.getStringExtra("custom_red_packet_json").getBytes()));
        }
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    @Override
    protected String getChatName() {
        V2TIMGroupInfo info = V2TIMManager.getInstance().getGroupInfo(chatId);
        return info == null ? chatId : info.getGroupName();
    }

    @Override
    protected RecyclerView.ViewHolder createCustomHolder(ViewGroup parent) {
        return new CustomRedPacketMessageHolder(new FrameLayout(parent.getContext()));
    }

    @Override
    protected void bindCustom(RecyclerView.ViewHolder holder, V2TIMMessage message, int position) {
        CustomRedPacketMessageBean bean = new CustomRedPacketMessageBean();
        bean.setCommonAttribute(message, message.isSelf());
        ((CustomRedPacketMessageHolder) holder).layoutViews(bean, position);
    }
}
