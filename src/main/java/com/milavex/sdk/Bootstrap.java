package com.milavex.sdk;

/** First step of the init: starts the worker pool the later steps post to. */
public final class Bootstrap {

    public static void prepare() {
        Workers.Pool.background();
    }
}
