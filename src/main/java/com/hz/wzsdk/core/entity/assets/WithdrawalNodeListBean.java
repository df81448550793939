package com.hz.wzsdk.core.entity.assets;

import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.util.List;

/**
 * Apps (nodes) through which a withdrawal can be made.
 */
public class WithdrawalNodeListBean {
    private List<NodeListItemBean> list;

    public List<NodeListItemBean> getList() {
        return list;
    }

    /**
     * The given package if it is one of the nodes, else "".
     */
    public String isExistPackage(String packageName) {
        if (list != null && !TextUtils.isEmpty(packageName)) {
            for (NodeListItemBean item : list) {
                if (packageName.equals(item.getPackageName())) {
                    return packageName;
                }
            }
        }
        return "";
    }

    /**
     * Package of the first installed node, else "".
     */
    public String isInstallPackage() {
        NodeListItemBean item = hasInstallPackage();
        return item == null ? "" : item.getPackageName();
    }

    public NodeListItemBean hasInstallPackage() {
        if (list != null) {
            for (NodeListItemBean item : list) {
                if (!TextUtils.isEmpty(item.getPackageName()) && AppUtils.isInstallApp(item.getPackageName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The node that is the wz package itself, or null.
     */
    public NodeListItemBean findWzPackage() {
        if (list != null) {
            String wzPackage = ContentConfig.mBaseFinalBean.getWz_package_name();
            for (NodeListItemBean item : list) {
                if (item.getPackageName() != null && item.getPackageName().equals(wzPackage)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static class NodeListItemBean {
        private String appName;
        private String appIcon;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
