// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

public class AdConfig {
    public final int unitIdRes;
    public long lastLoadTime;

    public AdConfig(int unitIdRes) {
        this.unitIdRes = unitIdRes;
    }
}
