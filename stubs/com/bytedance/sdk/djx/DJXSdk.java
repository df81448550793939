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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Init and start succeed (start reports on the main thread). The factory makes placeholder pages (see
 * StandInDramaPlayer for the player's unlock flow). The stand-in's catalogue holds the dramas the app's server
 * lists (stubs/server/data.json "shortDramas"); the service searches it by title and answers with the watch
 * history, the latest drama first at its last played episode.
 */
public class DJXSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean started;
    private static final List<DJXDrama> CATALOGUE = Arrays.asList(drama(1001, "逆袭人生", 60, "都市"),
            drama(1002, "总裁的秘密", 80, "都市"), drama(2001, "锦绣山河", 50, "古装"));
    private static final List<DJXDrama> HISTORY = new ArrayList<>();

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
                final Fragment page = new StandInFragment("Drama", null, null);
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
                answer(HISTORY, page, pageSize, callback);
            }

            @Override
            public void searchDrama(String query, boolean isFuzzy, int page, int pageSize,
                                    IDJXCallback<List<? extends DJXDrama>> callback) {
                List<DJXDrama> found = new ArrayList<>();
                for (DJXDrama d : CATALOGUE) {
                    if (isFuzzy ? d.title.contains(query) : d.title.equals(query)) {
                        found.add(d);
                    }
                }
                answer(found, page, pageSize, callback);
            }
        };
    }

    /** The catalogue's drama with this id (episode 1), or null. */
    static DJXDrama catalogued(long id) {
        for (DJXDrama d : CATALOGUE) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /** Keeps a played episode in the history: one entry a drama, the latest first. */
    static synchronized void watched(DJXDrama played) {
        for (int i = HISTORY.size() - 1; i >= 0; i--) {
            if (HISTORY.get(i).id == played.id) {
                HISTORY.remove(i);
            }
        }
        HISTORY.add(0, played);
    }

    private static DJXDrama drama(long id, String title, int total, String type) {
        DJXDrama d = new DJXDrama();
        d.id = id;
        d.index = 1;
        d.total = total;
        d.title = title;
        d.type = type;
        return d;
    }

    /** Answers on the main thread with the page (from 1) of the list. */
    private static void answer(List<DJXDrama> list, int page, int pageSize,
                               final IDJXService.IDJXCallback<List<? extends DJXDrama>> callback) {
        final List<DJXDrama> part;
        synchronized (DJXSdk.class) {
            int from = Math.min(list.size(), Math.max(page - 1, 0) * pageSize);
            part = new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(part, null);
            }
        });
    }
}
