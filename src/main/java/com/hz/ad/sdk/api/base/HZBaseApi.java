/*
 * Lifecycle contract for ad objects: load them, check whether they are loaded and valid, destroy
 * them, and read their cached top ad info.
 */
package com.hz.ad.sdk.api.base;

import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 基础接口
 */
public interface HZBaseApi {

    boolean isLoaded();

    boolean isVaild();

    void load();

    void destroy();

    HZAdInfo getCacheTopAdInfo();
}
