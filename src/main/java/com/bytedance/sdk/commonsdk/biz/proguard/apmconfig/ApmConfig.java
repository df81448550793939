/*
 * Carries the settings for a monitoring session, assembled through the nested ConfigBuilder:
 * callers chain setters, optionally call setHost to rewrite the endpoint lists, then call build,
 * which checks the required values and hands the builder to the ApmConfig constructor. The
 * constructor copies each builder field by reference, so the url lists a config exposes are the
 * same list objects the builder held, by default the shared lists from DefaultLists. Only appId,
 * context and dynamicParams are required; every other field may stay null or false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.apmconfig;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.apmdefaults.DefaultLists;

import java.util.ArrayList;
import java.util.List;

public class ApmConfig {

    public final String appId;

    public final String appName;

    public final String appKey;

    public final boolean debugMode;

    /**
     * Left non-final, unlike most fields, so it can be reassigned after construction; build only
     * guarantees it was non-null at that moment.
     */
    public EventDynamicParams dynamicParams;

    public final String channel;

    public final Context context;

    public final String deviceId;
    public final String sdkVersion;

    /**
     * Same list reference as the builder's, so without a setHost call this is the DefaultLists
     * list itself, and a change to it would reach every config sharing it.
     */
    public List<String> urls;
    public List<String> fallbackUrls;

    /**
     * Copies fields without checking them; the required-value checks live only in
     * ConfigBuilder.build, so calling this constructor directly can yield a config with a null
     * appId or context.
     */
    public ApmConfig(ConfigBuilder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appKey = builder.appKey;
        this.debugMode = builder.debugMode;

        this.channel = builder.channel;
        this.dynamicParams = builder.dynamicParams;
        this.context = builder.context;
        this.deviceId = builder.deviceId;
        this.sdkVersion = builder.sdkVersion;
        this.urls = builder.urls;
        this.fallbackUrls = builder.fallbackUrls;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public EventDynamicParams getDynamicParams() {
        return dynamicParams;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<String> getFallbackUrls() {
        return fallbackUrls;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public static final class ConfigBuilder {

        public String appId;

        public String appName;

        public String appKey;

        public boolean debugMode;

        public String channel;

        public EventDynamicParams dynamicParams;

        public Context context;

        public String deviceId;

        public String sdkVersion;

        /**
         * Start as the default lists so a builder that never calls setHost still has endpoints.
         */
        public List<String> urls = DefaultLists.urls;
        public List<String> fallbackUrls = DefaultLists.fallbackUrls;

        // Replaces the placeholder host in every url with the given host.
        public final List<String> buildUrls(String host, List<String> urls, String placeHolder) {

            // A null or empty host, or a null or empty list, yields a new empty list rather than
            // null; String.replace swaps every literal occurrence, so with placeholder P and host
            // H the url P/a becomes H/a, and a url without P is kept as it is.
            List<String> result = new ArrayList<>();
            if (!TextUtils.isEmpty(host) && urls != null && urls.size() > 0) {
                for (String url : urls) {
                    String url2 = url.replace(placeHolder, host);
                    result.add(url2);
                }
            }
            return result;
        }

        public ConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public ConfigBuilder setDynamicParams(EventDynamicParams dynamicParams) {
            this.dynamicParams = dynamicParams;
            return this;
        }

        public ConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public ConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ConfigBuilder setSdkVersion(String version) {
            this.sdkVersion = version;
            return this;
        }

        public ConfigBuilder setDeviceId(String id) {
            this.deviceId = id;
            return this;
        }

        /**
         * Always rewrites from the DefaultLists originals, not from the current urls, so calling
         * it twice keeps only the last host; a null or empty host leaves both lists unchanged.
         */
        public ConfigBuilder setHost(String host) {
            if (!TextUtils.isEmpty(host)) {
                urls = buildUrls(host, DefaultLists.urls, "https://apmplus.volces.com");
                fallbackUrls = buildUrls(host, DefaultLists.fallbackUrls, "https://apmplus.volces.com");
            }
            return this;
        }

        public ConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Checks run in the order appId, context, dynamicParams, so the first missing value
         * decides which exception is thrown; an empty appId fails just like a null one.
         */
        public ApmConfig build() {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("aid must not be empty");
            }

            if (context == null) {
                throw new IllegalArgumentException("context must not be empty");
            }

            if (dynamicParams == null) {
                throw new IllegalArgumentException("SDKEventIDynamicParams must not be empty");
            }

            return new ApmConfig(this);
        }
    }

}
