// Stand-in for the Pangle content SDK's video feed options (the quiz mode and the listener are kept).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int quizMode;
    IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    public DPWidgetDrawParams quizMode(int mode) {
        quizMode = mode;
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int marginDp) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener onClose) {
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        return this;
    }

    public DPWidgetDrawParams enableRefresh(boolean enable) {
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
