package com.milavex.sdk;

import android.content.Context;

import com.milavex.sdk.base.models.point.PointAd;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracking points: queued in memory, and written as JSON lines to the point file
 * (files/milavex/points.log) by a flush, a sync or a direct store.
 */
public final class PointUploader {
    private static final List<JSONObject> QUEUE = new ArrayList<>();

    static void enqueue(PointAd point) {
        synchronized (QUEUE) {
            QUEUE.add(point.toJson());
        }
    }

    static List<JSONObject> drain() {
        synchronized (QUEUE) {
            List<JSONObject> points = new ArrayList<>(QUEUE);
            QUEUE.clear();
            return points;
        }
    }

    /** Writes one point to the file at once. */
    public static void store(PointAd point) {
        List<JSONObject> one = new ArrayList<>();
        one.add(point.toJson());
        try {
            write(one);
        } catch (IOException e) {
            SdkLog.error("store point", e);
        }
    }

    public static void flush(Context context) {
        try {
            write(drain());
        } catch (IOException e) {
            SdkLog.error("flush points", e);
        }
    }

    static synchronized void write(List<JSONObject> points) throws IOException {
        File dir = SdkEnvironment.getInstance().getStorageDir();
        if (points.isEmpty() || dir == null) {
            return;
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "points.log"), true)) {
            for (JSONObject point : points) {
                out.write((point.toString() + "\n").getBytes("UTF-8"));
            }
        }
    }
}
