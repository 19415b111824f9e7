// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

public class AdLoadRequest {
    public final AdConfig config;
    public final String key;
    public boolean loaded;
    public boolean forceRefresh;
    public boolean reloading;

    public AdLoadRequest(AdConfig config, String key) {
        this.config = config;
        this.key = key;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
