/*
 * Uploads queued event packs to the collection hosts as a repeatable task that needs the network.
 * execute first reports a due play session, then returns false if the event database is empty or
 * no header loads; otherwise it parses fresh packs from the header and merges them with stored
 * packs. A FrequencyLimiter gates each run by a per-level call count, moves up a level on
 * downgrade responses and back down after enough successes, and saves its level to shared
 * preferences. Packs with data pass a time-window cap and sampling before EventVerifier sends
 * them. Results are sorted into sent and unsent lists that PackStore.parseSent consumes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.install.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.install.LogHelper2;
import com.bytedance.sdk.commonsdk.biz.proguard.limiter.FrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.engine.EventDatabase;
import com.bytedance.sdk.commonsdk.biz.proguard.engine.SendConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HeaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.PrefKeyBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.net.EventVerifier;
import com.bytedance.sdk.commonsdk.biz.proguard.net.HostProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.pack.EventPack;
import com.bytedance.sdk.commonsdk.biz.proguard.pack.PackStore;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class SenderTask extends BaseTask {
    /**
     * getRetryDelays returns this array: a single 10-second delay.
     */
    public static final long[] RETRY_DELAYS = {10000L};

    public FrequencyLimiter frequencyLimiter;

    public SenderTask(SdkContext sdkContext) {
        super(sdkContext);
        // The "sender_" prefix goes into the preference keys that persist this limiter's level and
        // change time.
        frequencyLimiter = new FrequencyLimiter("sender_", sdkContext.sendConfig);
    }

    @Override
    public long getSendInterval() {
        return context.sendConfig.getSendInterval();
    }

    @Override
    public boolean execute() {
        long now = System.currentTimeMillis();
        // report the play session, if one is due
        SessionTracker sessionTracker = context.sessionTracker;
        if (sessionTracker != null) {
            // A non-null bundle is logged as a play_session event and flushed at once, before the
            // emptiness check below, so it is reported even when no events are queued.
            Bundle bundle = sessionTracker.getPlaySession(now, 50000L);
            if (bundle != null) {
                AppLog.getInstance(context.eventDatabase.getContext()).onEventV3("play_session", bundle);
                AppLog.getInstance(context.eventDatabase.getContext()).flush();
            }
        }

        final PackStore packStore = context.getPackStore();
        EventDatabase eventDatabase = context.eventDatabase;
        // With no queued events the task returns false and does no further work.
        if (eventDatabase.getEventCount() == 0) {
            return false;
        }

        // While the session tracker is active, an access event is added to the database, built by
        // NetworkUtils from the app context.
        if (context.sessionTracker != null && context.sessionTracker.isActive()) {
            eventDatabase.addEvent("access", NetworkUtils.PMOieYĊPMOieY̗Ċ(NetworkUtils.LNDLHČLNDLH҅Č(eventDatabase.appContext)));
        }

        JSONObject header = CommonUtils.loadHeader(eventDatabase.getAppId());
        // Without a header no pack can be parsed, so the run logs an error and returns false.
        if (header == null) {
            LogHelper2.logError(null);
            return false;
        }
        HeaderCallback headerCustomCallback = AppLog.getHeaderCustomCallback();
        // The optional custom callback receives the header before parsePacks does.
        if (headerCustomCallback != null) {
            headerCustomCallback.onHeaderCreated(header);
        }
        ArrayList<EventPack> freshPacks = packStore.parsePacks(header);
        final PackStore damagedPackStore = context.getPackStore();

        // 按次数限频
        boolean canSend = true;
        // LEVEL_LIMITS[level][0] is the window length and [2] the call cap. With a 60000 ms window
        // and a cap of 5, the sixth run inside 40 s is blocked; a run 60 s or more after lastTime
        // resets count to 1.
        if (frequencyLimiter.isEnabled()) {
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - frequencyLimiter.lastTime;
            long[] currentLimits = FrequencyLimiter.LEVEL_LIMITS[frequencyLimiter.level];
            if (timeInterval >= currentLimits[0]) {
                //重置为1
                frequencyLimiter.count = 1;
                frequencyLimiter.lastTime = currentTime;
            } else if (frequencyLimiter.count >= currentLimits[2]) {
                // 当前区间限频
                canSend = false;
            } else {
                frequencyLimiter.count++;
            }
        }
        // When blocked, fresh packs go to parseSent as unsent alongside an empty sent list, and
        // the run still returns true.
        if (!canSend) {
            ArrayList<EventPack> sentPacks = new ArrayList<>(); // 空列表
            ArrayList<EventPack> unsentPacks = new ArrayList<>();
            unsentPacks.addAll(freshPacks);
            damagedPackStore.parseSent(sentPacks, unsentPacks, freshPacks);
            return true;
        }

        SendConfig sendConfig = context.sendConfig;
        EventDatabase eventDB = context.eventDatabase;
        ArrayList<EventPack> allPacks = new ArrayList<>();
        if (!freshPacks.isEmpty()) allPacks.addAll(freshPacks);
        ArrayList<EventPack> savedPacks = damagedPackStore.getStoredPacks();
        if (!savedPacks.isEmpty()) allPacks.addAll(savedPacks);
        // Nothing fresh or stored means no request is made.
        if (allPacks.size() <= 0) {
            // 暂时没有数据
            return true;
        }
        //region 发送数据
        String[] urls = HostProvider.getHosts(context, eventDB.getAppId(), false);
        // When allowNoLaunchSend is false, only launch packs are sent; others are counted as 200
        // without a request.
        boolean canLaunchSend = sendConfig.allowNoLaunchSend;
        ArrayList<EventPack> sentPacks = new ArrayList<>();
        ArrayList<EventPack> unsentPacks = new ArrayList<>();
        for (EventPack l : allPacks) {
            // Packs with null or empty data skip every check and land in the sent list.
            if (l.data != null && l.data.length > 0) {
                int code = 0;
                // A positive sampleRate also enables a per-interval send cap: windowCount counts
                // sends since windowStart, up to windowLimit.
                if (sendConfig.sampleRate > 0) {
                    long interval = sendConfig.getSendInterval();
                    long currentTime = System.currentTimeMillis();
                    if (currentTime < sendConfig.windowStart + interval) {
                        if (sendConfig.windowCount >= sendConfig.windowLimit) {
                            code = 1;
                        } else {
                            sendConfig.windowCount++;
                        }
                    } else {
                        // Snaps windowStart forward by whole intervals: windowStart 0, interval
                        // 60000, now 150000 gives 150000 / 60000 * 60000 = 120000.
                        sendConfig.windowStart += (currentTime - sendConfig.windowStart) / interval * interval;
                        sendConfig.windowCount = 1;
                    }
                }
                // Packs already capped keep code 1, and so does any sampleRate of 10000 or more. A
                // rate of 0 or below sends. For 1 to 9999, a draw below sampleRate skips the pack:
                // with 3000, about 70 percent are sent.
                if (code == 0 && sendConfig.sampleRate < 10000) {
                    if (sendConfig.sampleRate <= 0 || sendConfig.sampleRate >= 10000) {
                        code = 0;
                    } else {
                        code = new Random().nextInt(10000) >= sendConfig.sampleRate ? 0 : 1;
                    }
                } else {
                    code = 1;
                }
                if (code != 0) {
                    // failed, should retry
                    if (freshPacks.contains(l)) {
                        unsentPacks.add(l);
                    }
                    continue;
                }
                if (l.isLaunchPack() || canLaunchSend) {
                    code = EventVerifier.send(urls, l.data, sendConfig);
                } else {
                    code = 200;
                    LogHelper2.logInfo("no launch pack.", null);
                }

                // A downgrade response raises the limiter one level, up to the last row of
                // LEVEL_LIMITS, and restarts its counters; at the top level only successCount is
                // cleared.
                if (EventVerifier.shouldDowngrade(code)) {
                    // 降级
                    if (frequencyLimiter.isEnabled()) {
                        if (frequencyLimiter.level < FrequencyLimiter.LEVEL_LIMITS.length - 1) {
                            long currentTime = System.currentTimeMillis();
                            frequencyLimiter.level++;
                            frequencyLimiter.count = 1;
                            frequencyLimiter.successCount = 0;
                            frequencyLimiter.lastTime = currentTime;
                            frequencyLimiter.levelChangeTime = currentTime;
                            // The new level and its time are saved so they outlive this object.
                            frequencyLimiter.storage.preferences.edit()
                                    .putLong(PrefKeyBuilder.build(new StringBuilder(),
                                            frequencyLimiter.prefix, "downgrade_time"), currentTime)
                                    .putInt(PrefKeyBuilder.build(new StringBuilder(),
                                            frequencyLimiter.prefix, "downgrade_index"), frequencyLimiter.level)
                                    .apply();
                        } else {
                            frequencyLimiter.successCount = 0;
                        }
                    }
                    if (freshPacks.contains(l)) {
                        l.status = code;
                        unsentPacks.add(l);
                    }
                    // A downgrade stops the loop; packs after this one reach neither list in this
                    // run.
                    break;
                }
                // Any other non-200 code marks the pack unsent, whether fresh or stored, and
                // records the code in status.
                if (code != 200) {
                    // failed, should retry
                    l.status = code;
                    unsentPacks.add(l);
                    continue;
                }
                // count successes at the current level; step back a level when enough succeeded or the level is old
                if (frequencyLimiter.isEnabled()) {
                    long currentTime = System.currentTimeMillis();
                    int level = frequencyLimiter.level;
                    // Successes are counted until LEVEL_LIMITS[level][1] is reached or 1800000 ms
                    // (30 minutes) have passed since the last level change; after that the next
                    // success lowers the level by one, if above 0, and saves it.
                    if (frequencyLimiter.successCount < FrequencyLimiter.LEVEL_LIMITS[level][1]
                            && currentTime - frequencyLimiter.levelChangeTime <= 1800000L) {
                        frequencyLimiter.successCount++;
                    } else if (level > 0) {
                        long changeTime = System.currentTimeMillis();
                        frequencyLimiter.level--;
                        frequencyLimiter.count = 1;
                        frequencyLimiter.successCount = 1;
                        frequencyLimiter.lastTime = changeTime;
                        frequencyLimiter.levelChangeTime = changeTime;
                        frequencyLimiter.storage.preferences.edit()
                                .putLong(PrefKeyBuilder.build(new StringBuilder(),
                                        frequencyLimiter.prefix, "downgrade_time"), changeTime)
                                .putInt(PrefKeyBuilder.build(new StringBuilder(),
                                        frequencyLimiter.prefix, "downgrade_index"), frequencyLimiter.level)
                                .apply();
                    }
                }
                sentPacks.add(l);
            } else {
                sentPacks.add(l);
            }
        }

        // Set on every run that reaches the send loop, so a fully successful run clears it.
        context.hasFailedPacks = unsentPacks.size() > 0;
        // parseSent is skipped only when every pack fell outside both lists, as after a break on
        // the first pack.
        if (sentPacks.size() > 0 || unsentPacks.size() > 0) {
            damagedPackStore.parseSent(sentPacks, unsentPacks, freshPacks);
        }
        LogHelper2.logInfo("sender " + sentPacks.size() + " " + allPacks.size(), null);
        //endregion
        return true;
    }

    @Override
    public long[] getRetryDelays() {
        return RETRY_DELAYS;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public String getName() {
        // Fixed name "sender" identifying this task.
        return "sender";
    }
}
