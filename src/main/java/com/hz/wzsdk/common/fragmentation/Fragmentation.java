package com.hz.wzsdk.common.fragmentation;

import com.hz.wzsdk.common.fragmentation.helper.ExceptionHandler;

/**
 * Process-wide settings of the fragment stack. In debug mode a transaction error is thrown and,
 * unless the stack view mode is NONE, the stack is written to the log after every change;
 * otherwise errors go to the exception handler.
 */
public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;
    private final boolean debug;
    private final int mode;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = builder.mode;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    boolean isLogStack() {
        return debug && mode != NONE;
    }

    void handleException(RuntimeException e) {
        if (debug) {
            throw e;
        }
        if (handler != null) {
            handler.onException(e);
        }
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private int mode = BUBBLE;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
