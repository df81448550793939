// Stand-in for Umeng share's sign-in entry: the stand-in plays the platform app, so auth and
// profile requests succeed at once with a plain stand-in profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Set<SHARE_MEDIA> authorized = new HashSet<>();
    private UMShareConfig shareConfig = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform != null;
    }

    public synchronized boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.add(platform);
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", standInId(platform));
        data.put("openid", standInId(platform));
        answer(listener, platform, ACTION_AUTHORIZE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        answer(listener, platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.add(platform);
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", standInId(platform));
        data.put("openid", standInId(platform));
        data.put("unionid", standInId(platform));
        data.put("name", "stand-in user");
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("city", "");
        data.put("province", "");
        data.put("country", "");
        answer(listener, platform, ACTION_GET_PROFILE, data);
    }

    private static String standInId(SHARE_MEDIA platform) {
        return "standin-" + String.valueOf(platform).toLowerCase();
    }

    private static void answer(UMAuthListener listener, SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        }
    }
}
