/*
 * Copies plain text to the system clipboard through the final ClipboardAction in IMPL, which is
 * always a ModernClipboard. The static copyText drops the request when any argument is null and
 * swallows any Throwable, so callers never see a failure. ModernClipboard stores the text as
 * ClipData labelled with tag. LegacyClipboard uses the older text-only service and ignores tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * 剪切板工具类
 */
public class ClipboardUtil {

    public static final ClipboardAction IMPL = new ModernClipboard();


    public interface ClipboardAction {
        void copyText(Context context, CharSequence tag, CharSequence text);
    }

    public static class ModernClipboard implements ClipboardAction {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void copyText(Context context, CharSequence tag, CharSequence text) {
            // A null service here causes a NullPointerException, which the catch in the static
            // copyText absorbs.
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(tag, text));
        }
    }

    public static class LegacyClipboard implements ClipboardAction {
        @SuppressWarnings("deprecation")
        @Override
        public void copyText(Context context, CharSequence tag, CharSequence text) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    @SuppressWarnings("unused")
    public static void copyText(Context context, CharSequence tag, CharSequence text) {
        if (context == null || tag == null || text == null) {
            return;
        }
        try {
            IMPL.copyText(context, tag, text);
        } catch (Throwable e) {
            //Do nothing
        }
    }
}
