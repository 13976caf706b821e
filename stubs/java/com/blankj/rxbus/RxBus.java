// Stand-in for Blankj's RxBus (com.blankj.rxbus), which no registry serves: a tagged event bus with sticky events,
// delivering on the main thread.
package com.blankj.rxbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new ArrayList<>();
    /** The last sticky event per tag and event class. */
    private final Map<String, Object> stickyEvents = new LinkedHashMap<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Receives the events posted under a tag whose class is T. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    /**
     * Subscribes callback to the events of its type posted under tag, and delivers at once the
     * last such sticky event, if any.
     */
    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        Subscription s = new Subscription(subscriber, tag, callback);
        List<Object> sticky = new ArrayList<>();
        synchronized (this) {
            subscriptions.add(s);
            for (Object event : stickyEvents.values()) {
                if (s.accepts(event, tag)) {
                    sticky.add(event);
                }
            }
        }
        for (Object event : sticky) {
            deliver(s, event);
        }
    }

    /** Posts event to the subscribers of tag. */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.accepts(event, tag)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            deliver(s, event);
        }
    }

    /** Posts event and keeps it for subscribers that come later. */
    public void postSticky(Object event, String tag) {
        synchronized (this) {
            stickyEvents.put(tag + "|" + event.getClass().getName(), event);
        }
        post(event, tag);
    }

    private void deliver(final Subscription s, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            s.deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    s.deliver(event);
                }
            });
        }
    }

    /** Subscriptions of activities that are gone are dropped rather than called. */
    private synchronized void drop(Subscription s) {
        subscriptions.remove(s);
    }

    private class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<Object> callback;
        final Class<?> eventType;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = (Callback<Object>) callback;
            this.eventType = eventType(callback);
        }

        boolean accepts(Object event, String eventTag) {
            return tag.equals(eventTag) && eventType.isInstance(event);
        }

        void deliver(Object event) {
            if (subscriber instanceof Activity && ((Activity) subscriber).isDestroyed()) {
                drop(this);
                return;
            }
            callback.onEvent(event);
        }
    }

    /** The T of the callback's Callback<T>, or Object when it cannot be read. */
    private static Class<?> eventType(Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return Object.class;
    }
}
