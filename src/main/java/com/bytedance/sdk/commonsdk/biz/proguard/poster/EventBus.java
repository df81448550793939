package com.bytedance.sdk.commonsdk.biz.proguard.poster;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BusSubscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. A registered object's public one-argument methods marked with
 * {@link Subscribe}, {@link EventSubscriber} or {@link BusSubscribe} get every posted event their
 * parameter type accepts, on the thread their {@link ThreadMode} names (POSTING: the poster's;
 * MAIN: the main thread, at once when posted there; MAIN_ORDERED: queued to the main thread;
 * BACKGROUND: one background thread unless posted off the main thread; ASYNC: a pool thread).
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Subscription>> subscribers = new ConcurrentHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Subscription> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> type = subscriber.getClass(); type != null && !isSystemClass(type.getName()); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ThreadMode mode = threadModeOf(method);
                Class<?>[] params = method.getParameterTypes();
                if (mode == null || params.length != 1 || !Modifier.isPublic(method.getModifiers())
                        || !seen.add(method.getName() + params[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, params[0], mode));
            }
        }
        subscribers.put(subscriber, found);
        subscriptions.addAll(found);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = subscribers.remove(subscriber);
        if (removed != null) {
            subscriptions.removeAll(removed);
            for (Subscription subscription : removed) {
                subscription.active = false;
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : subscriptions) {
            if (!subscription.eventType.isInstance(event)) {
                continue;
            }
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    subscription.invoke(e);
                }
            };
            switch (subscription.mode) {
                case MAIN:
                    if (onMain) {
                        call.run();
                    } else {
                        mainHandler.post(call);
                    }
                    break;
                case MAIN_ORDERED:
                    mainHandler.post(call);
                    break;
                case BACKGROUND:
                    if (onMain) {
                        background.execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case ASYNC:
                    async.execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private static ThreadMode threadModeOf(Method method) {
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            if (annotation instanceof Subscribe) {
                return ((Subscribe) annotation).threadMode();
            }
            if (annotation instanceof EventSubscriber) {
                return ((EventSubscriber) annotation).threadMode();
            }
            if (annotation instanceof BusSubscribe) {
                return ((BusSubscribe) annotation).threadMode();
            }
        }
        return null;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.mode = mode;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Log.e("EventBus", "Could not dispatch event " + event.getClass() + " to " + method, e.getCause());
            } catch (IllegalAccessException e) {
                Log.e("EventBus", "Could not dispatch event " + event.getClass() + " to " + method, e);
            }
        }
    }
}
