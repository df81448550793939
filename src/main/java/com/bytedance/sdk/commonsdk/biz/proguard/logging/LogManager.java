/*
 * Builds tagged loggers whose messages pass through one pipeline per manager. A TaggedLogger hands
 * each call to a DecoratingHandler, which may add a timestamp and the caller's location. The
 * DecoratingHandler passes the message on to the manager's DispatchHandler. Dispatch sends it to
 * the primary handler only when the manager is enabled and the level is at or above the minimum,
 * but sends it to every extra handler without that filter. Dispatch reads the manager's state on
 * each call, so changing the handler, level or extras affects loggers that already exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import android.util.Log;

import com.alibaba.sdk.android.logger.LogLevel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class LogManager {
    /**
     * With the WARN default, DEBUG and INFO reach the primary handler only in debug mode or after
     * setMinLevel.
     */
    public static final LogLevel defaultLevel = LogLevel.WARN;
    public static final LogHandler consoleHandler = new ConsoleHandler();
    public boolean enabled = true;
    public LogLevel minLevel = defaultLevel;
    public LogHandler handler = consoleHandler;
    /**
     * Extra handlers receive every message, whatever the level or enabled flag.
     */
    public ArrayList<LogHandler> handlers = new ArrayList();
    public String name;
    public boolean debug;
    public DispatchHandler dispatchHandler = new DispatchHandler();

    /**
     * A null name becomes "default". Debug mode lowers the minimum level to DEBUG and makes
     * loggers from getLogger decorate their messages.
     */
    public LogManager(String name, boolean debug) {
        this.name = name;
        if (null == this.name) {
            this.name = "default";
        }

        this.debug = debug;
        if (debug) {
            this.minLevel = LogLevel.DEBUG;
        }

    }

    /**
     * Passing null restores console output instead of silencing the primary handler.
     */
    public void setHandler(LogHandler handler) {
        if (null == handler) {
            this.handler = consoleHandler;
        } else {
            this.handler = handler;
        }

    }

    /**
     * The level must not be null, because shouldLog calls ordinal on it during every dispatch.
     */
    public void setMinLevel(LogLevel level) {
        this.minLevel = level;
    }

    public void addHandler(LogHandler handler) {
        if (null != handler) {
            this.handlers.add(handler);
        }

    }

    /**
     * ArrayList.remove drops only the first equal entry, so a handler that was added twice stays
     * registered once.
     */
    public void removeHandler(LogHandler handler) {
        if (null != handler) {
            this.handlers.remove(handler);
        }

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Compares the declaration order of the constants. For example, a WARN minimum admits WARN and
     * ERROR.
     */
    public final boolean shouldLog(LogLevel level) {
        return this.enabled && level.ordinal() >= this.minLevel.ordinal();
    }

    /**
     * For a manager named "app": "Net" gives "app_Net", Foo.class gives "app_Foo", any other
     * object gives "app_Foo@" plus its hashCode, and null gives "app_".
     */
    public final String tagFor(Object loggerName) {
        String name = "";
        if (null == loggerName) {
            name = "";
        } else if (loggerName instanceof Class) {
            name = ((Class) loggerName).getSimpleName();
        } else if (loggerName instanceof String) {
            name = (String) loggerName;
        } else {
            name = loggerName.getClass().getSimpleName() + "@" + loggerName.hashCode();
        }

        return this.name + "_" + name;
    }

    /**
     * Each call creates a new logger and decorator. Decoration follows the manager's debug flag,
     * fixed at construction.
     */
    public Logger getLogger(Object obj) {
        return new LogManager.TaggedLogger(this.tagFor(obj), new LogManager.DecoratingHandler(this.dispatchHandler, this.debug));
    }

    /**
     * Static accessors through which the inner DispatchHandler reads the manager's state.
     */
    public static LogHandler handlerOf(LogManager manager) {
        return manager.handler;
    }

    public static ArrayList handlersOf(LogManager manager) {
        return manager.handlers;
    }

    public static boolean isLoggable(LogManager manager, LogLevel level) {
        return manager.shouldLog(level);
    }

    public static class ConsoleHandler implements LogHandler {
        public ConsoleHandler() {
        }

        @Override
        public void log(LogLevel level, String tag, String msg) {
            // A level with no case here writes nothing.
            switch (level) {
                case DEBUG:
                    Log.d(tag, msg);
                    break;
                case INFO:
                    Log.i(tag, msg);
                    break;
                case WARN:
                    Log.w(tag, msg);
                    break;
                case ERROR:
                    Log.e(tag, msg);
            }

        }
    }

    /**
     * Binds a fixed tag to a handler chain; each method maps to one level.
     */
    public static class TaggedLogger implements Logger {
        public final String tag;
        public LogHandler handler;

        public TaggedLogger(String tag, LogHandler handler) {
            this.tag = tag;
            this.handler = handler;
        }

        @Override
        public void d(String msg) {
            this.handler.log(LogLevel.DEBUG, this.tag, msg);
        }

        @Override
        public void info(String msg) {
            this.handler.log(LogLevel.INFO, this.tag, msg);
        }

        @Override
        public void warn(String msg) {
            this.w(msg, (Throwable) null);
        }

        /**
         * A non-null Throwable is sent as a second message at the same level, containing its stack
         * trace text.
         */
        @Override
        public void w(String msg, Throwable t) {
            this.handler.log(LogLevel.WARN, this.tag, msg);
            if (null != t) {
                this.handler.log(LogLevel.WARN, this.tag, Log.getStackTraceString(t));
            }

        }

        @Override
        public void e(String msg) {
            this.e(msg, (Throwable) null);
        }

        @Override
        public void e(String msg, Throwable t) {
            this.handler.log(LogLevel.ERROR, this.tag, msg);
            if (null != t) {
                this.handler.log(LogLevel.ERROR, this.tag, Log.getStackTraceString(t));
            }

        }
    }

    public static class DecoratingHandler implements LogHandler {
        public LogHandler delegate;
        public boolean decorate;
        public SimpleDateFormat dateFormat;

        /**
         * The date format is created only when decorating; log reads it only in that branch.
         */
        public DecoratingHandler(LogHandler handler, boolean decorate) {
            this.delegate = handler;
            this.decorate = decorate;
            if (this.decorate) {
                this.dateFormat = new SimpleDateFormat("");
            }

        }

        // Adds a timestamp prefix and the caller's source location when decorating
        @Override
        public void log(LogLevel level, String tag, String msg) {
            if (this.decorate) {
                // The result has the form "[time]message(File.java:12)", with the message between
                // the timestamp and the location.
                String fullMsg = "[" + this.dateFormat.format(new Date()) + "]";
                fullMsg = fullMsg + msg;
                fullMsg = fullMsg + this.callerLocation();
                this.delegate.log(level, tag, fullMsg);
            } else {
                this.delegate.log(level, tag, msg);
            }

        }

        // First stack frame outside the logger package, as "(File.java:line)"
        public final String callerLocation() {
            String location = "";
            // Frame 0 belongs to callerLocation itself, which is why the loop starts at 1.
            StackTraceElement[] stack = (new Throwable()).getStackTrace();

            for (int i = 1; i < stack.length; ++i) {
                // The first frame whose class is outside that package prefix wins. If there is no
                // such frame, the location is an empty string.
                if (!stack[i].getClassName().startsWith("com.alibaba.sdk.android.logger")) {
                    location = "(" + stack[i].getFileName() + ":" + stack[i].getLineNumber() + ")";
                    break;
                }
            }

            return location;
        }
    }

    /**
     * This is an inner class, so each instance reads the state of the manager that created it.
     */
    public class DispatchHandler implements LogHandler {
        public DispatchHandler() {
        }

        @Override
        public void log(LogLevel level, String tag, String msg) {
            if (LogManager.isLoggable(LogManager.this, level) && null != LogManager.handlerOf(LogManager.this)) {
                // Exceptions from a handler are swallowed, so one failing sink cannot stop the
                // others or break the caller.
                try {
                    LogManager.handlerOf(LogManager.this).log(level, tag, msg);
                } catch (Throwable ignored) {
                }
            }

            // Iterate over a copy so the handler list may change meanwhile
            ArrayList localHandlers = new ArrayList();
            // Iterating over a snapshot avoids ConcurrentModificationException if a handler is
            // added or removed during dispatch.
            localHandlers.addAll(LogManager.handlersOf(LogManager.this));
            Iterator iterator = localHandlers.iterator();

            while (iterator.hasNext()) {
                LogHandler handler = (LogHandler) iterator.next();

                try {
                    handler.log(level, tag, msg);
                } catch (Throwable ignored) {
                }
            }

        }
    }
}
