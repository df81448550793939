package com.talnobex.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Deep-link tracking settings: scheme ids by package, and how long (s) to watch a launched app. */
public final class ConstantInfo {
    public static final Map<Integer, String> schemeMap = new ConcurrentHashMap<>();
    public static int checkDuration = 10;

    private ConstantInfo() {
    }
}
