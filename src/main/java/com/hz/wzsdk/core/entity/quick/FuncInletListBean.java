package com.hz.wzsdk.core.entity.quick;

/**
 * Function entries (title + icon) of the exit dialog.
 */
public class FuncInletListBean {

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
