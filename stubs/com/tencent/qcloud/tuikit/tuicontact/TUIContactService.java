// Stand-in for TUIContact's service: hands out the application context.
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIContactService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
