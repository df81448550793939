package com.hz.wzsdk.core.entity.quick;

import java.util.List;

public class FuncInletListBean {
    private List<FuncInletBean> list;

    public List<FuncInletBean> getList() {
        return list;
    }

    public static class FuncInletBean {
        private String title;
        private String iconPath;

        public String getTitle() {
            return title;
        }

        public String getIconPath() {
            return iconPath;
        }
    }
}
