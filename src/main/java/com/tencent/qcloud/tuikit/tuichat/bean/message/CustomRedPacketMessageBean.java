/*
 * Turns a custom IM message whose payload is JSON into a red-packet chat item. onProcessMessage
 * parses the payload with Gson into a CustomRedPacketMessage and stores either its title or a
 * localized unsupported-message string as the extra text. The getters read from the parsed object
 * and fall back to that extra text when parsing produced nothing. So getters called before
 * onProcessMessage, or after a failed parse, return only the extra text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomRedPacketMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomRedPacketMessageBean extends TUIMessageBean {
    private CustomRedPacketMessage customRedPacketMessage;

    @Override
    public String getId() {
        // With no parsed payload, this returns the same fallback string that getText and the
        // display string use.
        if (customRedPacketMessage != null) {
            return String.valueOf(customRedPacketMessage.getId());
        } else {
            return getExtra();
        }
    }

    public  String getMemberId () {
        if (customRedPacketMessage != null) {
            return String.valueOf(customRedPacketMessage.getMemberId());
        } else {
            return getExtra();
        }
    }

    @Override
    public String getNickName() {
        if (customRedPacketMessage != null) {
            return String.valueOf(customRedPacketMessage.getNickName());
        } else {
            return getExtra();
        }
    }
    public String getText() {
        if (customRedPacketMessage != null) {
            return customRedPacketMessage.getRedPackerTitle();
        } else {
            return getExtra();
        }
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // An empty payload skips parsing and leaves the field as it was.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                customRedPacketMessage = gson.fromJson(data, CustomRedPacketMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // On success the extra holds the title, so the fallback getters return the title.
        if (customRedPacketMessage != null) {
            setExtra(customRedPacketMessage.getRedPackerTitle());
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // Quoted replies to a red packet reuse the link-message quote bean.
        return CustomLinkReplyQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return getText();
    }
}
