// Stand-in for TUIKit core's extension hub: no extension is registered in this replacement.
package com.tencent.qcloud.tuicore;

import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TUICore {
    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        return new ArrayList<>();
    }

    public static boolean raiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        return false;
    }
}
