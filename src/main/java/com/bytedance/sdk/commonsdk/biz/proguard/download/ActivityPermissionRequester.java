package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Checks and requests the runtime permissions of a Request2 for one activity. */
public final class ActivityPermissionRequester {
    public final Activity activity;

    public ActivityPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /** True when every permission of the request is granted. */
    public boolean process(Request2 request) {
        for (String permission : request.urls) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not yet granted; the answer comes to the activity under request.index. */
    public void submit(Request2 request) {
        if (!process(request)) {
            ActivityCompat.requestPermissions(activity, request.urls, request.index);
        }
    }
}
