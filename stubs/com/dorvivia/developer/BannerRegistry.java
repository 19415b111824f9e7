// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class BannerRegistry {
    public static final BannerRegistry INSTANCE = new BannerRegistry();

    private final Set<ViewGroup> containers = Collections.newSetFromMap(new WeakHashMap<ViewGroup, Boolean>());

    private BannerRegistry() {
    }

    public synchronized void add(ViewGroup container) {
        containers.add(container);
    }

    public synchronized void remove(ViewGroup container) {
        containers.remove(container);
    }

    public synchronized boolean contains(ViewGroup container) {
        return containers.contains(container);
    }
}
