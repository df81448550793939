/*
 * Lazily loads a StaticConfig by parsing the wz_static_config.json asset with JsonUtil and holds
 * it in a singleton. getStaticConfig runs init on first use and again on every later call while
 * the result is still null.
 */
package com.hz.wzsdk.core.bll;

import android.text.TextUtils;

import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.wzsdk.core.entity.config.StaticConfig;

public class ConfigManager {

    public static class ConfigManagerClassHolder {
        private static final ConfigManager instance = new ConfigManager();

        private ConfigManagerClassHolder() {
        }
    }

    private StaticConfig mStaticConfig;

    public StaticConfig getStaticConfig() {
        if (mStaticConfig == null) {
            init();
        }
        return mStaticConfig;
    }

    public void init() {
        //解析 wz_static_config.json 内容
        String data = ResourceUtils.getFileFromAssets("wz_static_config.json");
        // A missing or empty asset returns early without clearing mStaticConfig, so a config
        // already loaded survives a later failed init.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        this.mStaticConfig = JsonUtil.fromJson(data, StaticConfig.class);
    }


    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        return ConfigManagerClassHolder.instance;
    }

}
