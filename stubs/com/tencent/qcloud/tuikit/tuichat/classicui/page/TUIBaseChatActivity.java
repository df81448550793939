// Stand-in for TUIChat's chat page: a title bar, the conversation's messages from the in-process IM
// (V2TIMManager; text rows, custom messages through the page's own holder) and an input row whose
// text is sent to the user or group of the page.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ActivityCollector;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TUIBaseChatActivity extends Activity {
    /** The extra naming the user or group of the chat. */
    public static final String CHAT_ID = "chatId";

    protected String chatId;
    protected TitleBarLayout titleBar;
    protected LinearLayout inputRow;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private RecyclerView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        chatId = getIntent().getStringExtra(CHAT_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(this);
        titleBar.setTitle(getChatName(), ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titleBar);
        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(new MessageAdapter());
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    send(V2TIMManager.getInstance().createTextMessage(text));
                }
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    protected void send(V2TIMMessage message) {
        V2TIMManager.getInstance().sendMessage(message, isGroup() ? null : chatId, isGroup() ? chatId : null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        loadMessages();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(TUIBaseChatActivity.this, "发送失败：" + desc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadMessages() {
        messages.clear();
        messages.addAll(V2TIMManager.getInstance().getHistoryMessageList(isGroup() ? null : chatId, isGroup() ? chatId : null));
        messageList.getAdapter().notifyDataSetChanged();
        messageList.scrollToPosition(Math.max(messages.size() - 1, 0));
    }

    protected abstract boolean isGroup();

    protected abstract String getChatName();

    /** The row of a custom message, or null for a plain text row. */
    protected RecyclerView.ViewHolder createCustomHolder(ViewGroup parent) {
        return null;
    }

    protected void bindCustom(RecyclerView.ViewHolder holder, V2TIMMessage message, int position) {
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getText() != null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder custom = viewType == 1 ? createCustomHolder(parent) : null;
            if (custom != null) {
                return custom;
            }
            TextView row = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            V2TIMMessage m = messages.get(position);
            if (!(holder.itemView instanceof TextView)) {
                bindCustom(holder, m, position);
                return;
            }
            TextView row = (TextView) holder.itemView;
            row.setGravity(m.isSelf() ? Gravity.END : Gravity.START);
            row.setText(V2TIMManager.getInstance().getNickName(m.getSender()) + "：" + (m.getText() != null ? m.getText() : "[自定义消息]"));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
