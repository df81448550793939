package com.hz.wzsdk.ui.entity.assets;

import java.io.Serializable;

/**
 * One choice of a date/type filter list.
 */
public class AssetsDateBean implements Serializable {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
