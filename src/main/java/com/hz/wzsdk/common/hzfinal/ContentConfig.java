package com.hz.wzsdk.common.hzfinal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Static configuration of the platform, read once from the settings asset wz_base_config.json:
 * "base" holds the BaseFinalBean tree, "tt" the TTConfigBean, and "urlConstants" one set of server
 * domains per server name. The set used is named by the system property "wz.server" when given,
 * else by env (the build's environment, "product"); an unknown name falls back to "product".
 */
public class ContentConfig {
    public static final String CONFIG_FILE = "wz_base_config.json";
    public static String env = "product";
    public static BaseFinalBean mBaseFinalBean;
    public static TTConfigBean mTTConfigBean;
    private static int wz_sdk_type;

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JsonObject root = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            Gson gson = new Gson();
            BaseFinalBean base = gson.fromJson(root.get("base"), BaseFinalBean.class);
            JsonObject servers = root.getAsJsonObject("urlConstants");
            String server = System.getProperty("wz.server", env);
            if (server == null || !servers.has(server)) {
                server = "product";
            }
            base.setUrlConstants(gson.fromJson(servers.get(server), BaseFinalBean.UrlConstants.class));
            mTTConfigBean = gson.fromJson(root.get("tt"), TTConfigBean.class);
            mBaseFinalBean = base;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    public static int getWz_sdk_type() {
        return wz_sdk_type;
    }

    public static void setWz_sdk_type(int type) {
        wz_sdk_type = type;
    }
}
