// Stand-in for TUIContact's UI helper: no profile page exists here, the request is only logged.
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

public class ClassicUIUtils {
    public static void showContactDetails(String id) {
        TUIContactLog.i("ClassicUIUtils", "contact details requested: " + id);
    }
}
