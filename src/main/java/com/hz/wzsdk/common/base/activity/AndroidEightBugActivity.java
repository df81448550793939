package com.hz.wzsdk.common.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.fragmentation.SupportActivity;

import java.lang.reflect.Field;

/**
 * Works around Android 8.0 (API 26), which throws "Only fullscreen opaque activities can request
 * orientation" for a translucent or floating activity with a fixed orientation: there the
 * orientation is cleared before creation and later requests are ignored.
 */
public abstract class AndroidEightBugActivity extends SupportActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isOreoTranslucent()) {
            clearOrientation();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (isOreoTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isOreoTranslucent() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return false;
        }
        TypedArray ta = obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean translucent = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return translucent;
    }

    private void clearOrientation() {
        try {
            Field field = android.app.Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception ignored) {
            // the field is absent on this build; the requested orientation stays
        }
    }
}
