package com.milavex.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The SDK's optional services that are switched on, by name. */
public final class ServiceRegistry {
    private static final Set<String> LOADED = Collections.synchronizedSet(new HashSet<String>());

    /** Switches a service on; a second load of the same name does nothing. */
    public static void load(String name, boolean required) {
        if (LOADED.add(name)) {
            SdkLog.info("service " + name + " loaded" + (required ? " (required)" : ""));
        }
    }
}
