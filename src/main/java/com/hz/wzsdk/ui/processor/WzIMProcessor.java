package com.hz.wzsdk.ui.processor;

import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.IMProcessor;
import com.hz.wzsdk.core.entity.MineInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;

/**
 * Logs the logged-in member in to IM (TUIKit) with the sign from the user info, and opens the
 * TUIKit chat page of a member or a group.
 */
public class WzIMProcessor extends IMProcessor {

    @Override
    public void checkLoginIM() {
        MineInfo info = MineInfoDispatcher.getInstance().getMinInfo();
        if (!HZWzLogin.isLogin() || info == null || TextUtils.isEmpty(info.getUserSig()) || imIsLogin()) {
            return;
        }
        TUILogin.login(XUtil.getContext(), IMManager.getInstance().getImSdkAppid(), info.getMemberId(), info.getUserSig(), new TUICallback() {
            @Override
            public void onSuccess() {
                IMManager.getInstance().setImIsInit(true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.e("WzIMProcessor", "IM login failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    @Override
    public void startC2C(String accId) {
        TUIConversationUtils.startChatActivity(new ConversationInfo("c2c_" + accId, accId));
    }

    @Override
    public void startGroup(String groupId) {
        TUIConversationUtils.startChatActivity(new ConversationInfo("group_" + groupId, groupId));
    }

    /** True while IM is logged in as the member the app is logged in as. */
    @Override
    public boolean imIsLogin() {
        MineInfo info = MineInfoDispatcher.getInstance().getMinInfo();
        return info != null && !TextUtils.isEmpty(info.getMemberId()) && info.getMemberId().equals(TUILogin.getLoginUser());
    }
}
