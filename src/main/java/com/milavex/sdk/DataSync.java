package com.milavex.sdk;

import org.json.JSONObject;

import java.util.List;

/** Writes the queued tracking points to the SDK's point file on a worker and reports the result. */
public final class DataSync {
    private static final DataSync INSTANCE = new DataSync();
    private volatile Callback callback;

    public interface Callback {
        void onError(SyncRequest request, SyncError error);

        void onResponse(SyncRequest request, SyncResponse response);
    }

    public static DataSync getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        Workers.Pool.background().post(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> points = PointUploader.drain();
                SyncRequest request = new SyncRequest(points);
                Callback cb = callback;
                try {
                    PointUploader.write(points);
                    if (cb != null) {
                        cb.onResponse(request, new SyncResponse(points.size()));
                    }
                } catch (Exception e) {
                    if (cb != null) {
                        cb.onError(request, new SyncError(e));
                    }
                }
            }
        });
    }
}
