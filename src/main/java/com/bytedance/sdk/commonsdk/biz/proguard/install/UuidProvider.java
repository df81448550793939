/*
 * Supplies new random UUID strings through a Provider; each create call builds a fresh random
 * 36-character UUID.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.install;

import java.util.UUID;

/**
 * 基础 UUID 提供工具。
 */
public class UuidProvider {

    public static Provider<String> uuidProvider = new Provider<String>() {
        @Override
        public String create(Object[] args) {
            return UUID.randomUUID().toString();
        }
    };
}
