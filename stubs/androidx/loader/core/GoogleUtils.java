// Stand-in for the (not served) GoogleUtils init hook bundled under androidx.loader.core: does nothing.
package androidx.loader.core;

import android.app.Application;

public class GoogleUtils {
    public static void init(Application application, boolean debug) {
    }
}
