/*
 * Base screen that sets the subclass layout, binds views through ButterKnife, calls init, and
 * manages a banner ad in the bound container through the AdManager singleton. The container's tag
 * is the key for the banner's request and lifecycle state. onResume, onPause and onDestroy set
 * that state to 1, 2 and 3, and skip all banner work when the container or its tag is missing.
 * Pause pauses the ad view, resume chooses between reloading, re-attaching and refreshing, and
 * destroy tears down the ad view and removes the request's entries.
 */
package com.dorvivia.developer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.AdCleaner;
import com.dorvivia.developer.AdConfig;
import com.dorvivia.developer.AdConfigHolder;
import com.dorvivia.developer.AdLoadRequest;
import com.dorvivia.developer.AdManager;
import com.dorvivia.developer.AdRunnable;
import com.dorvivia.developer.AdSizes;
import com.dorvivia.developer.AdViewRunnable;
import com.dorvivia.developer.AppSession;
import com.dorvivia.developer.BannerCallback;
import com.dorvivia.developer.BannerLoadRequest;
import com.dorvivia.developer.BannerRegistry;
import com.dorvivia.developer.Logger;
import com.dorvivia.developer.bomb.R;
import com.dorvivia.developer.utils.MyApp;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    public MyApp app;

    @BindView(R.id.banner)
    public LinearLayout mBannerAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        setContentView(getLayoutId());
        ButterKnife.bind(this, getWindow().getDecorView());
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * Builds a request from the shared banner config, the given screen id and the bound container,
     * which fills both the container slot and the view slot. It loads the request with no
     * callback.
     */
    public final void loadBannerAd(String screenId) {
        AdManager adManager = AdManager.INSTANCE;
        LinearLayout adContainer = mBannerAd;
        AdConfig config = AdConfigHolder.banner;
        Reference reference = new WeakReference<>(this);
        if (reference.get() != null) {
            Context context = (Context) reference.get();
            AdSize adSize = AdSizes.banner;
            adManager.loadBanner(context, new BannerLoadRequest(config, screenId, adContainer, adSize, adContainer), null);
        }
    }

    @Override
    public void onDestroy() {
        AdManager adManager = AdManager.INSTANCE;
        LinearLayout adContainer = mBannerAd;
        Logger.log(new byte[]{},
                new byte[]{});
        // With no tag, no request is keyed to this container, so only super.onDestroy runs.
        if (adContainer != null && adContainer.getTag() != null) {
            String key = adContainer.getTag().toString();
            adManager.setLifecycleState(key, 3);
            AdLoadRequest removed;
            // The request is removed from the shared map while holding the manager's monitor.
            synchronized (adManager) {
                removed = adManager.requests.remove(key);
            }
            BannerLoadRequest request = (BannerLoadRequest) removed;
            AdCleaner.clear(adContainer);
            // With no stored request, only an ad view found directly in the container is detached
            // from its listener, destroyed and removed.
            if (request == null) {
                AdView adView = AdManager.findAdView(adContainer);
                if (adView != null) {
                    adView.setAdListener(null);
                    adView.destroy();
                }
                AdManager.removeAdViews(adContainer);
            } else {
                adManager.clearPending(key);
                AdView adView = (AdView) adManager.getAdView(request.config);
                // An unloaded request that is not loading has its ad view paused and destroyed,
                // and its per-config entries and the manager callback cleared. An unloaded request
                // that is still loading keeps those entries.
                if (!request.isLoaded()) {
                    if (!adManager.isLoading(request.config)) {
                        if (adView != null) {
                            adView.pause();
                            adView.setAdListener(null);
                            adView.destroy();
                        }
                        adManager.clearAdView(request.config);
                        adManager.clearAdState(request.config);
                        adManager.setCallback(null);
                        Logger.log(new byte[]{},
                                new byte[]{});
                        adManager.clearLoadState(request.config);
                        adManager.clearListener(request.config);
                        adManager.clearRetry(request.config);
                    } else {
                        Logger.log(new byte[]{}, new byte[]{});
                    }
                } else {
                    // A loaded request drops the stored ad view, destroys the view shown in the
                    // container, and clears the config's load state and listener.
                    adManager.clearAdView(request.config);
                    AdView shownView = AdManager.findAdView(adContainer);
                    if (shownView != null) {
                        shownView.pause();
                        shownView.setAdListener(null);
                        shownView.destroy();
                    }
                    adManager.clearLoadState(request.config);
                    adManager.clearListener(request.config);
                }
                adManager.removeRequest(key);
                AdManager.removeAdViews(adContainer);
                // The tags on the container and view held by the request are cleared, and the
                // request drops both references.
                Reference containerRef = request.containerRef;
                if (containerRef != null) {
                    ((ViewGroup) containerRef.get()).setTag(null);
                    request.containerRef = null;
                }
                Reference viewRef = request.viewRef;
                if (viewRef != null) {
                    ((View) viewRef.get()).setTag(null);
                    request.viewRef = null;
                }
                adManager.removeLifecycleState(key);
                // currentIndex is reset to -1 here and in onPause.
                adManager.currentIndex = -1;
                BannerRegistry.INSTANCE.remove(adContainer);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager adManager = AdManager.INSTANCE;
        LinearLayout adContainer = mBannerAd;
        Logger.log(new byte[]{},
                new byte[]{});
        if (adContainer != null && adContainer.getTag() != null) {
            String key = adContainer.getTag().toString();
            // The manager's state for this config and key is saved before branching on whether the
            // request has loaded.
            adManager.setLifecycleState(key, 2);
            BannerLoadRequest request = (BannerLoadRequest) adManager.getRequest(key);
            if (request != null) {
                AdView adView = (AdView) adManager.getAdView(request.config);
                if (adView != null) {
                    adView.pause();
                }
                adManager.saveState(request.config, key);
                // An unloaded request has its ad views removed from the container. A loaded flag
                // for its config is removed under the lock only when present and false.
                if (!request.isLoaded()) {
                    AdManager.removeAdViews(adContainer);
                    synchronized (adManager.lock) {
                        if (adManager.loadedFlags.get(request.config) != null
                                && Boolean.FALSE.equals(adManager.loadedFlags.get(request.config))) {
                            adManager.loadedFlags.remove(request.config);
                        }
                    }
                } else {
                    // A loaded banner stays in the container. The container is hidden and the view
                    // paused, and onResume makes it visible again.
                    AdView shownView = AdManager.findAdView(adContainer);
                    if (shownView != null) {
                        if (adContainer.isShown()) {
                            adContainer.setVisibility(View.GONE);
                        }
                        shownView.pause();
                    }
                }
                adManager.currentIndex = -1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager adManager = AdManager.INSTANCE;
        LinearLayout adContainer = mBannerAd;
        Logger.log(new byte[]{},
                new byte[]{});
        AppSession session = AppSession.INSTANCE;
        // The session update runs on every resume, before the tag check.
        session.update();
        if (adContainer != null && adContainer.getTag() != null) {
            String key = adContainer.getTag().toString();
            boolean refresh = true;
            // The key is marked as state 1 and the container attached under it before the request
            // is looked up.
            adManager.setLifecycleState(key, 1);
            adManager.attach(adContainer, key);
            BannerLoadRequest request = (BannerLoadRequest) adManager.getRequest(key);
            if (request == null) {
                Logger.log(new byte[]{},
                        new byte[]{});
            } else {
                // The request's container reference is pointed at this activity's container.
                request.containerRef = new WeakReference<>(adContainer);
                AdView adView = (AdView) adManager.getAdView(request.config);
                if (adView != null) {
                    adView.resume();
                }
                boolean loaded = request.isLoaded();
                boolean expired = false;
                if (!loaded) {
                    Logger.log(new byte[]{},
                            new byte[]{});
                    // Reload when the last load is older than the refresh interval
                    if (System.currentTimeMillis() - request.config.lastLoadTime > AdManager.getSettings().refreshInterval
                            || adManager.getLoadState(request.config) == 1 && adManager.needsRefresh(request)) {
                        expired = true;
                    }
                    String lastKey = adManager.getKey(request.config);
                    // Makes the manager's callback the one found for this key, if it differs.
                    if (adManager.getCallback() != adManager.findCallback(key)) {
                        adManager.setCallback((BannerCallback) adManager.findCallback(key));
                    }
                    // When this key was the last one used for the config: load state 0 returns at
                    // once. If not expired, a container already holding the stored view also
                    // returns. A container with no ad view at load state 1 reloads unless a load
                    // is running, posts an AdRunnable, and returns.
                    if (key.equals(lastKey)) {
                        if (adManager.getLoadState(request.config) == 0) {
                            return;
                        }
                        if (!expired) {
                            if (AdManager.containsView(adContainer, adView)) {
                                return;
                            }
                            if (AdManager.findAdView(adContainer) == null) {
                                if (adManager.getLoadState(request.config) == 1) {
                                    Logger.log(new byte[]{}, new byte[]{});
                                    if (!adManager.isLoading(request.config)) {
                                        adManager.clearPending(key);
                                        adManager.reload(session.getActivity(), request, (BannerCallback) adManager.findCallback(key));
                                    }
                                    adContainer.post(new AdRunnable(adManager, key, adView, adContainer, 6));
                                }
                                return;
                            }
                        }
                    }
                    // Any case not returned above loads the banner again, marked as a forced
                    // refresh only when expired.
                    adManager.saveState(request.config, key);
                    request.forceRefresh = expired;
                    request.reloading = true;
                    adManager.loadBanner(adContainer.getContext(), request, (BannerCallback) adManager.findCallback(key));
                } else {
                    Logger.log(new byte[]{},
                            new byte[]{});
                    adManager.saveState(request.config, key);
                    // For a loaded request, a view already in the container takes over from the
                    // stored one. If none is shown and the stored view is absent at load state 1,
                    // an AdViewRunnable is posted to place it.
                    AdView shownView = AdManager.findAdView(adContainer);
                    if (shownView == null) {
                        if (!AdManager.containsView(adContainer, adView) && adManager.getLoadState(request.config) == 1) {
                            adContainer.post(new AdViewRunnable(adManager, adContainer, adView, 6));
                        }
                    } else {
                        adView = shownView;
                    }
                    if (adView != null) {
                        if (!adContainer.isShown()) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                        adView.resume();
                        // A loaded request that already has an impression keeps refresh true. In
                        // every other case refresh needs load state 1 and needsRefresh to be true.
                        if (request.isLoaded()) {
                            if (!adManager.hasImpression(request.config)) {
                                if (adManager.getLoadState(request.config) != 1 || !adManager.needsRefresh(request)) {
                                    refresh = false;
                                }
                            }
                        } else {
                            if (adManager.getLoadState(request.config) != 1 || !adManager.needsRefresh(request)) {
                                refresh = false;
                            }
                        }
                        if (refresh) {
                            Logger.log(new byte[]{},
                                    new byte[]{});
                            adManager.refresh(request, adView);
                        }
                    }
                }
            }
        } else {
            Logger.log(new byte[]{}, new byte[]{});
        }
    }
}
