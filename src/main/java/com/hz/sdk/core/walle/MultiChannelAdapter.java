/*
 * Exposes the channel name, invite code and media id read from the app's own APK channel data
 * through WalleChannelReader. A missing channel becomes an empty string, but a missing invite code
 * or media id stays null.
 */
package com.hz.sdk.core.walle;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.apkchannel.ChannelInfo;

public class MultiChannelAdapter {


    /**
     * Returns "" instead of null when no ChannelInfo can be read.
     */
    public static String getChannel(Context context) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            return channelInfo.getChannel();
        }
        return "";
    }


    public static String getInviteCode(Context context) {
        return WalleChannelReader.get(context, "inviteCode");
    }

    /**
     * 多渠道媒体id
     */
    public static String getMediaId(Context context) {
        return WalleChannelReader.get(context, "cplDeviceMediaId");
    }


}
