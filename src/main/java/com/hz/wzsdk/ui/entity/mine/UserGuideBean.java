/*
 * Carries a single int flag in a Serializable object, which reads 0 until setIsNewUserPop stores
 * another value.
 */
package com.hz.wzsdk.ui.entity.mine;

import java.io.Serializable;

public class UserGuideBean implements Serializable {

    private int isNewUserPop;

    public int getIsNewUserPop() {
        return isNewUserPop;
    }

    public void setIsNewUserPop(int isNewUserPop) {
        this.isNewUserPop = isNewUserPop;
    }
}
