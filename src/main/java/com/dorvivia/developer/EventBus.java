/*
 * Keeps subscriptions in a map from declared event type to a list held in descending priority
 * order. subscribe inserts one method at a time, and unregister drops every entry of a subscriber.
 * post snapshots the matching subscriptions under the lock, then invokes them outside it. A MAIN
 * method posted from another thread is handed to the main thread through a Handler.
 */
package com.dorvivia.developer;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: subscribers are added method by method, and post calls every method whose
 * event type fits, by priority. ThreadMode.MAIN methods run on the main thread.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Class<?>, List<Subscription>> subscriptionsByEventType = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        List<Subscription> subscriptions = subscriptionsByEventType.get(subscriberMethod.eventType);
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
            subscriptionsByEventType.put(subscriberMethod.eventType, subscriptions);
        }
        // The index counts entries whose priority is at or above the new one. For example,
        // priorities [5, 0] plus a new 0 give index 2, so the new entry goes after existing
        // equal-priority entries.
        int index = 0;
        for (Subscription subscription : subscriptions) {
            if (subscription.method.priority >= subscriberMethod.priority) {
                index++;
            }
        }
        subscriptions.add(index, new Subscription(subscriber, subscriberMethod));
    }

    public synchronized void unregister(Object subscriber) {
        for (List<Subscription> subscriptions : subscriptionsByEventType.values()) {
            // Walking backward keeps indices valid while removing. The subscriber is matched by
            // identity, not equals.
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        List<Subscription> matching = new ArrayList<>();
        // Copying under the lock lets subscribers subscribe or unregister during delivery without
        // disturbing this loop.
        synchronized (this) {
            for (Map.Entry<Class<?>, List<Subscription>> entry : subscriptionsByEventType.entrySet()) {
                // isInstance also matches supertypes, so posting a subclass event reaches handlers
                // of its parent type. Priority orders calls only within one type's list; across
                // types the order is the HashMap's iteration order.
                if (entry.getKey().isInstance(event)) {
                    matching.addAll(entry.getValue());
                }
            }
        }
        for (final Subscription subscription : matching) {
            // Non-MAIN methods, and MAIN methods posted from the main thread, run synchronously on
            // the posting thread. Queued ones run later, after post has returned.
            if (subscription.method.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> subscription.invoke(event));
            } else {
                subscription.invoke(event);
            }
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final SubscriberMethod method;

        Subscription(Object subscriber, SubscriberMethod method) {
            this.subscriber = subscriber;
            this.method = method;
        }

        void invoke(Object event) {
            try {
                method.method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The subscriber's own exception is rethrown inside EventBusException. When the
                // call is synchronous, it leaves post and the remaining subscribers are skipped;
                // when queued, it leaves the Handler callback.
                throw new EventBusException("Invoking subscriber failed", e.getCause());
            }
        }
    }
}
