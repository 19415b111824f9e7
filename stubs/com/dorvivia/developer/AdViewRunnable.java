// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdViewRunnable implements Runnable {
    private final ViewGroup container;
    private final AdView adView;

    public AdViewRunnable(AdManager manager, ViewGroup container, AdView adView, int code) {
        this.container = container;
        this.adView = adView;
        AdCleaner.track(container, this);
    }

    @Override
    public void run() {
        if (adView != null && !AdManager.containsView(container, adView)) {
            AdManager.putInto(container, adView);
        }
    }
}
