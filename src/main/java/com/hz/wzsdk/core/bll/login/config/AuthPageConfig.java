package com.hz.wzsdk.core.bll.login.config;

/**
 * Style of the one-click login (number auth) page.
 */
public interface AuthPageConfig {
    /**
     * Registers the page's views and layout with the auth helper.
     */
    void configAuthPage();

    void onResume();

    /**
     * Unregisters everything configAuthPage set on the helper.
     */
    void release();
}
