// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdRunnable implements Runnable {
    private final AdView adView;
    private final ViewGroup container;

    public AdRunnable(AdManager manager, String key, AdView adView, ViewGroup container, int code) {
        this.adView = adView;
        this.container = container;
        AdCleaner.track(container, this);
    }

    @Override
    public void run() {
        if (adView != null && !AdManager.containsView(container, adView)) {
            AdManager.putInto(container, adView);
        }
    }
}
