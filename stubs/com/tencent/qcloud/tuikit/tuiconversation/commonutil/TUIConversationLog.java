// Stand-in for TUIConversation's logger.
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import android.util.Log;

public class TUIConversationLog {
    public static void d(String tag, String msg) {
        Log.d("TUIConversation-" + tag, String.valueOf(msg));
    }
}
