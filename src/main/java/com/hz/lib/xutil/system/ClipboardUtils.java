package com.hz.lib.xutil.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hz.lib.xutil.XUtil;

/**
 * The system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) XUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = manager();
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The clipboard's first item as text, or null when it is empty.
     */
    public static CharSequence getText() {
        ClipboardManager cm = manager();
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).coerceToText(XUtil.getContext());
        }
        return null;
    }
}
