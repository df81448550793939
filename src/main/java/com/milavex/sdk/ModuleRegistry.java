package com.milavex.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The SDK's modules: registered, then attached to the app context, then started, in order. */
public final class ModuleRegistry {
    private static final List<Module> MODULES = new ArrayList<>();

    public interface Module {
        void attach(Context context);

        void start(Context context);
    }

    public static synchronized void register(Module module) {
        if (module != null && !MODULES.contains(module)) {
            MODULES.add(module);
        }
    }

    public static synchronized void attach(Context context) {
        for (Module module : MODULES) {
            module.attach(context);
        }
    }

    public static synchronized void start(Context context) {
        for (Module module : MODULES) {
            module.start(context);
        }
    }
}
