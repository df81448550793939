// Stand-in for the Pangle short-drama (DJX) SDK's entry point.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.Collections;
import java.util.List;

/**
 * Init and start succeed (start reports on the main thread). The factory makes placeholder pages (see
 * StandInDramaPlayer for the player's unlock flow); the service has no drama catalogue and answers with empty
 * lists.
 */
public class DJXSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean started;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }

    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
    }

    public static void start(final StartListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                started = true;
                if (listener != null) {
                    listener.onStartComplete(true, "stand-in", null);
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDraw(DJXWidgetDrawParams params) {
                final Fragment page = new StandInFragment("Drama", null);
                return new IDJXWidget() {
                    @Override
                    public Fragment getFragment() {
                        return page;
                    }

                    @Override
                    public void setCurrentDramaIndex(int index) {
                    }

                    @Override
                    public void destroy() {
                    }
                };
            }

            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                return new StandInDramaPlayer(params);
            }
        };
    }

    public static IDJXService service() {
        return new IDJXService() {
            @Override
            public void getDramaHistory(int page, int pageSize, IDJXCallback<List<? extends DJXDrama>> callback) {
                answerEmpty(callback);
            }

            @Override
            public void searchDrama(String query, boolean isFuzzy, int page, int pageSize,
                                    IDJXCallback<List<? extends DJXDrama>> callback) {
                answerEmpty(callback);
            }
        };
    }

    private static void answerEmpty(final IDJXService.IDJXCallback<List<? extends DJXDrama>> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(Collections.<DJXDrama>emptyList(), null);
            }
        });
    }
}
