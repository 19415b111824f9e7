package com.dorvivia.developer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of a scan for @Subscribe methods, and the per-class cache of its results.
 */
public final class SubscriberMethodFinder {
    public static final ConcurrentHashMap<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    private SubscriberMethodFinder() {
    }

    public static FindState prepareFindState() {
        return new FindState();
    }

    public static ArrayList<SubscriberMethod> getMethodsAndRelease(FindState findState) {
        ArrayList<SubscriberMethod> methods = new ArrayList<>(findState.subscriberMethods);
        findState.subscriberMethods.clear();
        findState.anyMethodByEventType.clear();
        findState.classByMethodKey.clear();
        findState.clazz = null;
        return methods;
    }

    public static final class FindState {
        public Class clazz;
        public boolean skipSuperClasses;
        public final HashMap<Class, Object> anyMethodByEventType = new HashMap<>();
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        final HashMap<String, Class<?>> classByMethodKey = new HashMap<>();

        /**
         * The scan goes from the subclass up, so a method that a subclass already declared with
         * the same name and event type is an overridden one and is not added again.
         */
        public boolean checkAdd(Method method, Class eventType) {
            String key = method.getName() + '>' + eventType.getName();
            Class<?> declaring = method.getDeclaringClass();
            Class<?> existing = classByMethodKey.get(key);
            if (existing == null || existing.isAssignableFrom(declaring)) {
                classByMethodKey.put(key, declaring);
                return true;
            }
            return false;
        }
    }
}
