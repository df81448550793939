/*
 * Gives callers one singleton for IM. Opening chats, the login check and the login state are
 * passed to QuickManager, and the appid comes from ContentConfig. Whether to show the message
 * entrance is read from the dynamic config. The init flag here is only stored: callers set it
 * through setImIsInit and read it through isImIsInit.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * @ClassName IMManager
 * @Description IM变量信息管理类
 */
public class IMManager {
    /**
     * Starts false and changes only through setImIsInit.
     */
    private boolean imIsInit = false;//IM是否初始化


    //单例模式
    public static class ManagerClassHolder {
        private final static IMManager instance = new IMManager();

        private ManagerClassHolder() {
        }
    }

    private IMManager() {

    }

    public static IMManager getInstance() {
        return ManagerClassHolder.instance;
    }

    /**
     * 获取IM的appid
     *
     * @return
     */
    public int getImSdkAppid() {
        // Only env "product" reads the appid from mTTConfigBean; every other environment gets the
        // fixed value below.
        if ("product".equals(ContentConfig.env)) {
            return ContentConfig.mTTConfigBean.getQqim().getAppid();
        } else {
            return 1600085762;
        }
    }

    /**
     * 检查是否登录IM
     */
    public void checkLoginIM() {
        QuickManager.INSTANCE.checkLoginIM();
    }

    /**
     * 打开IM群聊页面
     *
     * @param context
     * @param groupId
     */
    public void startGroup(Activity context, String groupId) {
        QuickManager.INSTANCE.startGroup(context, groupId);
    }

    /**
     * 打开IM单聊
     *
     * @param activity
     * @param userId
     */
    public void startC2C(Activity activity, String userId) {
        QuickManager.INSTANCE.startC2C(activity, userId);
    }

    /**
     * 是否登录了
     *
     * @return
     */
    public boolean isLoginIM() {
        return QuickManager.INSTANCE.imIsLogin();
    }

    /**
     * IM初始化是否成功
     *
     * @return
     */
    public boolean isImIsInit() {
        return imIsInit;
    }

    /**
     * 设置IM初始化状态
     *
     * @param imIsInit
     */
    public void setImIsInit(boolean imIsInit) {
        this.imIsInit = imIsInit;
    }

    /**
     * 是否显示消息提醒入口
     *
     * @return true 显示消息入口，false表示不显示
     */
    public boolean isShowMessageEntrance() {
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        // Any missing level of the config gives false, and the entrance shows only when
        // ismessageentrance is exactly 1.
        return config != null
                && config.getAppIn() != null
                && config.getAppIn().getQqim() != null
                && config.getAppIn().getQqim().getIsmessageentrance() == 1;
    }

}
