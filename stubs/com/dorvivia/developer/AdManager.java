// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    public static final class Settings {
        public long refreshInterval = 60_000L;
    }

    private static final Settings settings = new Settings();

    public final Map<String, AdLoadRequest> requests = new HashMap<>();
    public final Object lock = new Object();
    public final Map<AdConfig, Boolean> loadedFlags = new HashMap<>();
    public int currentIndex = -1;

    private final Map<AdConfig, AdView> adViews = new HashMap<>();
    private final Map<AdConfig, Integer> loadStates = new HashMap<>();
    private final Set<AdConfig> impressions = new HashSet<>();
    private final Map<AdConfig, String> keys = new HashMap<>();
    private final Map<String, Integer> lifecycleStates = new HashMap<>();
    private final Map<String, BannerCallback> callbacks = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private final Map<AdConfig, Integer> retries = new HashMap<>();
    private final Map<AdConfig, AdListener> listeners = new HashMap<>();
    private BannerCallback callback;

    private AdManager() {
    }

    public static Settings getSettings() {
        return settings;
    }

    public void loadBanner(Context context, BannerLoadRequest request, BannerCallback callback) {
        AdConfig config = request.config;
        synchronized (this) {
            requests.put(request.key, request);
        }
        callbacks.put(request.key, callback);
        this.callback = callback;
        ViewGroup container = request.containerRef == null ? null : request.containerRef.get();
        if (container != null) {
            attach(container, request.key);
            BannerRegistry.INSTANCE.add(container);
        }
        AdView adView = adViews.get(config);
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId(context.getString(config.unitIdRes));
            adView.setAdSize(request.size);
            adViews.put(config, adView);
        }
        AdListener listener = new BannerListener(request);
        listeners.put(config, listener);
        adView.setAdListener(listener);
        if (container != null) {
            putInto(container, adView);
        }
        loadStates.put(config, 0);
        synchronized (lock) {
            loadedFlags.put(config, Boolean.FALSE);
        }
        impressions.remove(config);
        pending.add(request.key);
        saveState(config, request.key);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void reload(Activity activity, BannerLoadRequest request, BannerCallback callback) {
        if (activity != null) {
            loadBanner(activity, request, callback);
        }
    }

    public void refresh(BannerLoadRequest request, AdView adView) {
        loadStates.put(request.config, 0);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public boolean needsRefresh(AdLoadRequest request) {
        return System.currentTimeMillis() - request.config.lastLoadTime > settings.refreshInterval;
    }

    public void attach(ViewGroup container, String key) {
        container.setTag(key);
    }

    public synchronized AdLoadRequest getRequest(String key) {
        return requests.get(key);
    }

    public synchronized void removeRequest(String key) {
        requests.remove(key);
    }

    public AdView getAdView(AdConfig config) {
        return adViews.get(config);
    }

    public void clearAdView(AdConfig config) {
        adViews.remove(config);
    }

    public boolean isLoading(AdConfig config) {
        return getLoadState(config) == 0;
    }

    public int getLoadState(AdConfig config) {
        Integer state = loadStates.get(config);
        return state == null ? -1 : state;
    }

    public void clearAdState(AdConfig config) {
        keys.remove(config);
    }

    public void clearLoadState(AdConfig config) {
        loadStates.remove(config);
    }

    public boolean hasImpression(AdConfig config) {
        return impressions.contains(config);
    }

    public void saveState(AdConfig config, String key) {
        keys.put(config, key);
    }

    public String getKey(AdConfig config) {
        return keys.get(config);
    }

    public void setLifecycleState(String key, int state) {
        lifecycleStates.put(key, state);
    }

    public void removeLifecycleState(String key) {
        lifecycleStates.remove(key);
    }

    public BannerCallback findCallback(String key) {
        return callbacks.get(key);
    }

    public BannerCallback getCallback() {
        return callback;
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    public void clearPending(String key) {
        pending.remove(key);
    }

    public void clearRetry(AdConfig config) {
        retries.remove(config);
    }

    public void clearListener(AdConfig config) {
        listeners.remove(config);
    }

    public static AdView findAdView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                return (AdView) child;
            }
        }
        return null;
    }

    public static void removeAdViews(ViewGroup container) {
        removeAdViewsExcept(container, null);
    }

    public static boolean containsView(ViewGroup container, AdView adView) {
        return adView != null && adView.getParent() == container;
    }

    // Moves the AdView into the container, in place of any other AdView there.
    static void putInto(ViewGroup container, AdView adView) {
        if (adView.getParent() instanceof ViewGroup && adView.getParent() != container) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        removeAdViewsExcept(container, adView);
        if (adView.getParent() == null) {
            container.addView(adView);
        }
    }

    private static void removeAdViewsExcept(ViewGroup container, AdView keep) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof AdView && child != keep) {
                container.removeViewAt(i);
            }
        }
    }

    private final class BannerListener extends AdListener {
        private final AdLoadRequest request;

        BannerListener(AdLoadRequest request) {
            this.request = request;
        }

        @Override
        public void onAdLoaded() {
            loadStates.put(request.config, 1);
            request.loaded = true;
            synchronized (lock) {
                loadedFlags.put(request.config, Boolean.TRUE);
            }
            request.config.lastLoadTime = System.currentTimeMillis();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            loadStates.put(request.config, 1);
            Integer count = retries.get(request.config);
            retries.put(request.config, count == null ? 1 : count + 1);
        }

        @Override
        public void onAdImpression() {
            impressions.add(request.config);
        }
    }
}
