/*
 * Throttles hot-patch queries through SophixManager to about one an hour, keeping the last query
 * time in shared preferences so the limit holds across restarts. The singleton's constructor tags
 * the device with "product", the channel id and the board name before any query, and queryPatch
 * then re-arms itself through an hourly timer.
 */
package com.hz.wzsdk.core.bll;

import android.os.Build;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.List;

public class PatchManager {

    private RxTimerUtils queryTimer = RxTimerUtils.get();
    private static final long QUERY_INTERVAL_TIME = 60 * 60 * 1000L;

    public void queryPatch() {
        if (queryTimer != null) queryTimer.cancel();
        long last = SPUtils.getLong("lastQueryPatchTime", 0);
        // Example: a query 20 minutes ago skips the immediate one, and the timer still waits a
        // full hour, so the next query comes 80 minutes after the previous; a stored 0 always
        // queries at once.
        if (System.currentTimeMillis() - last >= QUERY_INTERVAL_TIME) {
            SophixManager.getInstance().queryAndLoadNewPatch();
            SPUtils.putLong("lastQueryPatchTime", System.currentTimeMillis());
        }
        queryTimer.timer(QUERY_INTERVAL_TIME, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                SophixManager.getInstance().queryAndLoadNewPatch();
                SPUtils.putLong("lastQueryPatchTime", System.currentTimeMillis());
                // The recursive call cancels and reschedules the timer; because the timestamp was
                // just written, its immediate check does not query a second time.
                queryPatch();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static class PatchManagerClassHolder {
        private static final PatchManager instance = new PatchManager();

        private PatchManagerClassHolder() {}
    }

    public static PatchManager getInstance() {
        return PatchManagerClassHolder.instance;
    }

    private PatchManager() {
        List<String> tags = new ArrayList<>();
        tags.add("product");
        tags.add(HZParameter.getChannelId());
        tags.add(Build.BOARD);
        SophixManager.getInstance().setTags(tags);
    }

}
