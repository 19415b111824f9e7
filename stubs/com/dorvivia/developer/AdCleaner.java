// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdCleaner {
    private static final Map<ViewGroup, List<Runnable>> tracked = new WeakHashMap<>();

    private AdCleaner() {
    }

    public static synchronized void clear(ViewGroup container) {
        List<Runnable> runnables = tracked.remove(container);
        if (runnables == null) {
            return;
        }
        for (Runnable runnable : runnables) {
            container.removeCallbacks(runnable);
        }
    }

    static synchronized void track(ViewGroup container, Runnable runnable) {
        List<Runnable> runnables = tracked.get(container);
        if (runnables == null) {
            runnables = new ArrayList<>();
            tracked.put(container, runnables);
        }
        runnables.add(runnable);
    }
}
