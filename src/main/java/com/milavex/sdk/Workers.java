package com.milavex.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's worker threads. */
public final class Workers {

    public static final class Pool {
        private static volatile Pool background;
        private final ExecutorService executor;

        private Pool(ExecutorService executor) {
            this.executor = executor;
        }

        public static Pool background() {
            if (background == null) {
                synchronized (Pool.class) {
                    if (background == null) {
                        background = new Pool(Executors.newFixedThreadPool(2));
                    }
                }
            }
            return background;
        }

        public void post(Runnable task) {
            executor.execute(task);
        }
    }
}
