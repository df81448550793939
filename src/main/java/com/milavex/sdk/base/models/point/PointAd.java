package com.milavex.sdk.base.models.point;

import com.milavex.sdk.PointUploader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One tracking point (an SDK event): its action type, category, load time and options. */
public class PointAd {
    private String acType;
    private String category;
    private long loadTs;
    private Map<String, String> options = new HashMap<>();
    private final long time = System.currentTimeMillis();

    public void setAc_type(String acType) {
        this.acType = acType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLoadTs(long loadTs) {
        this.loadTs = loadTs;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    /** Stores the point in the local point file at once. */
    public void insertPointDB() {
        PointUploader.store(this);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ac_type", acType).put("category", category).put("load_ts", loadTs).put("ts", time)
                    .put("options", new JSONObject(options == null ? new HashMap<String, String>() : options));
        } catch (Exception ignored) {
        }
        return json;
    }
}
