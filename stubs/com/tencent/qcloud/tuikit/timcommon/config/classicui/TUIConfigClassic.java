// Stand-in for TUIKit's classic-UI settings: the values are kept, nothing draws from them here.
package com.tencent.qcloud.tuikit.timcommon.config.classicui;

import android.content.Context;

public class TUIConfigClassic {
    private static int theme;
    private static int messageListAvatarRadius;
    private static boolean enableGroupGridAvatar;

    public static void switchThemeToTarget(Context context, int targetTheme) {
        theme = targetTheme;
    }

    public static void setMessageListAvatarRadius(int radius) {
        messageListAvatarRadius = radius;
    }

    public static void setEnableGroupGridAvatar(boolean enable) {
        enableGroupGridAvatar = enable;
    }
}
