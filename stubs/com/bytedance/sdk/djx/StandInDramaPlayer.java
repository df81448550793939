// Stand-in helper (not an SDK class) for the Pangle short-drama SDK stand-in.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The drama player widget. Its page is a placeholder; it "plays" the starting episode when first shown, and its
 * "下一集" moves on to the next episode (reported through onDJXPageChange). Episodes past the free ones go through
 * the app's unlock flow (confirm, the app's reward ad, reward verified) before they play. A played episode is
 * reported through onDJXVideoPlay with the drama's id, episode, episode count and title from the stand-in's
 * catalogue, and kept in the watch history.
 */
class StandInDramaPlayer implements IDJXWidget {
    private final long dramaId;
    private final DJXDrama known;
    private final DJXDramaDetailConfig config;
    private final Fragment page;
    private int unlockedUpTo;
    private int current;

    StandInDramaPlayer(final DJXWidgetDramaDetailParams params) {
        dramaId = params.dramaId;
        known = DJXSdk.catalogued(params.dramaId);
        config = params.config;
        unlockedUpTo = config != null ? config.freeSet : Integer.MAX_VALUE;
        current = params.index;
        page = new StandInFragment("Drama", new Runnable() {
            @Override
            public void run() {
                play(params.index);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (known == null || current < known.total) {
                    if (config != null && config.dramaListener != null) {
                        config.dramaListener.onDJXPageChange(current + 1, new HashMap<String, Object>());
                    }
                    play(current + 1);
                }
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return page;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        play(index);
    }

    @Override
    public void destroy() {
    }

    private void play(final int index) {
        final DJXDrama drama = new DJXDrama();
        drama.id = dramaId;
        drama.index = index;
        drama.total = known != null ? known.total : index;
        drama.title = known != null ? known.title : "";
        drama.type = known != null ? known.type : "";
        final IDJXDramaUnlockListener unlock = config != null ? config.unlockListener : null;
        if (unlock == null || index <= unlockedUpTo) {
            reportPlay(drama);
            return;
        }
        unlock.unlockFlowStart(drama, new IDJXDramaUnlockListener.UnlockCallback() {
            @Override
            public void onConfirm(final DJXDramaUnlockInfo info) {
                if (info.cancel) {
                    unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.CANCELLED, null);
                    return;
                }
                unlock.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String ecpm) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (result == null || !result.verified) {
                            unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, null);
                            return;
                        }
                        unlockedUpTo = Math.max(unlockedUpTo, index + Math.max(1, info.lockSet) - 1);
                        unlock.unlockFlowEnd(drama, null, null);
                        reportPlay(drama);
                    }

                    @Override
                    public void onError() {
                        unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, null);
                    }
                });
            }
        }, null);
    }

    private void reportPlay(DJXDrama drama) {
        current = drama.index;
        DJXSdk.watched(drama);
        if (config == null || config.dramaListener == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("drama_id", drama.id);
        params.put("index", drama.index);
        params.put("total", drama.total);
        params.put("title", drama.title);
        params.put("type", drama.type);
        params.put("status", 0);
        config.dramaListener.onDJXVideoPlay(params);
    }
}
