// Stand-in for Blankj's RxBus (com.blankj.rxbus), which no registry serves: a tagged event bus delivering on the
// main thread. The app posts no sticky events, so a sticky subscription receives the events posted after it.
package com.blankj.rxbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new ArrayList<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Receives the events posted under a tag whose class is T. */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    /** Subscribes callback to the events of its type posted under tag. */
    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        synchronized (this) {
            subscriptions.add(new Subscription(subscriber, tag, callback));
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
