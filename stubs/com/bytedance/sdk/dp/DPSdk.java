// Stand-in for the Pangle content (DP) SDK's entry point.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Init and start succeed (start reports on the main thread); the factory makes a video feed widget whose page is a
 * placeholder (no videos, so no feed callbacks), or in quiz mode a feed of song quizzes (StandInQuizFeed).
 */
public class DPSdk {
    private static volatile boolean started;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
    }

    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                started = true;
                if (listener != null) {
                    listener.onStartComplete(true, "stand-in");
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createDraw(DPWidgetDrawParams params) {
                if (params.quizMode == 1 && params.listener != null) {
                    return new StandInQuizFeed(params.listener);
                }
                final Fragment page = new StandInFragment();
                return new IDPWidget() {
                    @Override
                    public Fragment getFragment() {
                        return page;
                    }

                    @Override
                    public void setCurrentPage(int position) {
                    }

                    @Override
                    public void destroy() {
                    }
                };
            }
        };
    }
}
