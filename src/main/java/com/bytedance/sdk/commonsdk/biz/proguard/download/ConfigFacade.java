/*
 * Static entry points that forward each call to a single shared implementation object, impl.
 * DefaultConfigImpl returns fixed answers (1, 1 and null). DelegatingConfigImpl, which impl is
 * built from, passes every call with its arguments unchanged to AppOpsHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

public final class ConfigFacade {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    /**
     * Final and set once at class load, so the static methods below always reach AppOpsHelper
     * through DelegatingConfigImpl.
     */
    public static final ConfigFacade.DefaultConfigImpl impl = new ConfigFacade.DelegatingConfigImpl();

    /**
     * Fallback whose results are constants that ignore every argument; the subclass overrides all
     * three methods.
     */
    public static class DefaultConfigImpl {

        public int resolveInt(Context context, String key, int value, String extra) {
            return 1;
        }


        public int resolveStatus(Context context, String key, String extra) {
            return 1;
        }


        public String resolveString(String key) {
            return null;
        }
    }

    public static class DelegatingConfigImpl extends DefaultConfigImpl {

        @Override
        public int resolveInt(Context context, String key, int value, String extra) {
            return AppOpsHelper.noteOp2(context, key, value, extra);
        }


        @Override
        public int resolveStatus(Context context, String key, String extra) {
            return AppOpsHelper.resolveStatus(context, key, extra);
        }


        @Override
        public String resolveString(String key) {
            return AppOpsHelper.resolveString(key);
        }
    }

    public static int resolveInt(Context context, String key, int value, String extra) {
        return impl.resolveInt(context, key, value, extra);
    }

    public static int resolveStatus(Context context, String key, String extra) {
        return impl.resolveStatus(context, key, extra);
    }

    public static String resolveString(String key) {
        return impl.resolveString(key);
    }
}
