// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;

public class BannerLoadRequest extends AdLoadRequest {
    public final AdSize size;
    public WeakReference<ViewGroup> containerRef;
    public WeakReference<View> viewRef;

    public BannerLoadRequest(AdConfig config, String key, ViewGroup container, AdSize size, View view) {
        super(config, key);
        this.size = size;
        this.containerRef = new WeakReference<>(container);
        this.viewRef = new WeakReference<>(view);
    }
}
