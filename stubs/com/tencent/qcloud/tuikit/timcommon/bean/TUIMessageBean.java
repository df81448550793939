// Stand-in for TUIKit's message bean base: subclasses parse the IM message and give its display text.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private boolean self;
    private String extra;

    /** Binds the IM message; the subclass parses it in onProcessMessage. */
    public void setCommonAttribute(V2TIMMessage message, boolean self) {
        this.self = self;
        onProcessMessage(message);
    }

    public boolean isSelf() {
        return self;
    }

    public String getId() {
        return null;
    }

    public String getNickName() {
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);
}
