package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * A feed-ad row in the chat list. It carries no IM payload; it only remembers whether an ad has
 * been shown in it, so rebinding does not request another one.
 */
public class AdMessageBean extends TUIMessageBean {
    private boolean adLoaded;

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    @Override
    public String onGetDisplayString() {
        return "";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
    }
}
