/*
 * Wraps ShortcutManager to publish dynamic launcher shortcuts built from ShortCutBean
 * descriptions. The lazily built singleton reads the current dynamic shortcuts into mList on
 * Android 7.1 and above, and marks itself as lower-version below that. setShortCuts rebuilds mList
 * from at most four beans, using ids "0" to "3", and pushes it. removeAllShortCuts disables and
 * removes whatever ids mList holds. Each bean builds the launch intent that carries its opt and
 * param.
 */
package com.hz.wzsdk.core.bll;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.tencent.mm.opensdk.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Android 7.1 动态添加应用程序快捷方式辅助类
 */
@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class DynamicShortCutsHelper {
    /**
     * Holds only the application context from XUtil, which is what the lint warning is suppressed
     * for.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static DynamicShortCutsHelper instance = null;
    private ShortcutManager mManager;
    private List<ShortcutInfo> mList = new ArrayList<>();
    /**
     * True only when the constructor runs below Android 7.1. setShortCuts checks it and returns
     * false.
     */
    private boolean isLowerVersion;
    private static String TAG = "SHORT_CUT_HELPER";

    public static DynamicShortCutsHelper getInstance() {
        if (instance == null) {
            synchronized (DynamicShortCutsHelper.class) {
                if (instance == null) {
                    instance = new DynamicShortCutsHelper();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Describes one shortcut. Setters return this so initializers can chain calls, and
     * setShortCuts reads the fields directly.
     */
    public static class ShortCutBean implements Serializable {
        private int iconResId;
        private String shortTitle;
        private String opt, param;
        private int order;

        public ShortCutBean() {
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public String getOpt() {
            return opt;
        }

        public String getParam() {
            return param;
        }

        public int getOrder() {
            return order;
        }

        /**
         * With SDK type 1 the intent uses the implicit action "<package>.main_action", limited to
         * this package. Otherwise it names the splash activity explicitly with the MAIN action.
         * NEW_TASK is set because a launcher shortcut starts outside any existing task. opt and
         * param travel as the "key_func_opt" and "key_func_param" extras.
         */
        public Intent getIntent() {
            Intent intent = new Intent();
            if (ContentConfig.getWz_sdk_type() == 1) {
                intent.setAction(AppUtils.getPackageName() + ".main_action");
                intent.setPackage(AppUtils.getPackageName());
            }else{
                intent.setAction("android.intent.action.MAIN");
                intent.setClassName(XUtil.getContext().getPackageName(),"com.hzwz.cocos.creator.bridge.splash.HZWzSplashActivity");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_func_opt", opt);
            intent.putExtra("key_func_param", param);

            return intent;
        }

        public ShortCutBean(int iconResId, String shortTitle, String opt, String funcParam, int order) {
            this.iconResId = iconResId;
            this.shortTitle = shortTitle;
            this.opt = opt;
            this.param = funcParam;
            this.order = order;
        }

        public ShortCutBean setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public ShortCutBean setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
            return this;
        }

        public ShortCutBean setOpt(String opt) {
            this.opt = opt;
            return this;
        }

        public ShortCutBean setParam(String param) {
            this.param = param;
            return this;
        }

        public ShortCutBean setOrder(int order) {
            this.order = order;
            return this;
        }
    }

    private DynamicShortCutsHelper() {
        //Android 7.1 以下为低版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mManager = XUtil.getContext().getSystemService(ShortcutManager.class);
            // mList starts as the manager's current dynamic shortcuts, so removeAllShortCuts can
            // remove shortcuts published in an earlier run.
            mList = mManager.getDynamicShortcuts();
        } else {
            mManager = null;
            isLowerVersion = true;
            Log.e(TAG, "=====>版本过低,不支持ShortCut");
        }
    }

    /**
     * 关掉现有的所有ShortCut快捷方式
     */
    public boolean removeAllShortCuts() {
        // The ids come from mList, which holds either what the manager reported at construction or
        // what setShortCuts last published.
        List<String> shortcuts = new ArrayList<>();
        for (ShortcutInfo info : mList) {
            shortcuts.add(info.getId());
        }
        // Disabling first means any pinned copy shows the given message instead of launching.
        // Removing then drops the dynamic entries.
        mManager.disableShortcuts(shortcuts, "已禁用");
        mManager.removeDynamicShortcuts(shortcuts);
        mList.clear();
        return true;
    }

    /**
     * 设置快捷方式，最多支持设置4个
     *
     * @param shortCutBeanList 设置值
     */
    public boolean setShortCuts(List<ShortCutBean> shortCutBeanList) {
        // Returns false below 7.1, or for a null or empty list, and leaves the published shortcuts
        // unchanged.
        if (isLowerVersion || shortCutBeanList == null || shortCutBeanList.size() == 0) {
            return false;
        }
        mList.clear();
        // j always equals i. The loop stops after four items or at the end of the input. For
        // example, two beans produce ids "0" and "1", so each republish reuses the same
        // position-based ids.
        int j = -1;
        for (int i = 0; i < 4; i++) {
            j++;
            if (j > shortCutBeanList.size() - 1) {
                break;
            }
            String id = String.valueOf(i);
            ShortcutInfo info = new ShortcutInfo.Builder(XUtil.getContext(), id)
                    .setIcon(Icon.createWithResource(XUtil.getContext(), shortCutBeanList.get(j).iconResId))
                    .setShortLabel(shortCutBeanList.get(j).shortTitle)
                    .setIntent(shortCutBeanList.get(j).getIntent())
                    .setRank(shortCutBeanList.get(j).order)
                    .build();
            mList.add(info);
        }
        if (mList.size() > 0) {
            // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts, so entries
            // dropped from the list disappear.
            mManager.setDynamicShortcuts(mList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null below Android 7.1.
     */
    public ShortcutManager getManager() {
        return mManager;
    }
}
