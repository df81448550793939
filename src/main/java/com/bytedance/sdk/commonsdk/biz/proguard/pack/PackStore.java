package com.bytedance.sdk.commonsdk.biz.proguard.pack;

import com.bytedance.sdk.commonsdk.biz.proguard.engine.EventDatabase;
import com.bytedance.sdk.commonsdk.biz.proguard.install.LogHelper2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns queued events into packs, and keeps packs that were not sent as files
 * (files/applog_packs_<app id>/) for later runs, at most MAX_STORED of them.
 */
public class PackStore {
    private static final int EVENTS_PER_PACK = 200;
    private static final int MAX_STORED = 50;
    private static final String LAUNCH_SUFFIX = "_l";
    private final EventDatabase database;
    private final File dir;

    public PackStore(EventDatabase database) {
        this.database = database;
        this.dir = new File(database.appContext.getFilesDir(), "applog_packs_" + database.getAppId());
    }

    /**
     * Drains the event queue into packs of header + events; a pack holding a "launch" event is a
     * launch pack.
     */
    public ArrayList<EventPack> parsePacks(JSONObject header) {
        ArrayList<EventPack> packs = new ArrayList<>();
        List<JSONObject> events;
        while (!(events = database.takeEvents(EVENTS_PER_PACK)).isEmpty()) {
            try {
                boolean launch = false;
                JSONArray array = new JSONArray();
                for (JSONObject event : events) {
                    launch |= "launch".equals(event.optString("event"));
                    array.put(event);
                }
                JSONObject body = new JSONObject()
                        .put("header", header)
                        .put("event_v3", array)
                        .put("local_time", System.currentTimeMillis() / 1000);
                packs.add(new EventPack(body.toString().getBytes(Charset.forName("UTF-8")), launch));
            } catch (JSONException e) {
                LogHelper2.logError(e);
            }
        }
        return packs;
    }

    public synchronized ArrayList<EventPack> getStoredPacks() {
        ArrayList<EventPack> packs = new ArrayList<>();
        for (File file : storedFiles()) {
            try {
                byte[] data = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                try {
                    int off = 0;
                    int n;
                    while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                        off += n;
                    }
                } finally {
                    in.close();
                }
                EventPack pack = new EventPack(data, file.getName().endsWith(LAUNCH_SUFFIX));
                pack.file = file;
                packs.add(pack);
            } catch (IOException e) {
                LogHelper2.logError(e);
            }
        }
        return packs;
    }

    /**
     * Deletes the stored packs that were sent, stores every fresh pack that was not, then trims the
     * store to MAX_STORED (oldest go first). Unsent stored packs stay for the next run.
     */
    public synchronized void parseSent(ArrayList<EventPack> sent, ArrayList<EventPack> unsent, ArrayList<EventPack> fresh) {
        for (EventPack pack : sent) {
            if (pack.file != null) {
                pack.file.delete();
            }
        }
        for (EventPack pack : fresh) {
            if (!sent.contains(pack) && pack.file == null) {
                store(pack);
            }
        }
        File[] files = storedFiles();
        for (int i = 0; i < files.length - MAX_STORED; i++) {
            files[i].delete();
        }
        LogHelper2.logInfo("packs sent " + sent.size() + ", unsent " + unsent.size(), null);
    }

    private void store(EventPack pack) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, System.nanoTime() + (pack.isLaunchPack() ? LAUNCH_SUFFIX : ""));
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(pack.data);
            } finally {
                out.close();
            }
            pack.file = file;
        } catch (IOException e) {
            LogHelper2.logError(e);
        }
    }

    private File[] storedFiles() {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return files;
    }
}
